// Stand-in: location callback (com.amap.api.location).
package com.amap.api.location;

/**
 * 类描述：定位回调
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
