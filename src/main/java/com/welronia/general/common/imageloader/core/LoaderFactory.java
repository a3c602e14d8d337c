/*
 * Caches one ImageDisplay per class in a public static map and creates each one reflectively
 * through its no-arg constructor the first time it is requested.
 */
package com.welronia.general.common.imageloader.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoaderFactory {
    public static Map<Class, ImageDisplay> map = new LinkedHashMap<>();

    public static Collection<ImageDisplay> getAll() {
        return map.values();
    }

    /**
     * Returns the cached instance for cls and creates and registers one when none is cached;
     * reflection errors from newInstance propagate to the caller.
     */
    public static ImageDisplay getLoader(Class<? extends ImageDisplay> cls) throws IllegalAccessException, InstantiationException {
        ImageDisplay iImageLoader = map.get(cls);
        synchronized (LoaderFactory.class) {
            if (iImageLoader == null) {
                register(cls.newInstance());
            }
        }
        return map.get(cls);
    }

    private static void register(ImageDisplay display) {
        // The map is keyed by the instance's runtime class, which equals the requested cls when
        // getLoader created the instance.
        map.put(display.getClass(), display);
    }
}
