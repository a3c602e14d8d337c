/*
 * Keeps tracked events in two in-memory lists, one for start events and one for behavior events,
 * and moves them into the ObjectBox database on request. Callers add through insertIntoTempList
 * and check isTempListFull or isTempListEmpty. They then call upDateDB followed by clearTempList.
 * Queries and clearDB act only on the database boxes and leave the lists alone.
 */
package com.welronia.general.commonbiz.eventtracking;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.common.database.AppBehaviorEventEntity;
import com.welronia.general.common.database.AppStartEventEntity;
import com.welronia.general.common.database.ObjectBoxClient;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 该类封装了事件缓存列表及数据库的访问方法
 */
public class EventStorage {
    //AppStartEvent的缓存列表
    private static List<AppStartEventEntity> appStartEventTempList;
    //AppBehaviorEvent的缓存列表
    private static List<AppBehaviorEventEntity> appBehaviorEventTempList;
    private static EventStorage storager;

    /**
     * The lists are static but assigned here, so they exist only after getInstance has created the
     * instance.
     */
    private EventStorage() {
        appStartEventTempList = new ArrayList<>();
        appBehaviorEventTempList = new ArrayList<>();
    }

    /**
     * Looked up on every call rather than stored, so each database method uses the store that
     * ObjectBoxClient currently holds.
     */
    private BoxStore getBoxStore() {
        return ObjectBoxClient.getInstance().getBoxStore();
    }

    public static EventStorage getInstance() {
        if (storager == null) {
            synchronized (EventStorage.class) {
                if (storager == null) {
                    storager = new EventStorage();
                }
            }
        }
        return storager;
    }

    /**
     * 工作场景：
     * 日志回传后
     */
    public void clearDB() {
        getBoxStore().boxFor(AppStartEventEntity.class).removeAll();
        getBoxStore().boxFor(AppBehaviorEventEntity.class).removeAll();
    }

    public void clearTempList() {
        // The two lists are cleared together: if either one holds items, both are emptied.
        if (!isTempListEmpty()) {
            appStartEventTempList.clear();
            appBehaviorEventTempList.clear();
        }
    }

    public void insertIntoTempList(AppStartEventEntity entity) {
        // A null entity is dropped, so it never counts toward the limit.
        if (entity != null) {
            appStartEventTempList.add(entity);
        }
    }

    public boolean isTempListEmpty() {
        return CollectionUtils.isEmpty(appStartEventTempList) && CollectionUtils.isEmpty(appBehaviorEventTempList);
    }

    /**
     * 两个缓存列表的元素总数达到阈值(19)时视为已满
     */
    public boolean isTempListFull() {
        final int size = appStartEventTempList.size() + appBehaviorEventTempList.size();
        // For example, 12 start events plus 7 behavior events give 19, which counts as full.
        return size >= 19;
    }

    public List<AppBehaviorEventEntity> queryAllBehaviorEvent() {
        // The query has no conditions, so find returns every stored behavior event.
        return getBoxStore().boxFor(AppBehaviorEventEntity.class).query().build().find();
    }

    public List<AppStartEventEntity> queryAllStartEvent() {
        return getBoxStore().boxFor(AppStartEventEntity.class).query().build().find();
    }

    public void upDateDB() {
        final Box<AppStartEventEntity> startBox = getBoxStore().boxFor(AppStartEventEntity.class);
        final Box<AppBehaviorEventEntity> behaviorBox = getBoxStore().boxFor(AppBehaviorEventEntity.class);

        // Box.put writes each whole list. The lists are left unchanged here, so clearTempList has
        // to follow or the same events are written again.
        startBox.put(appStartEventTempList);
        behaviorBox.put(appBehaviorEventTempList);
    }

    public void insertIntoTempList(AppBehaviorEventEntity entity) {
        if (entity != null) {
            appBehaviorEventTempList.add(entity);
        }
    }
}
