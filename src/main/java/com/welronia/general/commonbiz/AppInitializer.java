/*
 * Start-up steps meant for a background service; get builds a fresh instance each time and keeps
 * nothing, so the steps share no state.
 */
package com.welronia.general.commonbiz;

import android.content.Context;
import android.util.Log;

import com.welronia.general.common.database.ObjectBoxClient;

/**
 * The start work that may run off the main thread (ApplicationInitIntentService). What the first
 * screens need is set up in AppContextHolder.onCreate.
 */
class AppInitializer {

    static AppInitializer get(Context context) {
        return new AppInitializer();
    }

    /**
     * Opens the local database; a page that asks for it meanwhile waits in ObjectBoxClient.getBoxStore.
     */
    void initComponents() {
        // Throwable, not Exception, is caught because a missing native library surfaces as an
        // Error such as UnsatisfiedLinkError.
        try {
            ObjectBoxClient.getInstance().getBoxStore();
        } catch (Throwable e) {
            // The local database holds only search history and tracked events; without its native
            // library (a machine it has no build for) the app still runs.
            Log.w("AppInitializer", "ObjectBox not available", e);
        }
    }

    void initServices() {
    }
}
