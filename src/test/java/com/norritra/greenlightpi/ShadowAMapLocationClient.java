/*
 * Robolectric shadow that stands in for AMapLocationClient by keeping a static list of the
 * instances that are locating. startLocation adds an instance to the list, while stopLocation and
 * onDestroy remove it, and the resetter empties the list between tests. locate builds a fresh
 * AMapLocation for each listed client and passes it to the listener that client stored through
 * setLocationListener. locating reports whether any client is still waiting.
 */
package com.norritra.greenlightpi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Location is a device: AMap's client binds its own remote service, which never answers under
 * Robolectric. With this shadow (and com.amap.api.location instrumented) a test gives the place
 * the user is at to the listeners of the clients that are locating.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    /**
     * Shared by all shadow instances. A client whose startLocation is called twice appears twice,
     * and each stop or destroy removes only one of those entries.
     */
    private static final List<ShadowAMapLocationClient> LOCATING = new ArrayList<>();
    private AMapLocationListener listener;

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        LOCATING.add(this);
    }

    @Implementation
    protected void stopLocation() {
        LOCATING.remove(this);
    }

    @Implementation
    protected void onDestroy() {
        LOCATING.remove(this);
    }

    @Resetter
    public static void reset() {
        LOCATING.clear();
    }

    /** The device finds itself at lng, lat in city; errorCode 0 is a fix, others a failure. */
    public static void locate(double lng, double lat, String city, int errorCode) {
        // Iterates over a copy because a listener may stop or destroy its client while handling
        // the location, which changes LOCATING.
        for (ShadowAMapLocationClient client : new ArrayList<>(LOCATING)) {
            AMapLocation location = new AMapLocation("gps");
            location.setLongitude(lng);
            location.setLatitude(lat);
            location.setCity(city);
            location.setErrorCode(errorCode);
            client.listener.onLocationChanged(location);
        }
    }

    /** Whether some client is waiting for a place. */
    public static boolean locating() {
        return !LOCATING.isEmpty();
    }
}
