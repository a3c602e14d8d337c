package com.welronia.general.commonbiz.eventtracking;

/**
 * 启动事件Key
 */
public interface EventKeys$StartEvent {
    String LOG_TYPE = "logType";
    /**
     * Only LOG_TYPE_LAUNCH counts as a start in EventUtil.isStartLogType. Exit and silent events
     * get an empty startType and startTime.
     */
    String LOG_TYPE_LAUNCH = "1";
    String LOG_TYPE_EXIT = "2";
    String LOG_TYPE_SILENT = "3";

    String DEVICE_ID = "deviceId";
    String IS_FIRST = "isFirst";
    String USER_ID = "userId";
    String START_TYPE = "startType"; // 1-新打开 2-唤醒，退出、静止事件：传空
    String REDIRECT_URL = "redirectUrl";
    String CHANNEL_TYPE = "channelType";
    String APP_VERSION = "AppVersion";
    String PLATFORM = "platform"; // 平台(2-android)
    String OS_VERSION = "osVersion";
    String COORD_TYPE = "coordType";
    String COORD = "coord";
    String COUNTRY = "country";
    String PROVINCE = "province";
    String CITY = "city";
    String DISTRICT = "district";
    String ADDRESS = "address";
    String START_TIME = "startTime";
    String LEAVE_TIME = "leaveTime";
    String SESSION_ID = "sessionID";
    String MANUFACTURER = "manufacturer";
    String DEVICE_NAME = "deviceName";
    String CONNECTION = "connection";
    String IP = "ip";
    /**
     * Spelled like the AppStartEventEntity field carrie that EventProducer fills.
     */
    String CARRIER = "carrie";
    String LANGUAGE = "lang";
    String RESOLUTION = "resolution";
    String GUID = "guid";
}
