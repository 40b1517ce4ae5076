/*
 * Runs a single high-accuracy AMap location request and hands the first result to the caller's
 * listener. The client is set to a 2000 ms interval, but the wrapping listener stops and destroys
 * it on its first callback, so at most one location is delivered. The returned client is therefore
 * already destroyed once that result arrives.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtil {

    /**
     * 开始定位，在定位完成后, 调用listener. 定位一次
     */
    public static AMapLocationClient startLocation(Context context, final AMapLocationListener locationListener) {
        final long startTimeMillis = System.currentTimeMillis();
        final AMapLocationClient mlocationClient = new AMapLocationClient(context);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                long endTimeMillis = System.currentTimeMillis();
                // Milliseconds from the start of the request to the first callback, printed to
                // standard output.
                long l = endTimeMillis - startTimeMillis;
                System.out.println("Locating Time : " + l);
                //结束定位后, 释放资源
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
                // A null listener is allowed; the client is still released.
                if (locationListener != null) {
                    locationListener.onLocationChanged(aMapLocation);
                }
            }
        });
        mlocationClient.startLocation();
        return mlocationClient;
    }
}
