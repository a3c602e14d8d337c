// Stand-in for AHBottomNavigation 2.3.4 (com.aurelhubert.ahbottomnavigation): drawable tinting helper.
package com.aurelhubert.ahbottomnavigation;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class AHHelper {

    /** Tints the drawable in place (and returns it). */
    public static Drawable getTintDrawable(Drawable drawable, int color, boolean forceTint) {
        if (drawable == null) {
            return null;
        }
        if (forceTint) {
            drawable.clearColorFilter();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawable.invalidateSelf();
            return drawable;
        }
        drawable.clearColorFilter();
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
