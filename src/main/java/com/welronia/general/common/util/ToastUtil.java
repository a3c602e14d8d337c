/*
 * Shows short toasts through the application instance, so callers need no activity; a null or
 * empty message shows nothing, and the type variant only forwards the message.
 */
package com.welronia.general.common.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtil {

    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param type 1 error, 2 success; both show the same short toast
     */
    public static void showToast(int type, String message) {
        showToast(message);
    }
}
