// Stand-in for AgentWeb 4.1.x (com.just.agentweb): an android.webkit.WebViewClient that shows AgentWeb's error view
// when the main frame fails to load.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request == null || request.isForMainFrame()) {
            AgentWeb agentWeb = AgentWeb.of(view);
            if (agentWeb != null) {
                agentWeb.showMainFrameError();
            }
        }
    }
}
