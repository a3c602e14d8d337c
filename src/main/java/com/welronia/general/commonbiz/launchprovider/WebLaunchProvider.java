/*
 * Declares the cross-module actions for opening a URL in a web page screen.
 */
package com.welronia.general.commonbiz.launchprovider;

/**
 * Web页面跳转提供者接口
 */
public interface WebLaunchProvider extends LaunchProvider {

    void openWeb(String url, boolean showTitleBar);

    void openWeb(String url, String id, String title, boolean needSignIn, boolean showTitleBar);
}
