// Stand-in for AgentWeb 4.1.x (com.just.agentweb): hands page lifecycle events to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
