/*
 * Writes AppStartEventEntity objects into the ObjectBox store through a cursor handle. put reads
 * the 28 String fields in declared order and pairs each with its property number from
 * AppStartEventEntity_. It hands them to the store four at a time in seven collect400000 calls,
 * and only the last call sends the entity's id and gets back the stored id. The nested Factory is
 * what AppStartEventEntity_.__CURSOR_FACTORY hands to the store so it can make one of these
 * cursors for a given transaction.
 */
package com.welronia.general.common.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link AppStartEventEntity}. Implements modifying and accessing data.
 */
public final class AppStartEventEntityCursor extends Cursor<AppStartEventEntity> {
    /**
     * Each constant is the property's number, the third constructor argument in
     * AppStartEventEntity_, so __ID_guid is 2 and __ID_resolution is 29. These are the same
     * numbers MyObjectBox gives the same names, and put sends them to label each value.
     */
    private static final int __ID_guid = AppStartEventEntity_.guid.id;
    private static final int __ID_logType = AppStartEventEntity_.logType.id;
    private static final int __ID_deviceId = AppStartEventEntity_.deviceId.id;
    private static final int __ID_isFirst = AppStartEventEntity_.isFirst.id;
    private static final int __ID_userId = AppStartEventEntity_.userId.id;
    private static final int __ID_startType = AppStartEventEntity_.startType.id;
    private static final int __ID_redirectUrl = AppStartEventEntity_.redirectUrl.id;
    private static final int __ID_channelType = AppStartEventEntity_.channelType.id;
    private static final int __ID_AppVersion = AppStartEventEntity_.AppVersion.id;
    private static final int __ID_platform = AppStartEventEntity_.platform.id;
    private static final int __ID_osVersion = AppStartEventEntity_.osVersion.id;
    private static final int __ID_coordType = AppStartEventEntity_.coordType.id;
    private static final int __ID_coord = AppStartEventEntity_.coord.id;
    private static final int __ID_country = AppStartEventEntity_.country.id;
    private static final int __ID_province = AppStartEventEntity_.province.id;
    private static final int __ID_city = AppStartEventEntity_.city.id;
    private static final int __ID_district = AppStartEventEntity_.district.id;
    private static final int __ID_address = AppStartEventEntity_.address.id;
    private static final int __ID_startTime = AppStartEventEntity_.startTime.id;
    private static final int __ID_leaveTime = AppStartEventEntity_.leaveTime.id;
    private static final int __ID_sessionID = AppStartEventEntity_.sessionID.id;
    private static final int __ID_manufacturer = AppStartEventEntity_.manufacturer.id;
    private static final int __ID_deviceName = AppStartEventEntity_.deviceName.id;
    private static final int __ID_connection = AppStartEventEntity_.connection.id;
    private static final int __ID_ip = AppStartEventEntity_.ip.id;
    private static final int __ID_carrie = AppStartEventEntity_.carrie.id;
    private static final int __ID_lang = AppStartEventEntity_.lang.id;
    private static final int __ID_resolution = AppStartEventEntity_.resolution.id;
/**
 * Reads ids through the same getter object that AppStartEventEntity_.getIdGetter returns, which
 * returns entity.id.
 */
private static final AppStartEventEntity_.AppStartEventEntityIdGetter ID_GETTER = AppStartEventEntity_.__ID_GETTER;

