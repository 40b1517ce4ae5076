package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/**
 * Stand-in for utilcode 1.x's RegexUtils (com.blankj.utilcode; the only served build, 1.30.7, is an
 * AndroidX build).
 */
public final class RegexUtils {

    /** Mainland China mobile numbers: 11 digits, 1 then 3 to 9. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    /**
     * Broader than utilcode, which lists its allowed prefixes.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
