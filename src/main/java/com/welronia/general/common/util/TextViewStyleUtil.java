/*
 * Walks a view tree depth-first and recolours each TextView, Buttons and EditTexts included as
 * TextView subclasses; other leaves are skipped.
 */
package com.welronia.general.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextViewStyleUtil {

    /**
     * Sets the text colour of every TextView in the tree under root.
     */
    public static void travelToChangeColor(View root, int color) {
        // color is a colour value such as 0xFF333333, not a resource id.
        if (root instanceof TextView) {
            ((TextView) root).setTextColor(color);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                travelToChangeColor(group.getChildAt(i), color);
            }
        }
    }
}
