/*
 * Wraps android.util.Log with a VTBR- tag prefix; debug and info lines are dropped until init is
 * called, while warnings and errors always go out.
 */
package com.dravaren.vtbrsdk.utils;

import android.util.Log;

/**
 * 绘本SDK日志。init之前只输出警告和错误。
 */
public class LogUtil {
    private static final String PREFIX = "VTBR-";
    /**
     * Nothing in this class sets it back to false, so after init debug output stays on for the
     * rest of the process.
     */
    private static boolean sDebug = false;

    public static void init() {
        sDebug = true;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(PREFIX + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(PREFIX + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
