package com.welronia.general.common.database;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.c_2;
import io.objectbox.h;
import io.objectbox.j.a_2;
import io.objectbox.j.b_2;

/**
 * Properties for entity "AppStartEventEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppStartEventEntity_ implements c_2<AppStartEventEntity> {
   public static final Class<AppStartEventEntity> __ENTITY_CLASS = AppStartEventEntity.class;
   public static final String __DB_NAME = "AppStartEventEntity";
   public static final String __ENTITY_NAME = "AppStartEventEntity";
    /**
     * The 5 must match the number given to this entity in MyObjectBox, both in its entity block
     * and in the model header pair there.
     */
    public static final int __ENTITY_ID = 5;
public static final a_2<AppStartEventEntity> __CURSOR_FACTORY = new AppStartEventEntityCursor.Factory();
    @Internal
    static final AppStartEventEntity_.AppStartEventEntityIdGetter __ID_GETTER = new AppStartEventEntity_.AppStartEventEntityIdGetter();
    /**
     * __INSTANCE must stay above the property fields, because each one passes it to its
     * constructor. Static initialisers run in textual order, so moving it below them would hand
     * them null.
     */
    public static final AppStartEventEntity_ __INSTANCE = new AppStartEventEntity_();
/**
 * For each property, the first number is its position in __ALL_PROPERTIES and the second is its
 * number in MyObjectBox. guid, for example, has 1 and 2 here and a("guid", 9).a(2, ...) there.
 * Only id passes the extra true.
 */
public static final h<AppStartEventEntity> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
public static final h<AppStartEventEntity> guid = new h<>(__INSTANCE, 1, 2, String.class, "guid");
public static final h<AppStartEventEntity> logType = new h<>(__INSTANCE, 2, 3, String.class, "logType");
     public static final h<AppStartEventEntity> deviceId = new h<>(__INSTANCE, 3, 4, String.class, "deviceId");
     public static final h<AppStartEventEntity> isFirst = new h<>(__INSTANCE, 4, 5, String.class, "isFirst");
     public static final h<AppStartEventEntity> userId = new h<>(__INSTANCE, 5, 6, String.class, "userId");
     public static final h<AppStartEventEntity> startType = new h<>(__INSTANCE, 6, 7, String.class, "startType");
     public static final h<AppStartEventEntity> redirectUrl = new h<>(__INSTANCE, 7, 8, String.class, "redirectUrl");
     public static final h<AppStartEventEntity> channelType = new h<>(__INSTANCE, 8, 9, String.class, "channelType");
     public static final h<AppStartEventEntity> AppVersion = new h<>(__INSTANCE, 9, 10, String.class, "AppVersion");
     public static final h<AppStartEventEntity> platform = new h<>(__INSTANCE, 10, 11, String.class, "platform");
     public static final h<AppStartEventEntity> osVersion = new h<>(__INSTANCE, 11, 12, String.class, "osVersion");
     public static final h<AppStartEventEntity> coordType = new h<>(__INSTANCE, 12, 13, String.class, "coordType");
     public static final h<AppStartEventEntity> coord = new h<>(__INSTANCE, 13, 14, String.class, "coord");
     public static final h<AppStartEventEntity> country = new h<>(__INSTANCE, 14, 15, String.class, "country");
     public static final h<AppStartEventEntity> province = new h<>(__INSTANCE, 15, 16, String.class, "province");
     public static final h<AppStartEventEntity> city = new h<>(__INSTANCE, 16, 17, String.class, "city");
     public static final h<AppStartEventEntity> district = new h<>(__INSTANCE, 17, 18, String.class, "district");
     public static final h<AppStartEventEntity> address = new h<>(__INSTANCE, 18, 19, String.class, "address");
     public static final h<AppStartEventEntity> startTime = new h<>(__INSTANCE, 19, 20, String.class, "startTime");
     public static final h<AppStartEventEntity> leaveTime = new h<>(__INSTANCE, 20, 21, String.class, "leaveTime");
     public static final h<AppStartEventEntity> sessionID = new h<>(__INSTANCE, 21, 22, String.class, "sessionID");
     public static final h<AppStartEventEntity> manufacturer = new h<>(__INSTANCE, 22, 23, String.class, "manufacturer");
     public static final h<AppStartEventEntity> deviceName = new h<>(__INSTANCE, 23, 24, String.class, "deviceName");
     public static final h<AppStartEventEntity> connection = new h<>(__INSTANCE, 24, 25, String.class, "connection");
     public static final h<AppStartEventEntity> ip = new h<>(__INSTANCE, 25, 26, String.class, "ip");
     public static final h<AppStartEventEntity> carrie = new h<>(__INSTANCE, 26, 27, String.class, "carrie");
     public static final h<AppStartEventEntity> lang = new h<>(__INSTANCE, 27, 28, String.class, "lang");
     public static final h<AppStartEventEntity> resolution = new h<>(__INSTANCE, 28, 29, String.class, "resolution");
/**
 * The order must follow the first numbers above: index 0 is id and index 28 is resolution.
 */
@SuppressWarnings("unchecked")
    public static final h<AppStartEventEntity>[] __ALL_PROPERTIES = new h[]{
        id,
        guid,
        logType,
        deviceId,
        isFirst,
        userId,
        startType,
        redirectUrl,
        channelType,
        AppVersion,
        platform,
        osVersion,
        coordType,
        coord,
        country,
        province,
        city,
        district,
        address,
        startTime,
        leaveTime,
        sessionID,
        manufacturer,
        deviceName,
        connection,
        ip,
        carrie,
        lang,
        resolution
    };
    public static final h<AppStartEventEntity> __ID_PROPERTY = id;
    @Override
    public h<AppStartEventEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public b_2<AppStartEventEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public h<AppStartEventEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public a_2<AppStartEventEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AppStartEventEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the field inherited from BaseDbEntity. The cursors' getId goes
     * through here.
     */
    @Internal
    static final class AppStartEventEntityIdGetter implements b_2<AppStartEventEntity> {
        @Override
        public long getId(AppStartEventEntity object) {
            return object.id;
        }
    }
}
