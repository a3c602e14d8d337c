package com.welronia.general.commonbiz.version.core;

/**
 * 版本检查回调：onCheckStart，然后 onNewVersion / onLatestVersion / onCheckError 之一，最后 onCheckFinish
 */
public interface VersionCheckCallback {

    void onCheckStart();

    void onCheckFinish();

    void onNewVersion();

    void onLatestVersion();

    void onCheckError(String errMsg);
}
