package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Stand-in for utilcode 1.x's LogUtils (com.blankj.utilcode; the only served build, 1.30.7, is an
 * AndroidX build): logs under the calling class's simple name.
 */
public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Logs a plain line only; utilcode adds a border, the thread and the call site by default.
     */
    public static void i(Object... contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String name = caller.getClassName();
        String tag = name.substring(name.lastIndexOf('.') + 1);
        int inner = tag.indexOf('$');
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            sb.append(sb.length() > 0 ? " " : "").append(o);
        }
        Log.i(inner > 0 ? tag.substring(0, inner) : tag, sb.toString());
    }
}
