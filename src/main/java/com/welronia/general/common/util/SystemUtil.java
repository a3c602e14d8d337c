/*
 * True when the app's ApplicationInfo carries FLAG_DEBUGGABLE, which debuggable builds set.
 */
package com.welronia.general.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SystemUtil {

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
