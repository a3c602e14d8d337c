package com.welronia.general.common.database;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import java.util.List;

/**
 * Wrapper around the ObjectBox store.
 */
public class ObjectBoxClient {

    protected static BoxStore boxStore;
    protected static ObjectBoxClient client;

    /**
     * Only getInstance is synchronized. The store is static, so it is shared by every instance.
     */
    public static synchronized ObjectBoxClient getInstance() {
        if (null == client) {
            client = new ObjectBoxClient();
        }
        return client;
    }

    public synchronized BoxStore getBoxStore() {
        // Builds the store on first use from the application object, so callers need not call init
        // themselves. Synchronized: a page and the start service never build two stores.
        if (null == boxStore) {
            init(Utils.getApp());
        }
        return boxStore;
    }

    public void init(Context context) {
        BoxStoreBuilder objectboxBuilder = MyObjectBox.builder();
        // The application context is used so the store does not hold a shorter-lived context.
        objectboxBuilder.androidContext(context.getApplicationContext());
        boxStore = objectboxBuilder.build();
    }

    /**
     * This goes through getBoxStore, so it works before the start service has opened the store. The
     * same holds for create, delete and deleteAll.
     */
    public <T extends BaseDbEntity> List<T> queryAll(Class<T> clazz) {
        return getBoxStore().boxFor(clazz).getAll();
    }

    /**
     * The box is picked by the runtime class, which must be one registered in MyObjectBox.builder.
     */
    public <T extends BaseDbEntity> void create(T entity) {
        getBoxStore().boxFor((Class<T>) entity.getClass()).put(entity);
    }

    public <T extends BaseDbEntity> void delete(T entity) {
        getBoxStore().boxFor((Class<T>) entity.getClass()).remove(entity);
    }

    public <T extends BaseDbEntity> void deleteAll(Class<T> clazz) {
        getBoxStore().boxFor(clazz).removeAll();
    }

}
