package com.welronia.general.common.database;

import io.objectbox.annotation.Entity;

/**
 * 包括指页面启动事件、短信广告点击事件等。
 * 上报字段说明：
 */
@Entity
public class AppStartEventEntity extends BaseDbEntity {
    /**
     * Unlike the other fields this one starts with an uppercase letter. The field name becomes the
     * stored property name, so renaming it changes the schema.
     */
    public String AppVersion; //APP版本号
    public String platform; //平台：iOS/Android
    public String osVersion; //操作系统版本号：8.1，4.4.3…
    public String country; //国家
    public String province; //省
    public String city; //城市
    public String district; //县
    public String address; //详细地址
    public String coord; //经纬度
    public String coordType; // 坐标系
    public String ip; //设备的IP
    public String carrie; //运营商名称：电信，移动，联通
    public String connection; //wifi/3g/2g
    public String resolution; //分辨率 ：960*640
    public String lang; //语言版本：zh/en…
    public String manufacturer; //设备制造商(手机品牌）
    public String deviceName; //设备名
    public String deviceId; //设备的唯一标识
    public String logType; //日志类型
    public String leaveTime; //离开时间
    public String startTime; // 开始时间
    public String sessionID; //session
    public String startType; //启动类型
    public String channelType; // 渠道
    public String guid; //guid
    public String userId; //userID
    public String redirectUrl; //跳转地址（唤起和短信点击）
    public String isFirst; //首次安装
}
