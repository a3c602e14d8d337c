// Stand-in for AgentWeb 4.1.x (com.just.agentweb): a created AgentWeb waiting for its first URL.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /**
     * ready() does nothing in this stub, unlike AgentWeb, where it sets up the AgentWeb once and
     * go() runs it first.
     */
    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        return agentWeb.go(url);
    }
}
