/*
 * Holds the string keys and codes that tracking events are stored under. Common gives the key for
 * the event type, value gives its codes, and StartEvent gives the fields of a start, exit or
 * silent event. Keys are matched exactly, including case, so "AppVersion" and "sessionID" must
 * keep their spelling.
 */
package com.welronia.general.commonbiz.eventtracking;

/**
 * The keys and codes of the tracked events.
 */
public interface EventKeys {

    /**
     * 事件的公共Key
     */
    interface Common {
        /**
         * Key under which an event records its type, one of the EventKeys.value codes.
         */
        String EVENT_TYPE = "eventType";
    }

    /**
     * 事件类别的基本参数
     */
    interface value {
        /* 事件类型
         * 0 启动事件
         * 1 行为事件
         * 2 定位事件
         */
        String EVENT_TYPE_START = "0";
        /**
         * The codes are strings, so compare them with equals.
         */
        String EVENT_TYPE_BEHAVIOR = "1";
        /**
         * The third type code, used for location events.
         */
        String EVENT_TYPE_LOCATION = "2";
    }

    /**
     * 启动事件Key
     */
    interface StartEvent {
        /**
         * The key whose value is one of the LOG_TYPE_* codes below.
         */
        String LOG_TYPE = "logType";
        /**
         * Only LOG_TYPE_LAUNCH counts as a start in EventUtil.isStartLogType. Exit and silent events
         * get an empty startType and startTime.
         */
        String LOG_TYPE_LAUNCH = "1";
        /**
         * The exit and silent codes share the start-event key set, but leave startType and
         * startTime empty.
         */
        String LOG_TYPE_EXIT = "2";
        String LOG_TYPE_SILENT = "3";

        /**
         * The keys from here down name the fields of a start-event record.
         */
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
        /**
         * Stored next to deviceId as a separate key, so the two are never merged.
         */
        String GUID = "guid";
    }
}
