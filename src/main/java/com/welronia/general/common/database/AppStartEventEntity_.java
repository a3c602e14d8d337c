/*
 * Describes the AppStartEventEntity type to ObjectBox: its entity and database names, its entity
 * number, cursor factory and id getter, and one Property per field. Each Property carries its list
 * position and its model number. The store reaches all of this through the EntityInfo getters on
 * __INSTANCE, which MyObjectBox.builder registers, while the cursor reads property numbers and the
 * id getter straight from the static fields. Every number here has to agree with the matching call
 * in MyObjectBox.buildEntityAppStartEventEntity.
 */
package com.welronia.general.common.database;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppStartEventEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppStartEventEntity_ implements EntityInfo<AppStartEventEntity> {
   public static final Class<AppStartEventEntity> __ENTITY_CLASS = AppStartEventEntity.class;
   /**
    * Both names match modelBuilder.entity("AppStartEventEntity") in MyObjectBox.
    */
   public static final String __DB_NAME = "AppStartEventEntity";
   public static final String __ENTITY_NAME = "AppStartEventEntity";
    /**
     * Equals the first argument of entityBuilder.id for this entity in MyObjectBox, and of its
     * lastEntityId call.
     */
    public static final int __ENTITY_ID = 5;
/**
 * Created once during class initialization and handed out by getCursorFactory, which uses it to
 * build an AppStartEventEntityCursor on each request.
 */
public static final CursorFactory<AppStartEventEntity> __CURSOR_FACTORY = new AppStartEventEntityCursor.Factory();
    /**
     * Shared by getIdGetter and the cursor's ID_GETTER constant, so both read ids the same way.
     */
    @Internal
    static final AppStartEventEntity_.AppStartEventEntityIdGetter __ID_GETTER = new AppStartEventEntity_.AppStartEventEntityIdGetter();
    /**
     * Must be created before the Property fields below, because each of them passes __INSTANCE to
     * its constructor. Static fields initialize top to bottom, so moving this line lower would
     * hand them null.
     */
    public static final AppStartEventEntity_ __INSTANCE = new AppStartEventEntity_();
/**
 * For each property, the first number is its position in __ALL_PROPERTIES and the second is its
 * number in MyObjectBox. guid, for example, has 1 and 2 here and property("guid", 9).id(2, ...) there.
 * Only id passes the extra true.
 */
public static final Property<AppStartEventEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
/**
 * Each Property from here down is a String whose position is one less than its number. resolution,
 * the last, has 28 and 29, and 29 is the same value MyObjectBox gives lastPropertyId for this
 * entity.
 */
public static final Property<AppStartEventEntity> guid = new Property<>(__INSTANCE, 1, 2, String.class, "guid");
public static final Property<AppStartEventEntity> logType = new Property<>(__INSTANCE, 2, 3, String.class, "logType");
     public static final Property<AppStartEventEntity> deviceId = new Property<>(__INSTANCE, 3, 4, String.class, "deviceId");
     public static final Property<AppStartEventEntity> isFirst = new Property<>(__INSTANCE, 4, 5, String.class, "isFirst");
     public static final Property<AppStartEventEntity> userId = new Property<>(__INSTANCE, 5, 6, String.class, "userId");
     public static final Property<AppStartEventEntity> startType = new Property<>(__INSTANCE, 6, 7, String.class, "startType");
     public static final Property<AppStartEventEntity> redirectUrl = new Property<>(__INSTANCE, 7, 8, String.class, "redirectUrl");
     public static final Property<AppStartEventEntity> channelType = new Property<>(__INSTANCE, 8, 9, String.class, "channelType");
     public static final Property<AppStartEventEntity> AppVersion = new Property<>(__INSTANCE, 9, 10, String.class, "AppVersion");
     public static final Property<AppStartEventEntity> platform = new Property<>(__INSTANCE, 10, 11, String.class, "platform");
     public static final Property<AppStartEventEntity> osVersion = new Property<>(__INSTANCE, 11, 12, String.class, "osVersion");
     public static final Property<AppStartEventEntity> coordType = new Property<>(__INSTANCE, 12, 13, String.class, "coordType");
     public static final Property<AppStartEventEntity> coord = new Property<>(__INSTANCE, 13, 14, String.class, "coord");
     public static final Property<AppStartEventEntity> country = new Property<>(__INSTANCE, 14, 15, String.class, "country");
     public static final Property<AppStartEventEntity> province = new Property<>(__INSTANCE, 15, 16, String.class, "province");
     public static final Property<AppStartEventEntity> city = new Property<>(__INSTANCE, 16, 17, String.class, "city");
     public static final Property<AppStartEventEntity> district = new Property<>(__INSTANCE, 17, 18, String.class, "district");
     public static final Property<AppStartEventEntity> address = new Property<>(__INSTANCE, 18, 19, String.class, "address");
     public static final Property<AppStartEventEntity> startTime = new Property<>(__INSTANCE, 19, 20, String.class, "startTime");
     public static final Property<AppStartEventEntity> leaveTime = new Property<>(__INSTANCE, 20, 21, String.class, "leaveTime");
     public static final Property<AppStartEventEntity> sessionID = new Property<>(__INSTANCE, 21, 22, String.class, "sessionID");
     public static final Property<AppStartEventEntity> manufacturer = new Property<>(__INSTANCE, 22, 23, String.class, "manufacturer");
     public static final Property<AppStartEventEntity> deviceName = new Property<>(__INSTANCE, 23, 24, String.class, "deviceName");
     public static final Property<AppStartEventEntity> connection = new Property<>(__INSTANCE, 24, 25, String.class, "connection");
     public static final Property<AppStartEventEntity> ip = new Property<>(__INSTANCE, 25, 26, String.class, "ip");
     public static final Property<AppStartEventEntity> carrie = new Property<>(__INSTANCE, 26, 27, String.class, "carrie");
     public static final Property<AppStartEventEntity> lang = new Property<>(__INSTANCE, 27, 28, String.class, "lang");
     public static final Property<AppStartEventEntity> resolution = new Property<>(__INSTANCE, 28, 29, String.class, "resolution");
/**
 * The annotation covers the unchecked conversion of a raw Property array to the generic type.
 * Array order must match each Property's first number: id sits at index 0 and resolution at index
 * 28, 29 entries in all.
 */
@SuppressWarnings("unchecked")
    public static final Property<AppStartEventEntity>[] __ALL_PROPERTIES = new Property[]{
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
    /**
     * getIdProperty returns this alias of id.
     */
    public static final Property<AppStartEventEntity> __ID_PROPERTY = id;
    @Override
    public Property<AppStartEventEntity>[] getAllProperties() {
        // Hands back the same array object on every call rather than a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<AppStartEventEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<AppStartEventEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<AppStartEventEntity> getCursorFactory() {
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

    @Internal
    static final class AppStartEventEntityIdGetter implements IdGetter<AppStartEventEntity> {
        @Override
        public long getId(AppStartEventEntity object) {
            // Returns the id field directly; the cursor's put keeps it current by writing the
            // stored id back after each put.
            return object.id;
        }
    }
}
