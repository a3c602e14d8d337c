/*
 * Builds one start or exit record per call and hands it to EventBroker for buffering.
 * produceStartOrExitEvent fills an AppStartEventEntity with a random guid, device, user, app,
 * network and screen details from EventUtil and utility libraries, and location fields from
 * LocateClient, then calls put.
 */
package com.welronia.general.commonbiz.eventtracking;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.welronia.general.common.database.AppStartEventEntity;
import com.welronia.general.commonbiz.location.LocateClient;

import java.util.UUID;

/**
 * <p/>
 * 该类负责创建事件对象，并交给 EventBroker 暂存
 * <p/>
 */
public class EventProducer {
    private static EventProducer producer;

    private EventProducer() {
    }

    public static EventProducer getInstance() {
        if (producer == null) {
            synchronized (EventProducer.class) {
                if (producer == null) {
                    producer = new EventProducer();
                }
            }
        }
        return producer;
    }

    /**
     * 启动事件
     */
    public void produceStartOrExitEvent(String logType, boolean isNew) {

        AppStartEventEntity startEvent = new AppStartEventEntity();
        // When this is the default location, coordType is "0" and every location field is "";
        // otherwise coordType is "1" and the fields come from info.
        LocateClient.LocationInfoEntity info = LocateClient.getInstance().getLocationInfo();

        startEvent.guid = UUID.randomUUID().toString();
        startEvent.logType = logType;//1启动||2退出
        startEvent.deviceId = EventUtil.getUDID();
        // isFirstLaunch also clears the stored first-launch flag, so only the first event ever
        // produced gets "1".
        startEvent.isFirst = EventUtil.isFirstLaunch();
        startEvent.userId = EventUtil.getUserId();
        startEvent.startType = EventUtil.getAppStartType(logType, isNew);
        startEvent.redirectUrl = "";
        startEvent.channelType = "";
        startEvent.AppVersion = AppUtils.getAppVersionName();
        // "2" is the android code, per EventKeys.StartEvent.PLATFORM.
        startEvent.platform = "2";
        startEvent.osVersion = DeviceUtils.getSDKVersionName();
        startEvent.coordType = info.isDefault() ? "0" : "1";//坐标类型
        // For example, longitude 116.4 and latitude 39.9 give "(116.4,39.9)".
        startEvent.coord = info.isDefault() ? "" : "(" + info.getLongitude() + "," + info.getLatitude() + ")";//(经度,纬度)格式
        startEvent.country = info.isDefault() ? "" : "中国";
        startEvent.province = info.isDefault() ? "" : info.getProvince();
        startEvent.city = info.isDefault() ? "" : info.getCity();
        startEvent.district = info.isDefault() ? "" : info.getDistrict();
        startEvent.address = info.isDefault() ? "" : info.getStreet();
        // Exactly one of startTime and leaveTime gets the current milliseconds: startTime when
        // logType is the launch type, leaveTime otherwise.
        startEvent.startTime = EventUtil.getStartTime(logType);
        startEvent.leaveTime = EventUtil.getLeaveTime(logType);
        startEvent.sessionID = "";
        startEvent.manufacturer = DeviceUtils.getManufacturer();
        startEvent.deviceName = DeviceUtils.getModel();
        startEvent.connection = EventUtil.getNetWorkType();
        startEvent.ip = NetworkUtils.getIPAddress(true);
        startEvent.carrie = NetworkUtils.getNetworkOperatorName();
        startEvent.lang = EventUtil.getOSLanguage();
        startEvent.resolution =EventUtil.getScreenResolution();

        // put may write the buffer to the database if it already holds 19 events.
        EventBroker.getInstance().put(startEvent);
    }
}
