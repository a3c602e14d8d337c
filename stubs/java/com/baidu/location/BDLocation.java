// Stand-in for the Baidu location SDK (com.baidu.location): one fix; a failed fix has latitude/longitude Double.MIN_VALUE.
package com.baidu.location;

/**
 * Unlike Baidu's BDLocation, this stub has no public setters; only code in this package can set
 * these fields.
 */
public class BDLocation {
    double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
    float radius, direction;
    String province, city, district, street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
