/*
 * Starts the JPush SDK for the application, switching its debug mode off before init runs.
 */
package com.welronia.general.push;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送初始化
 */
public class PushInitializer {

    public static void init(Application application) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(application);
    }
}