    /**
     * The cursor argument is the handle that every collect400000 call in put writes through. The
     * entity info passed up is AppStartEventEntity_.__INSTANCE, whose property list these numbers
     * belong to.
     */
    public AppStartEventEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppStartEventEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppStartEventEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AppStartEventEntity entity) {
        // A null String is sent with number 0 instead of its property number. With guid null,
        // __id1 is 0; with guid set, __id1 is __ID_guid, which is 2. The same test repeats for all
        // 28 fields.
        String guid = entity.guid;
        int __id1 = guid != null ? __ID_guid : 0;
        String logType = entity.logType;
        int __id2 = logType != null ? __ID_logType : 0;
        String deviceId = entity.deviceId;
        int __id3 = deviceId != null ? __ID_deviceId : 0;
        String isFirst = entity.isFirst;
        int __id4 = isFirst != null ? __ID_isFirst : 0;

        // The first batch carries PUT_FLAG_FIRST and an id of 0, because only the closing call
        // sends the real id. The batches in between pass 0 for both id and flags.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, guid, __id2, logType, __id3, deviceId, __id4, isFirst);

        String userId = entity.userId;
        int __id5 = userId != null ? __ID_userId : 0;
        String startType = entity.startType;
        int __id6 = startType != null ? __ID_startType : 0;
        String redirectUrl = entity.redirectUrl;
        int __id7 = redirectUrl != null ? __ID_redirectUrl : 0;
        String channelType = entity.channelType;
        int __id8 = channelType != null ? __ID_channelType : 0;

        // Fields go four per call in the order of AppStartEventEntity_'s property list. The seven
        // calls hold exactly 28 fields, so a new String field needs another middle call, and
        // PUT_FLAG_COMPLETE has to stay on the last one.
        collect400000(cursor, 0, 0, __id5, userId, __id6, startType, __id7, redirectUrl, __id8, channelType);

        String AppVersion = entity.AppVersion;
        int __id9 = AppVersion != null ? __ID_AppVersion : 0;
        String platform = entity.platform;
        int __id10 = platform != null ? __ID_platform : 0;
        String osVersion = entity.osVersion;
        int __id11 = osVersion != null ? __ID_osVersion : 0;
        String coordType = entity.coordType;
        int __id12 = coordType != null ? __ID_coordType : 0;

        collect400000(cursor, 0, 0, __id9, AppVersion, __id10, platform, __id11, osVersion, __id12, coordType);

        String coord = entity.coord;
        int __id13 = coord != null ? __ID_coord : 0;
        String country = entity.country;
        int __id14 = country != null ? __ID_country : 0;
        String province = entity.province;
        int __id15 = province != null ? __ID_province : 0;
        String city = entity.city;
        int __id16 = city != null ? __ID_city : 0;

        collect400000(cursor, 0, 0, __id13, coord, __id14, country, __id15, province, __id16, city);

        String district = entity.district;
        int __id17 = district != null ? __ID_district : 0;
        String address = entity.address;
        int __id18 = address != null ? __ID_address : 0;
        String startTime = entity.startTime;
        int __id19 = startTime != null ? __ID_startTime : 0;
        String leaveTime = entity.leaveTime;
        int __id20 = leaveTime != null ? __ID_leaveTime : 0;

        collect400000(cursor, 0, 0, __id17, district, __id18, address, __id19, startTime, __id20, leaveTime);

        String sessionID = entity.sessionID;
        int __id21 = sessionID != null ? __ID_sessionID : 0;
        String manufacturer = entity.manufacturer;
        int __id22 = manufacturer != null ? __ID_manufacturer : 0;
        String deviceName = entity.deviceName;
        int __id23 = deviceName != null ? __ID_deviceName : 0;
        String connection = entity.connection;
        int __id24 = connection != null ? __ID_connection : 0;

        collect400000(cursor, 0, 0, __id21, sessionID, __id22, manufacturer, __id23, deviceName, __id24, connection);

        String ip = entity.ip;
        int __id25 = ip != null ? __ID_ip : 0;
        String carrie = entity.carrie;
        int __id26 = carrie != null ? __ID_carrie : 0;
        String lang = entity.lang;
        int __id27 = lang != null ? __ID_lang : 0;
        String resolution = entity.resolution;
        int __id28 = resolution != null ? __ID_resolution : 0;

        // Only this closing call passes entity.id and PUT_FLAG_COMPLETE, and its return value is
        // the id the store keeps for the object. Writing it back into entity.id means later getId
        // calls and a second put of the same object see the stored id.
        entity.id = collect400000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id25, ip, __id26, carrie, __id27, lang, __id28, resolution);
        return entity.id;
    }

    @Internal
    static final class Factory implements CursorFactory<AppStartEventEntity> {
        @Override
        public Cursor<AppStartEventEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppStartEventEntityCursor(tx, cursor, boxStore);
        }
    }
}
