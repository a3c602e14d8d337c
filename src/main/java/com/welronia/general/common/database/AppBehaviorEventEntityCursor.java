/*
 * Writes AppBehaviorEventEntity objects into the ObjectBox store. put reads the fifteen string
 * fields, pairs each with its property id and sends them to the native cursor in four collect
 * calls: three batches of four strings, then a final call with the last three strings and the
 * entity id. The first call is flagged as the start of the record and the last as its completion,
 * so the calls must stay in that order. The nested Factory lets the store create this cursor for a
 * transaction.
 */
package com.welronia.general.common.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AppBehaviorEventEntityCursor extends Cursor<AppBehaviorEventEntity> {
    private static final AppBehaviorEventEntity_.AppBehaviorEventEntityIdGetter ID_GETTER =
            AppBehaviorEventEntity_.__ID_GETTER;

    /**
     * Property ids are read once from AppBehaviorEventEntity_ when this class loads; put sends
     * them alongside each value to say which column it fills.
     */
    private static final int __ID_startupId = AppBehaviorEventEntity_.startupId.id;
    private static final int __ID_sessionID = AppBehaviorEventEntity_.sessionID.id;
    private static final int __ID_userID = AppBehaviorEventEntity_.userID.id;
    private static final int __ID_pageTitle = AppBehaviorEventEntity_.pageTitle.id;
    private static final int __ID_pageUrl = AppBehaviorEventEntity_.pageUrl.id;
    private static final int __ID_pageInfo = AppBehaviorEventEntity_.pageInfo.id;
    private static final int __ID_referrer = AppBehaviorEventEntity_.referrer.id;
    private static final int __ID_actionId = AppBehaviorEventEntity_.actionId.id;
    private static final int __ID_actionType = AppBehaviorEventEntity_.actionType.id;
    private static final int __ID_actionValue = AppBehaviorEventEntity_.actionValue.id;
    private static final int __ID_controlId = AppBehaviorEventEntity_.controlId.id;
    private static final int __ID_viewTime = AppBehaviorEventEntity_.viewTime.id;
    private static final int __ID_scrollRate = AppBehaviorEventEntity_.scrollRate.id;
    private static final int __ID_actionStatus = AppBehaviorEventEntity_.actionStatus.id;
    private static final int __ID_actionTime = AppBehaviorEventEntity_.actionTime.id;

    /**
     * Passes the shared AppBehaviorEventEntity_ instance so the base cursor has the entity's
     * metadata.
     */
    public AppBehaviorEventEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppBehaviorEventEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppBehaviorEventEntity entity) {
        // Delegates to the id getter, which reads the entity's public id field.
        return ID_GETTER.getId(entity);
    }

    /**
     * @see io.objectbox.Box#put
     */
    @Override
    public final long put(AppBehaviorEventEntity entity) {
        String startupId = entity.startupId;
        // A null string is paired with property id 0 instead of its real id, so that slot names no
        // property.
        int __id1 = startupId != null ? __ID_startupId : 0;
        String sessionID = entity.sessionID;
        int __id2 = sessionID != null ? __ID_sessionID : 0;
        String userID = entity.userID;
        int __id3 = userID != null ? __ID_userID : 0;
        String pageTitle = entity.pageTitle;
        int __id4 = pageTitle != null ? __ID_pageTitle : 0;

        // Each collect400000 call takes four string slots. PUT_FLAG_FIRST opens the record, and
        // the id argument is 0 here because the entity id is sent only in the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, startupId, __id2, sessionID, __id3, userID, __id4, pageTitle);

        String pageUrl = entity.pageUrl;
        int __id5 = pageUrl != null ? __ID_pageUrl : 0;
        String pageInfo = entity.pageInfo;
        int __id6 = pageInfo != null ? __ID_pageInfo : 0;
        String referrer = entity.referrer;
        int __id7 = referrer != null ? __ID_referrer : 0;
        String actionId = entity.actionId;
        int __id8 = actionId != null ? __ID_actionId : 0;

        // Middle batches pass flag 0, marking them as neither the first nor the completing call.
        collect400000(cursor, 0, 0, __id5, pageUrl, __id6, pageInfo, __id7, referrer, __id8, actionId);

        String actionType = entity.actionType;
        int __id9 = actionType != null ? __ID_actionType : 0;
        String actionValue = entity.actionValue;
        int __id10 = actionValue != null ? __ID_actionValue : 0;
        String controlId = entity.controlId;
        int __id11 = controlId != null ? __ID_controlId : 0;
        String viewTime = entity.viewTime;
        int __id12 = viewTime != null ? __ID_viewTime : 0;

        collect400000(cursor, 0, 0, __id9, actionType, __id10, actionValue, __id11, controlId, __id12, viewTime);

        String scrollRate = entity.scrollRate;
        int __id13 = scrollRate != null ? __ID_scrollRate : 0;
        String actionStatus = entity.actionStatus;
        int __id14 = actionStatus != null ? __ID_actionStatus : 0;
        String actionTime = entity.actionTime;
        int __id15 = actionTime != null ? __ID_actionTime : 0;

        // The final collect313311 call carries the last three strings and the entity's current id
        // under PUT_FLAG_COMPLETE. Every remaining typed slot gets property id 0 with a zero or
        // null value, so it stays empty.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id13, scrollRate, __id14, actionStatus, __id15, actionTime, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The store returns the id it used. Writing it back lets callers see the assigned id, and
        // a later put of the same object targets the same row.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * INTERNAL
     */
    @Internal
    static final class Factory implements CursorFactory<AppBehaviorEventEntity> {
        /**
         * Builds a cursor bound to the given transaction and native cursor handle;
         * AppBehaviorEventEntity_ keeps one Factory as its cursor factory.
         */
        @Override
        public Cursor<AppBehaviorEventEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppBehaviorEventEntityCursor(tx, cursor, boxStore);
        }
    }

}
