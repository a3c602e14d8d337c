package com.welronia.general.here.http.vo;

import com.welronia.general.commonbiz.http.object.base.BaseVo;

import java.util.List;

/**
 * One service point; distance in metres, coordinates as strings.
 */
public class MapListServiceItemVo extends BaseVo {
    private String name;
    private String address;
    private String distance;
    private String latitude;
    private String longitude;
    private String availBike;
    private String berth;
    private String capacity;
    private String charge;
    private String checkstatus;
    private String overPlus;
    private String parkLevel;
    private List<String> desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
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

    public void setOverPlus(String overPlus) {
        this.overPlus = overPlus;
    }

    public void setParkLevel(String parkLevel) {
        this.parkLevel = parkLevel;
    }
}
