/*
 * Logs errors under the tag TLog; a null message is logged as the text null.
 */
package com.welronia.general.common.util.log;

import android.util.Log;

public class TLog {
    private static final String TAG = "TLog";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
