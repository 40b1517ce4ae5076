/*
 * Persists and reads the device ID under key "deviceId" in the private "dravaren"
 * SharedPreferences file; loadDeviceId returns null until something is saved.
 */
package com.dravaren.basesdk.device;

import android.content.Context;
import android.support.annotation.Nullable;

public class DeviceIdStorage {
    /**
     * apply writes to disk asynchronously, but the in-memory value updates at once, so an
     * immediate load sees it.
     */
    public static void saveDeviceId(Context context, String deviceId) {
        context
                .getSharedPreferences("dravaren", Context.MODE_PRIVATE)
                .edit()
                .putString("deviceId", deviceId)
                .apply();
    }

    @Nullable
    public static String loadDeviceId(Context context) {
        return context
                .getSharedPreferences("dravaren", Context.MODE_PRIVATE)
                .getString("deviceId", null);
    }
}
