/*
 * Picks the message shown to the user after a liveness detection fails.
 */
package com.welronia.general.commonbiz.liveness;

import android.app.Activity;

/**
 * The text shown for a liveness detection that did not end with RESULT_OK.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String getMessage(int resultCode) {
        // Only RESULT_CANCELED gets the cancel text; every other code gets the retry text.
        return resultCode == Activity.RESULT_CANCELED ? "已取消人脸识别" : "人脸识别失败，请重试";
    }
}
