package com.welronia.general.commonbiz.safeauth;

import android.widget.TextView;

/**
 * Lets accessibility services read out a changed message.
 */
public class ViewTextHelper {

    public static void update(TextView view, CharSequence text) {
        view.announceForAccessibility(text);
    }
}
