/*
 * Returns a random int in [0, range) from a new Random on each call; nextInt throws for zero or
 * negative range.
 */
package com.norritra.greenlightpi.utils;

import java.util.Random;

public class BaseCommonUtils {
    /**
     * @param range 随机数范围
     * @return 返回从0到range-1的随机数
     */
    public static int makeRandom(int range) {
        Random r = new Random();
        return r.nextInt(range);
    }
}
