/*
 * Sits between the producer, the storage and the consumer of tracked events. put adds an event to
 * the in-memory lists of EventStorage and writes them to the database once they already hold the
 * limit. acquireFromDB wraps every stored start and behavior event in an EventGeneralBean, and
 * releaseDB empties both tables after upload. Every call goes through the single EventStorage
 * instance, so all callers share the same lists and database.
 */
package com.welronia.general.commonbiz.eventtracking;

import com.welronia.general.common.database.AppBehaviorEventEntity;
import com.welronia.general.common.database.AppStartEventEntity;
import com.welronia.general.commonbiz.eventtracking.eventbean.EventGeneralBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 该类封装了生产端与消费端之间的操作
 * |-<p>从数据库中读取暂存的数据</p>
 * |-<p>清空数据库中已上传的数据</p>
 * |-将事件写入缓存
 * <p/>
 */
public class EventBroker {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static EventBroker broker;

    private EventBroker() {
    }

    public static EventBroker getInstance() {
        if (broker == null) {
            synchronized (EventBroker.class) {
                if (broker == null) {
                    broker = new EventBroker();
                }
            }
        }
        return broker;
    }

    /**
     * 从磁盘拿数据
     *
     * @return List
     */
    public List<EventGeneralBean> acquireFromDB() {
        // Start events come first in the result, followed by behavior events, and each bean
        // carries one entity. Events still in memory and not yet written are not included, because
        // only the database is queried.
        List<EventGeneralBean> resultList = new ArrayList<>();
        List<AppStartEventEntity> appStartEventDBList = EventStorage.getInstance().queryAllStartEvent();
        for (AppStartEventEntity event : appStartEventDBList
                ) {
            EventGeneralBean generalBean = new EventGeneralBean();
            generalBean.setAppStartEventEntity(event);
            resultList.add(generalBean);
        }

        List<AppBehaviorEventEntity> appBehaviorEventDBList = EventStorage.getInstance().queryAllBehaviorEvent();
        for (AppBehaviorEventEntity event : appBehaviorEventDBList
                ) {
            EventGeneralBean generalBean = new EventGeneralBean();
            generalBean.setAppBehaviorEventEntity(event);
            resultList.add(generalBean);
        }
        return resultList;
    }

    /**
     * 写入缓存,缓存已满时调用 write2DB
     *
     */
    public void put(AppStartEventEntity appStartEventEntity) {
        // Fullness is checked before inserting. For example, with 19 events cached, the new one is
        // added as the 20th and all 20 are then written to the database.
        if (EventStorage.getInstance().isTempListFull()) {
            EventStorage.getInstance().insertIntoTempList(appStartEventEntity);
            write2DB();
        } else {
            EventStorage.getInstance().insertIntoTempList(appStartEventEntity);
        }
    }

    public void releaseDB() {
        EventStorage.getInstance().clearDB();
    }

    /**
     * 写入缓存,缓存已满时调用 write2DB
     *
     */
    public void put(AppBehaviorEventEntity appBehaviorEvent) {
        if (EventStorage.getInstance().isTempListFull()) {
            EventStorage.getInstance().insertIntoTempList(appBehaviorEvent);
            write2DB();
        } else {
            EventStorage.getInstance().insertIntoTempList(appBehaviorEvent);
        }
    }

    /**
     * 缓存写入数据库并清空缓存
     */
    public void write2DB() {
        // Nothing is written when both lists are empty. The lists are cleared only after upDateDB
        // returns, so a write that throws leaves them in place.
        if (!EventStorage.getInstance().isTempListEmpty()) {
            EventStorage.getInstance().upDateDB();
            EventStorage.getInstance().clearTempList();
        }
    }
}
