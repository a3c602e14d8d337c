// Stand-in for ARouter (com.alibaba.android.arouter.facade.Postcard): the target of one route and its navigation.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

public final class Postcard {
    private static final Map<Class<?>, IProvider> PROVIDERS = new HashMap<>();
    private final String path;
    private final String className;

    public Postcard(String path, String className) {
        this.path = path;
        this.className = className;
    }

    /**
     * A new instance of the page at the path (a fragment gets an empty arguments bundle), the one
     * initialised instance of a provider, or null after starting an activity or for an unknown path.
     */
    public Object navigation() {
        if (className == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className, true, Postcard.class.getClassLoader());
            if (Activity.class.isAssignableFrom(cls)) {
                Context app = application();
                app.startActivity(new Intent(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return null;
            }
            if (IProvider.class.isAssignableFrom(cls)) {
                synchronized (PROVIDERS) {
                    IProvider provider = PROVIDERS.get(cls);
                    if (provider == null) {
                        provider = (IProvider) cls.getDeclaredConstructor().newInstance();
                        provider.init(application());
                        PROVIDERS.put(cls, provider);
                    }
                    return provider;
                }
            }
            Object instance = cls.getDeclaredConstructor().newInstance();
            if (instance instanceof Fragment) {
                ((Fragment) instance).setArguments(new Bundle());
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            // Any creation failure throws here, while ARouter only logs a failure to create a
            // fragment and returns null.
            throw new IllegalStateException("Cannot create the target of " + path, e);
        }
    }

    private static Context application() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
