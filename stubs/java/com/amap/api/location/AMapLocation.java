// Stand-in: one location fix (com.amap.api.location), a plain holder.
package com.amap.api.location;

/**
 * 类描述：定位结果
 * errorCode 0 = success (city set); otherwise no city.
 */
public class AMapLocation {

    private final int errorCode;
    private final String city;

    public AMapLocation(int errorCode, String city) {
        this.errorCode = errorCode;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
