/*
 * Cached wrappers around named SharedPreferences files, opened from the app that Utils.getApp
 * returns, so Utils.init must have run first; writes use apply, so they reach memory at once and
 * disk later.
 */
package com.welronia.general.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences cache, one instance per file name. Objects are stored as JSON under their
 * class name.
 */
public class SharedPreferenUtil {
    private static final String DEFAULT_NAME = "app_cache";
    private static final Map<String, SharedPreferenUtil> INSTANCES = new HashMap<>();
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;

    private SharedPreferenUtil(String name) {
        preferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferenUtil getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * Synchronized so two threads asking for the same name share one wrapper; a null or empty name
     * maps to app_cache.
     */
    public static synchronized SharedPreferenUtil getInstance(String name) {
        if (TextUtils.isEmpty(name)) {
            name = DEFAULT_NAME;
        }
        SharedPreferenUtil instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new SharedPreferenUtil(name);
            INSTANCES.put(name, instance);
        }
        return instance;
    }

    public void put(Object object) {
        if (object != null) {
            // The key is the runtime class name, so a subclass object saved here is not found by
            // getObject of its parent class; a null object is ignored.
            preferences.edit().putString(object.getClass().getName(), GSON.toJson(object)).apply();
        }
    }

    public <T> T getObject(Class<T> clazz) {
        String json = preferences.getString(clazz.getName(), null);
        // Gson throws if the stored JSON does not match the field types of clazz.
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }
}
