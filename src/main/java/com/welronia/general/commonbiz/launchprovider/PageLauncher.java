/*
 * Opens pages that belong to other modules, so callers need no compile-time link to them. Web
 * pages go through a provider that ARouter looks up at the WEB path on every call. A lookup that
 * fails makes the call do nothing. Other pages are opened through PageRouter by route path.
 */
package com.welronia.general.commonbiz.launchprovider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welronia.general.common.AppConstants;
import com.welronia.general.commonbiz.PageRouter;

/**
 * Opens pages of other modules: web pages through the WebLaunchProvider registered at WEB, the
 * other pages by their routes. Does nothing while the provider is missing.
 */
public class PageLauncher {

    /**
     * The ARouter path where the web module must register its WebLaunchProvider.
     */
    public static final String WEB = "/web/provider";

    private static WebLaunchProvider web() {
        Object provider = ARouter.getInstance().build(WEB).navigation();
        // The instanceof check turns both a null result and an object of the wrong type into null,
        // so callers only need a null check.
        return provider instanceof WebLaunchProvider ? (WebLaunchProvider) provider : null;
    }

    public static void openUrl(String url) {
        // Shows the title bar by default.
        openUrl(url, true);
    }

    public static void openUrl(String url, boolean showTitleBar) {
        WebLaunchProvider provider = web();
        if (provider != null) {
            provider.openWeb(url, showTitleBar);
        }
    }

    /**
     * A news article; needSignIn is passed on to the web page.
     */
    public static void openNews(String url, String newsId, String title, boolean needSignIn) {
        WebLaunchProvider provider = web();
        if (provider != null) {
            // newsId and title go along with the URL; the final true is always passed by this
            // method.
            provider.openWeb(url, newsId, title, needSignIn, true);
        }
    }

    /**
     * The web page has no way to open at the comments yet, so this opens the article.
     */
    public static void launchDetailAtComments(String url, String newsId, String title, boolean needSignIn) {
        openNews(url, newsId, title, needSignIn);
    }

    public static void openLicenseList() {
        // The null cast picks the PageRouter.navigate overload that takes a String.
        PageRouter.navigate(AppConstants.Router.Property.P_LIST, (String) null);
    }

    public static void openMessageCenter() {
        PageRouter.navigate("/user/msg/main", (String) null);
    }

    /**
     * The global search page.
     */
    public static void openGlobalSearch() {
        PageRouter.navigate("/common/global/search", (String) null);
    }
}
