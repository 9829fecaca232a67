// Stand-in: the location client (com.amap.api.location); reports the city named by a system property, no positioning.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 类描述：定位客户端
 * startLocation() posts one fix to the listener on the main thread: the city is the system
 * property "southernfarmers.location.city" (default "北京市"), error code 0. When the property is
 * set to an empty string the fix fails instead (error code 12, no city). stopLocation() and
 * onDestroy() cancel a fix not yet delivered. The context may be null.
 */
public class AMapLocationClient {

    public static final String CITY_PROPERTY = "southernfarmers.location.city";
    public static final String DEFAULT_CITY = "北京市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            String city = System.getProperty(CITY_PROPERTY, DEFAULT_CITY);
            listener.onLocationChanged(city.isEmpty() ? new AMapLocation(12, null) : new AMapLocation(0, city));
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }
}
