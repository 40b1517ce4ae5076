/*
 * Builds a device identifier according to the chosen UdidType and persists it through
 * DeviceIdStorage only when nothing is stored yet, so later calls keep the first saved value. A
 * custom ID wins over the computed one, but only if set before that first save. getDeviceId always
 * reads from storage, not from the computed field. getDeviceIdentifier separately builds a
 * device-type string from Build fields.
 */
package com.dravaren.basesdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.dravaren.basesdk.common.UdidType;
import com.dravaren.basesdk.common.utils.LogUtil;

public class DeviceIdHelper {
    private static final String TAG = "a";

    private static String deviceId;
    private static String deviceIdCache;
    /**
     * Must be set before the first initDeviceId; once an ID is stored, later custom IDs are never
     * written.
     */
    private static String customDeviceId;
    private static boolean isDemoMode = false;

    public static void initDeviceId(Context context, UdidType type) {
        switch (type) {
            case MAC_ADDRESS:
                deviceId = MacAddressHelper.getMacAddress(context);
                break;
            case SERIAL_NUMBER:
                deviceId = getSerialNumber();
                break;
            case DRAVAREN_ID:
            default:
                // Example: with the placeholder MAC this gives "020000000000_" followed by the
                // Android ID.
                deviceId = MacAddressHelper.getMacAddress(context) + "_" + getAndroidId(context);
                break;
        }

        // 只在尚未保存deviceId时写入，自定义的deviceId优先
        if (getDeviceId(context) == null) {
            if (customDeviceId != null) {
                DeviceIdStorage.saveDeviceId(context, customDeviceId);
            } else {
                DeviceIdStorage.saveDeviceId(context, deviceId);
            }
        }
    }

    @Nullable
    public static String getDeviceId(Context context) {
        // Storage is read twice, once for the log and once for the result.
        LogUtil.d(TAG, "deviceID=" + DeviceIdStorage.loadDeviceId(context));
        return DeviceIdStorage.loadDeviceId(context);
    }

    public static void setCustomDeviceId(String deviceId) {
        customDeviceId = deviceId;
    }

    private static String getModel() {
        // Example: a model of "Pixel 4 XL" becomes "pixel4xl".
        return Build.MODEL.replaceAll(" ", "").toLowerCase();
    }

    public  static String getDeviceIdentifier() {
        String device = "";

        String VTKIT_M3_NAME = "rk312x";

        String model = getModel();
        String thisDevice = model.replaceAll(" ", "").toLowerCase();

        // A substring match, so any model containing "rk312x" takes this branch; normalizing again
        // is harmless because it gives the same string.
        if (thisDevice.contains(VTKIT_M3_NAME)) {
            if (isDemoMode) {
                device = "DEMO_I6s";
            } else {
                device = Build.ID.replaceAll(" ", "").toLowerCase()
                        + "_" + Build.MODEL.replaceAll(" ", "").toLowerCase();
            }

        } else {
            if (isDemoMode) {
                device = "USB_A3";

            } else {
                device = Build.BRAND.replaceAll(" ", "").toLowerCase()
                        + "_" + Build.MODEL.replaceAll(" ", "").toLowerCase();
            }
        }

        return device;
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("MissingPermission")
    private static String getSerialNumber() {
        String serial = "unknown";
        try {
            // From API 26 the serial comes from getSerial, which may throw without permission; any
            // exception leaves the value "unknown".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
        } catch (Exception ignored) {

        }
        return serial;
    }
}
