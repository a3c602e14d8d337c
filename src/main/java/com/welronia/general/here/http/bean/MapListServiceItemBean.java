/*
 * Holds one place from a map list response, with fields for the kinds of place the list endpoints
 * return: car parks, toilets, blood stations and bike stations. transform reads fields only
 * through their getters, replaces nulls with empty strings and gives empty coordinates a default,
 * so every string it puts into the Vo is non-null. Fields without a getter are not read by
 * transform.
 */
package com.welronia.general.here.http.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.welronia.general.commonbiz.http.object.base.BaseBean;
import com.welronia.general.here.http.vo.MapListServiceItemVo;

import java.util.ArrayList;
import java.util.List;

public class MapListServiceItemBean extends BaseBean {

    /**
     * Only fields that have a getter below reach the Vo; id, poiid, lat, lng, lon and the other
     * fields here without accessors stay in the bean.
     */
    private String id;
    private String poiid;
    private String bmapx_bd;
    private String bmapy_bd;
    private String lat;
    private String lng;
    private String route;
    private String stoplocal;
    private String timequantum;
    private String lon;
    private String local;
    private String poiname;
    private String code;
    private String name;
    private String phone;
    private String availBike;
    private String berth;
    private String images;
    private String capacity;
    private String charge;
    private String address;
    private String longitude;
    private String latitude;
    private String distance;
    private String checkstatus;
    private String parkLevel;
    private String parkName;
    private String overPlus;
    /**
     * desc is the only list field; transform copies it entry by entry instead of passing this list
     * on.
     */
    private List<String> desc;

    public String getAddress() {
        return address;
    }

    public String getAvailBike() {
        return availBike;
    }

    public String getBerth() {
        return berth;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getCharge() {
        return charge;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public List<String> getDesc() {
        return desc;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getOverPlus() {
        return overPlus;
    }

    public String getParkLevel() {
        return parkLevel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvailBike(String availBike) {
        this.availBike = availBike;
    }

    public void setBerth(String berth) {
        this.berth = berth;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverPlus(String overPlus) {
        this.overPlus = overPlus;
    }

    public void setParkLevel(String parkLevel) {
        this.parkLevel = parkLevel;
    }

    @Override
    public MapListServiceItemVo transform() {
        // Each string goes through null2Length0 first, so a null becomes "" and any other value
        // passes through unchanged.
        String nameStr = StringUtils.null2Length0(getName());
        String longitudeStr = StringUtils.null2Length0(getLongitude());
        String latitudeStr = StringUtils.null2Length0(getLatitude());
        String distanceStr = StringUtils.null2Length0(getDistance());
        String addressStr = StringUtils.null2Length0(getAddress());
        String checkstatusStr = StringUtils.null2Length0(getCheckstatus());
        String availBikeStr = StringUtils.null2Length0(getAvailBike());
        String capacityStr = StringUtils.null2Length0(getCapacity());
        String chargeStr = StringUtils.null2Length0(getCharge());
        String parkLevelStr = StringUtils.null2Length0(getParkLevel());
        String berthStr = StringUtils.null2Length0(getBerth());
        String overPlusStr = StringUtils.null2Length0(getOverPlus());
        // descStr is always a new list, empty when desc is null or empty, so the Vo never gets
        // null or the bean's own list.
        List<String> descStr = new ArrayList<>();
        MapListServiceItemVo vo = new MapListServiceItemVo();
        vo.setName(nameStr);
        // TextUtils.isEmpty is true here only for "", because nulls were already replaced. A
        // missing longitude therefore becomes "0.0000", while "120.15" passes through as it is.
        // Fields other than the two coordinates keep "" and get no default.
        vo.setLongitude(TextUtils.isEmpty(longitudeStr) ? "0.0000" : longitudeStr);
        // Latitude follows the same rule: null or "" becomes "0.0000".
        vo.setLatitude(TextUtils.isEmpty(latitudeStr) ? "0.0000" : latitudeStr);
        vo.setDistance(distanceStr);
        vo.setAddress(addressStr);
        vo.setCheckstatus(checkstatusStr);
        vo.setAvailBike(availBikeStr);
        vo.setCapacity(capacityStr);
        vo.setCharge(chargeStr);
        vo.setParkLevel(parkLevelStr);
        vo.setBerth(berthStr);
        vo.setOverPlus(overPlusStr);
        vo.setDesc(descStr);
        // Null entries inside desc become "" instead of being dropped, so descStr has as many
        // entries as desc.
        if (this.desc != null
                && this.desc.size() != 0) {
            for (String str : this.desc) {
                descStr.add(StringUtils.null2Length0(str));
            }
        }
        return vo;
    }

}
