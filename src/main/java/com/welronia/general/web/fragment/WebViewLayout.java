/*
 * Hosts an AgentWeb page inside this LinearLayout and configures it. Each constructor only
 * prepares an AgentWeb builder bound to this layout. loadUrl or loadUrlWithChromeClient then
 * creates the AgentWeb instance, loads the page and tunes the WebView's settings and client. The
 * lifecycle, JS-bridge and navigation methods forward to that instance, so they depend on a prior
 * load: some quietly do nothing before it, while getWebview, callJs and goBack dereference it
 * directly.
 */
package com.welronia.general.web.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.welronia.general.web.R;
import com.welronia.general.web.JsBridge;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebViewLayout extends LinearLayout {
  /**
   * Null until the first load; each later load replaces it with a newly created instance.
   */
  protected AgentWeb agentWeb;
  /**
   * Built once per view in the constructor and reused by every load, so options added to it (such
   * as a chrome client) apply to later loads too.
   */
  protected AgentWeb.CommonBuilder builder;

  public WebViewLayout(Context context) {
    super(context);
    initView();
  }

  /**
   * The WebView only exists after createAgentWeb, so configWebView must run after go(url); the
   * settings are applied after loading has been started.
   */
  private void loadUrlInternal(String url) {
    agentWeb =
        builder.createAgentWeb().ready().go(url);
    configWebView();
  }

  private void initView() {

    initAgentWeb();
  }

  /**
   * Both casts require the view's context to be an Activity; any other context makes construction
   * throw ClassCastException.
   */
  private void initAgentWeb() {

    // Only the builder is prepared here; nothing is loaded until loadUrl. The web content fills
    // this layout.
    builder =
        AgentWeb.with((Activity) getContext())
            .setAgentWebParent(this, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(getResources().getColor(R.color.colorPrimary), 1)
            .setAgentWebWebSettings(getSettings())
            .setAgentWebUIController(new WebUiController((Activity) getContext()))
            .setMainFrameErrorView(R.layout.common_layout_error, -1);
  }

  private void configWebView() {
    // Remote WebView debugging and AgentWeb logging are switched on only for debuggable builds.
    if (isDebuggable()) {
      WebView.setWebContentsDebuggingEnabled(true);
      AgentWebConfig.debug();
    }
    agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    String userAgent =
        agentWeb.getWebCreator().getWebView().getSettings().getUserAgentString();
    // Append the app's own markers to the default user agent
    agentWeb
        .getWebCreator()
        .getWebView()
        .getSettings()
        .setUserAgentString(
            userAgent
                + " "
                + System.getProperty("http.agent")
                + " m2oSmartCity_useragent 1.0.0 MYHAAPP NetType/WIFI Platform/android Palau/1.1 Client/6.0.1 (Xiaomi; MI 9) DeviceId/b6a898434cc3330cdfeb6f4e68edc60e CityId/320500 Terminal/mobile");
    agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
    agentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);
    agentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
    agentWeb.getWebCreator().getWebView().getSettings().setDisplayZoomControls(false);
    agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
    // LOAD_NO_CACHE together with clearCache(true), which also deletes disk files, makes every
    // page come from the network.
    agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    agentWeb.getWebCreator().getWebView().clearCache(true);

    // Replaces whatever WebViewClient was installed; returning false lets the WebView itself load
    // every navigation in place.
    agentWeb.getWebCreator().getWebView()
        .setWebViewClient(new WebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
          }
        });
  }

  private boolean isDebuggable() {
    // Tests the FLAG_DEBUGGABLE bit of the application flags; any other bits are masked out.
    return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  public void loadUrl(String url) {
    loadUrlInternal(url);
  }

  /**
   * Like pauseWeb and resumeWeb, this is a no-op before the first load.
   */
  public void destroyWeb() {
    if (agentWeb != null) {
      agentWeb.getWebLifeCycle().onDestroy();
    }
  }

  public void pauseWeb() {
    if (agentWeb != null) {
      agentWeb.getWebLifeCycle().onPause();
    }
  }

  public void resumeWeb() {
    if (agentWeb != null) {
      agentWeb.getWebLifeCycle().onResume();
    }
  }

  /**
   * Called while the builder is prepared, before any load; the empty bindAgentWebSupport adds
   * nothing on binding.
   */
  public IAgentWebSettings getSettings() {
    return new AbsAgentWebSettings() {

      @Override
      protected void bindAgentWebSupport(AgentWeb agentWeb) {}
    };
  }

  public WebView getWebview() {
    return agentWeb.getWebCreator().getWebView();
  }

  /**
   * The chrome client must be set on the builder before loadUrlInternal, because it is taken when
   * the AgentWeb instance is created.
   */
  public void loadUrlWithChromeClient(String url, WebChromeClient webChromeClient) {
    builder.setWebChromeClient(webChromeClient);
    loadUrlInternal(url);
  }

  public WebViewLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  /**
   * Silently ignored before a load, so JS objects must be registered after loadUrl.
   */
  public void addJsInterface(String jsName, JsBridge jsBridge) {
    if (agentWeb != null) {
      agentWeb.getJsInterfaceHolder().addJavaObject(jsName, jsBridge);
    }
  }

  public WebViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Needs a prior load; agentWeb is used without a null check.
   */
  public void callJs(String method, String... jsonParameters) {
    agentWeb.getJsAccessEntrace().quickCallJs(method, jsonParameters);
  }

  /**
   * Returns false before any page has been loaded.
   */
  public boolean canGoBack() {
    if (agentWeb != null) {
      return agentWeb.getWebCreator().getWebView().canGoBack();
    } else {
      return false;
    }
  }

  public void goBack() {
    agentWeb.back();
  }

  /**
   * The activity argument is not stored, and both overrides only delegate to the base class.
   */
  public class WebUiController extends AgentWebUIControllerImplBase {

    public WebUiController(Activity activity) {}

    @Override
    public void onSelectItemsPrompt(
        WebView webView, String message, String[] items, Handler.Callback callback) {
      super.onSelectItemsPrompt(webView, message, items, callback);
    }

    @Override
    public void onShowMessage(String message, String from) {
      super.onShowMessage(message, from);
    }
  }
}
