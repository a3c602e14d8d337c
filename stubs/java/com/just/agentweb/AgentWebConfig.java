// Stand-in for AgentWeb 4.1.x (com.just.agentweb): global switches.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {
    public static boolean DEBUG;

    public static void debug() {
        DEBUG = true;
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
