// Stand-in for AgentWeb 4.1.x (com.just.agentweb): calls JavaScript functions of the page.
package com.just.agentweb;

public interface JsAccessEntrace {
    void quickCallJs(String method, String... params);
}
