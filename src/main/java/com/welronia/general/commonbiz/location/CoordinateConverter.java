/*
 * Converts one coordinate pair with a closed-form formula and no lookup tables. It takes latitude
 * first and returns a new two-element array.
 */
package com.welronia.general.commonbiz.location;

/**
 * 坐标转换：百度坐标(bd09ll) 转 国测局坐标(gcj02)，供外部地图导航使用
 */
public class CoordinateConverter {
    /**
     * Scale factor for the small sine and cosine correction terms below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * @return [0] 纬度, [1] 经度 (gcj02)
     */
    public static double[] convert(double lat, double lng) {
        // Removes the fixed offsets first; an input of lat 0.006, lng 0.0065 gives x = y = 0, so z
        // = 0 and the result is [0, 0].
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // z is the corrected radius and theta the corrected angle; sin gives latitude and cos
        // gives longitude, in the same order as the input.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
