// Stand-in for JPush (cn.jpush.android.api.JPushInterface): SDK start. No push server: init only marks
// the SDK started and gives the device a registration id.
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {
    private static boolean debugMode;
    private static String registrationId = "";

    /**
     * Only stored here and never read, while the JPush SDK uses this flag to turn its debug
     * logging on.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
    }

    /** "" until init has run. */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return registrationId.isEmpty();
    }
}
