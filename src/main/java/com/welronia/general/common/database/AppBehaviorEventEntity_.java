/*
 * Describes AppBehaviorEventEntity to ObjectBox: its entity name and id, the cursor factory, the
 * id getter and one Property per stored field. The static fields are initialised top to bottom at
 * class load, with __INSTANCE created before the Property fields that point back to it. Each
 * interface getter returns one of these statics. The cursor reads its property ids from here, so
 * these ids and the field list must stay in line with AppBehaviorEventEntity.
 */
package com.welronia.general.common.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppBehaviorEventEntity_ implements EntityInfo<AppBehaviorEventEntity> {
    public static final String __DB_NAME = "AppBehaviorEventEntity";

    /**
     * Fixed numeric id of this entity type in the store's model, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "AppBehaviorEventEntity";

    public static final Class<AppBehaviorEventEntity> __ENTITY_CLASS = AppBehaviorEventEntity.class;

    public static final CursorFactory<AppBehaviorEventEntity> __CURSOR_FACTORY = new AppBehaviorEventEntityCursor.Factory();

    @Internal
    static final AppBehaviorEventEntityIdGetter __ID_GETTER = new AppBehaviorEventEntityIdGetter();

    /**
     * Must stay above the Property fields: they pass __INSTANCE to their constructors, and a later
     * declaration would hand them null.
     */
    public static final AppBehaviorEventEntity_ __INSTANCE = new AppBehaviorEventEntity_();

    /**
     * Arguments are ordinal 0, property id 1, the long type, the field name, true to mark this as
     * the id property, and the database name.
     */
    public static final Property<AppBehaviorEventEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each string property follows one pattern, ordinal n with property id n+1. For example,
     * startupId is ordinal 1 with id 2, and actionTime is ordinal 15 with id 16. These ids are
     * what the cursor's put sends with each value.
     */
    public static final Property<AppBehaviorEventEntity> startupId =
            new Property<>(__INSTANCE, 1, 2, String.class, "startupId");

    public static final Property<AppBehaviorEventEntity> sessionID =
            new Property<>(__INSTANCE, 2, 3, String.class, "sessionID");

    public static final Property<AppBehaviorEventEntity> userID =
            new Property<>(__INSTANCE, 3, 4, String.class, "userID");

    public static final Property<AppBehaviorEventEntity> pageTitle =
            new Property<>(__INSTANCE, 4, 5, String.class, "pageTitle");

    public static final Property<AppBehaviorEventEntity> pageUrl =
            new Property<>(__INSTANCE, 5, 6, String.class, "pageUrl");

    public static final Property<AppBehaviorEventEntity> pageInfo =
            new Property<>(__INSTANCE, 6, 7, String.class, "pageInfo");

    public static final Property<AppBehaviorEventEntity> referrer =
            new Property<>(__INSTANCE, 7, 8, String.class, "referrer");

    public static final Property<AppBehaviorEventEntity> actionId =
            new Property<>(__INSTANCE, 8, 9, String.class, "actionId");

    public static final Property<AppBehaviorEventEntity> actionType =
            new Property<>(__INSTANCE, 9, 10, String.class, "actionType");

    public static final Property<AppBehaviorEventEntity> actionValue =
            new Property<>(__INSTANCE, 10, 11, String.class, "actionValue");

    public static final Property<AppBehaviorEventEntity> controlId =
            new Property<>(__INSTANCE, 11, 12, String.class, "controlId");

    public static final Property<AppBehaviorEventEntity> viewTime =
            new Property<>(__INSTANCE, 12, 13, String.class, "viewTime");

    public static final Property<AppBehaviorEventEntity> scrollRate =
            new Property<>(__INSTANCE, 13, 14, String.class, "scrollRate");

    public static final Property<AppBehaviorEventEntity> actionStatus =
            new Property<>(__INSTANCE, 14, 15, String.class, "actionStatus");

    public static final Property<AppBehaviorEventEntity> actionTime =
            new Property<>(__INSTANCE, 15, 16, String.class, "actionTime");

    /**
     * Lists all sixteen properties in ordinal order, id first. It must come after the property
     * fields, or the array would be filled with nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppBehaviorEventEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            startupId,
            sessionID,
            userID,
            pageTitle,
            pageUrl,
            pageInfo,
            referrer,
            actionId,
            actionType,
            actionValue,
            controlId,
            viewTime,
            scrollRate,
            actionStatus,
            actionTime
    };

    /**
     * The id property is the long id field flagged true above.
     */
    public static final Property<AppBehaviorEventEntity> __ID_PROPERTY = id;

    /**
     * @see io.objectbox.internal.IdGetter
     */
    @Internal
    static final class AppBehaviorEventEntityIdGetter implements IdGetter<AppBehaviorEventEntity> {
        @Override
        public long getId(AppBehaviorEventEntity object) {
            // Returns the same field that put reads and then overwrites, so after a put it holds
            // the assigned id.
            return object.id;
        }
    }

    @Override
    public Class<AppBehaviorEventEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<AppBehaviorEventEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AppBehaviorEventEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns __ID_PROPERTY, the same object as the static id field.
     */
    public Property<AppBehaviorEventEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<AppBehaviorEventEntity>[] getAllProperties() {
        // Returns the shared static array itself, not a copy.
        return __ALL_PROPERTIES;
    }

}
