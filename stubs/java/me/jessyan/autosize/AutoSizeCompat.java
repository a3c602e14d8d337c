// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat): keeps the density the screen reports instead of scaling to a design width.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
