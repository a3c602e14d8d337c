// Stand-in for AgentWeb 4.1.x (com.just.agentweb): gives access to the created WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
