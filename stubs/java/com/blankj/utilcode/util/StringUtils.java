package com.blankj.utilcode.util;

/**
 * Stand-in for utilcode 1.x's StringUtils (com.blankj.utilcode; the only served build, 1.30.7, is an
 * AndroidX build).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
