/*
 * Runs module setup on the IntentService worker thread: start sends an explicit intent with the
 * action "initApplication", and onHandleIntent runs initApp only for that action, which calls
 * initComponents before initServices on the AppInitializer for the application context.
 */
package com.welronia.general.commonbiz;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * <p>
 * 初始化应用
 *
 */

public class ApplicationInitIntentService extends IntentService {

    public ApplicationInitIntentService() {
        // The name is used for the worker thread that runs onHandleIntent.
        super("ApplicationInitIntentService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ApplicationInitIntentService.class);
        intent.setAction("initApplication");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("initApplication".equals(action)) {
                initApp();
            }
        }
    }

    /**
     * 在这里初始化各个模块
     */
    private void initApp() {
        final AppInitializer appPreInit = AppInitializer.get(AppContextHolder.getContext());
        appPreInit.initComponents();
        appPreInit.initServices();
    }

}
