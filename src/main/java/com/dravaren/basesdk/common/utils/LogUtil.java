/*
 * A thin wrapper over android.util.Log that prefixes every tag with VTBase-, so the tag
 * DeviceParams logs as VTBase-DeviceParams.
 */
package com.dravaren.basesdk.common.utils;

import android.util.Log;

/**
 * 基础SDK日志
 */
public class LogUtil {
    private static final String PREFIX = "VTBase-";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
