package com.welronia.general.commonbiz;

import android.content.Context;

/**
 * The start work that may run off the main thread (ApplicationInitIntentService). What the first
 * screens need is set up in AppContextHolder.onCreate; nothing else needs to be started yet.
 */
class AppInitializer {

    static AppInitializer get(Context context) {
        return new AppInitializer();
    }

    void initComponents() {
    }

    void initServices() {
    }
}
