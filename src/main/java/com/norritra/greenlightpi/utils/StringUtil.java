/*
 * Null compares as the empty string, and order comes from a Collator for Locale.CHINA.
 */
package com.norritra.greenlightpi.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * 字符串比较（中文按拼音顺序）
 */
public class StringUtil {

    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    public static int compare(String a, String b) {
        return COLLATOR.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
