/*
 * Mutable holder for one app-launch record: device and OS details, network, location, app version
 * and channel, launch and leave times, and the session and user it belongs to. Every field is a
 * String with a matching getter and setter and no logic, so any field may be null until set and
 * values pass through unchanged. Times, coordinates and the first-launch flag are all text, and
 * their format is left to whoever fills the bean.
 */
package com.welronia.general.commonbiz.eventtracking.eventbean;

public class AppStartEventBean {
    //用户地址
    private String address;
    //版本
    private String AppVersion;
    //网络供应商
    private String carrie;
    //渠道类型
    private String channelType;
    //城市
    private String city;
    //网络类型
    private String connection;
    //经纬度
    private String coord;
    //坐标类型
    private String coordType;
    //国家
    private String country;
    //设备id
    private String deviceId;
    //设备名称
    private String deviceName;
    //区县
    private String district;
    //唯一标识
    private String guid;
    //ip
    private String ip;
    /**
     * Like the other fields this is a String, so the first-launch flag has no boolean form and the
     * caller decides its text values.
     */
    private String isFirst;
    //语言
    private String lang;
    //离开时间
    private String leaveTime;
    //日志类型
    private String logType;
    //制造商
    private String manufacturer;
    //操作系统版本
    private String osVersion;
    //平台类型
    private String platform;
    //省
    private String province;
    //跳转地址
    private String redirectUrl;
    //分辨率
    private String resolution;
    //会话id
    private String sessionID;
    //启动时间
    private String startTime;
    //启动类型
    private String startType;
    //用户id
    private String userId;

    public String getAddress() {
        return address;
    }

    /**
     * Reads the field AppVersion, whose capital first letter differs from the getter's property
     * name appVersion.
     */
    public String getAppVersion() {
        return AppVersion;
    }

    public String getCarrie() {
        return carrie;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCity() {
        return city;
    }

    public String getConnection() {
        return connection;
    }

    /**
     * Both coordinates share this one string, and coordType is stored separately; nothing here
     * checks that the two agree.
     */
    public String getCoord() {
        return coord;
    }

    public String getCoordType() {
        return coordType;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDistrict() {
        return district;
    }

    public String getGuid() {
        return guid;
    }

    public String getIp() {
        return ip;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public String getLang() {
        return lang;
    }

    /**
     * Leave time and start time are separate strings, and no duration is computed from them here.
     */
    public String getLeaveTime() {
        return leaveTime;
    }

    public String getLogType() {
        return logType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProvince() {
        return province;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * Same name and type as the session getter in AppBehaviorEventBean, but nothing in this class
     * ties the two beans together.
     */
    public String getSessionID() {
        return sessionID;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartType() {
        return startType;
    }

    /**
     * The Id here is lower-case, unlike getUserID in AppBehaviorEventBean, so code copying between
     * the two beans must use both names.
     */
    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * No this. prefix is needed because the parameter appVersion differs in case from the field
     * AppVersion; if the parameter were renamed to match the field, this line would assign the
     * parameter to itself.
     */
    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setCarrie(String carrie) {
        this.carrie = carrie;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    /**
     * As with every setter here, the value is stored as given, including null or an empty string.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
