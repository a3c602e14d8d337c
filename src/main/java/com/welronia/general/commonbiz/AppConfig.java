/*
 * Holds the switches; isUnionAuthEnabled always returns true, so callers never see it off.
 */
package com.welronia.general.commonbiz;

/**
 * Feature switches of the app.
 */
public class AppConfig {

    /**
     * Whether the Mine tab may ask for the safety lock (when the user has one set).
     */
    public static boolean isUnionAuthEnabled() {
        return true;
    }
}
