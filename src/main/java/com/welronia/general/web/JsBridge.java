/*
 * Base class for bridge objects that face the page; each keeps a final reference to the fragment
 * it was built for, so subclasses act on that page.
 */
package com.welronia.general.web;

import com.welronia.general.web.fragment.CommonWebviewFragment;

/**
 * Base of the objects a web page reaches through CommonWebviewFragment.addJsInterface. Their
 * @JavascriptInterface methods run on the WebView's own thread, not the main thread.
 */
public class JsBridge {

    protected final CommonWebviewFragment fragment;

    public JsBridge(CommonWebviewFragment fragment) {
        this.fragment = fragment;
    }
}
