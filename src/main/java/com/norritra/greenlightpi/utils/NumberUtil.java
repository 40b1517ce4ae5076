/*
 * Static helpers for parsing ints with a fallback, taking a minimum, comparing ints, and
 * formatting prices and like counts as text.
 */
package com.norritra.greenlightpi.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberUtil {

	/**
	 * 尝试把一个String对象转换为int类型的数字, 如果分析出现了异常, 则返回默认值
	 */
	public static int parseInt(String s, int def) {
		// Null or empty text returns def before parsing; text such as 12a returns def through the
		// caught exception.
		if (TextUtils.isEmpty(s)) return def;
		try {
			return Integer.parseInt(s);
		}
		catch (NumberFormatException ignored) {
			return def;
		}
	}

	public static int min(int... nums) {
		// An empty argument list returns -1, the same value as a real minimum of -1.
		if (nums.length == 0) return -1;
		int min = nums[0];
		for (int i = 1; i < nums.length; i++) {
			min = Math.min(min, nums[i]);
		}
		return min;
	}

	private static DecimalFormat mPriceDecimalFormat;

	/**
	 * 格式化一个浮点数值, 最多保留2位小数
	 */
	public static String formatPrice(double num) {
		// Created on first use and then reused; keeps up to two decimals and drops trailing zeros,
		// so 12.50 gives 12.5 and 3.0 gives 3.
		if (mPriceDecimalFormat == null) mPriceDecimalFormat = new DecimalFormat("0.##");
		return mPriceDecimalFormat.format(num);
	}

	/**
	 * 对点赞数进行格式化
	 */
	public static String formatLikeNum(int likeNum) {
		if (likeNum < 1000) {
			return String.valueOf(likeNum);
		}
		else if (likeNum < 10000) {
			DecimalFormat format = new DecimalFormat("0.#");
			// One decimal in thousands: 1234 gives 1.2k, and 9999 rounds up to 10k.
			return format.format(likeNum / 1000.0f) + "k";
		}
		else if (likeNum < 1000000) {
			DecimalFormat format = new DecimalFormat("0");
			// Whole thousands: 56789 gives 57k. Millions follow the same pattern, so 2500000 gives
			// 2.5m and 12345678 gives 12m.
			return format.format(likeNum / 1000.0f) + "k";
		}
		else if (likeNum < 10000000) {
			DecimalFormat format = new DecimalFormat("0.#");
			return format.format(likeNum / 1000000.0f) + "m";
		}
		else {
			DecimalFormat format = new DecimalFormat("0");
			return format.format(likeNum / 1000000.0f) + "m";
		}
	}

	/**
	 * 参考Integer.compare
	 */
	public static int compare(int x, int y) {
		return (x < y) ? -1 : ((x == y) ? 0 : 1);
	}

}
