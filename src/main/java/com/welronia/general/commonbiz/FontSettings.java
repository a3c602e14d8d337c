/*
 * Stores only the font choice, as one boolean in the font_settings preferences that is read fresh
 * on each call; nothing here applies the font. A missing value means the system font, and
 * setFounderFont(true) stores systemFont false.
 */
package com.welronia.general.commonbiz;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen app font: the system font (default) or the founder font, kept across starts.
 */
public class FontSettings {

    private static final FontSettings INSTANCE = new FontSettings();
    private static final String KEY_SYSTEM_FONT = "systemFont";

    public static FontSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Needs AppContextHolder.onCreate to have run, or getContext returns null.
        return AppContextHolder.getContext().getSharedPreferences("font_settings", Context.MODE_PRIVATE);
    }

    public boolean isSystemFont() {
        return prefs().getBoolean(KEY_SYSTEM_FONT, true);
    }

    public void setSystemFont(boolean systemFont) {
        prefs().edit().putBoolean(KEY_SYSTEM_FONT, systemFont).apply();
    }

    public void setFounderFont(boolean founderFont) {
        setSystemFont(!founderFont);
    }
}
