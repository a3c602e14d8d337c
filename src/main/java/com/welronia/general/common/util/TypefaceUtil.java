/*
 * Builds a typeface from an asset and installs it process-wide by writing the static
 * Typeface.MONOSPACE field, or puts the captured original back; replaceFont separately walks a
 * view tree and sets the typeface on each TextView. Views created earlier keep their old typeface
 * until replaceFont runs over them.
 */
package com.welronia.general.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welronia.general.common.util.log.TLog;

import java.lang.reflect.Field;

/**
 * App font switch: the custom font takes the place of Typeface.MONOSPACE, which the pages apply
 * to their view trees.
 */
public class TypefaceUtil {
    /**
     * Captured when the class is initialised, which happens before any replacement here can run,
     * so it holds the platform's own monospace face for restoreSystemDefaultFont.
     */
    private static final Typeface SYSTEM_MONOSPACE = Typeface.MONOSPACE;

    public static Typeface createTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public static void replaceFont(View root, Typeface typeface) {
        if (root instanceof TextView) {
            TextView textView = (TextView) root;
            Typeface old = textView.getTypeface();
            // Keeps each view's bold or italic style; a view without a typeface gets NORMAL.
            textView.setTypeface(typeface, old == null ? Typeface.NORMAL : old.getStyle());
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                replaceFont(group.getChildAt(i), typeface);
            }
        }
    }

    public static void replaceSystemDefaultFont(Context context, String assetPath) {
        // createTypeface runs outside the try in setMonospace, so an unreadable asset throws to
        // the caller instead of being logged.
        replaceSystemDefaultFont(createTypeface(context, assetPath));
    }

    public static void replaceSystemDefaultFont(Typeface typeface) {
        setMonospace(typeface);
    }

    public static void restoreSystemDefaultFont() {
        setMonospace(SYSTEM_MONOSPACE);
    }

    private static void setMonospace(Typeface typeface) {
        try {
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            try {
                field.set(null, typeface);
            } catch (IllegalAccessException finalOnJvm) {
                // A plain JVM refuses to set a static final field through reflection.
                Class<?> u = Class.forName("sun.misc.Unsafe");
                Field f = u.getDeclaredField("theUnsafe");
                f.setAccessible(true);
                Object unsafe = f.get(null);
                Object base = u.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
                Object offset = u.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
                u.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, typeface);
            }
        } catch (Exception e) {
            // Any failure leaves MONOSPACE as it was and is only logged.
            TLog.e("replace font failed: " + e);
        }
    }
}
