/*
 * Wraps one named preferences file for typed reads and writes. Every method reopens the file
 * through the application context, so the instance keeps its Context only for that lookup. Besides
 * plain values, it stores string lists as numbered keys plus a count, and bitmaps as Base64 JPEG
 * text. The eye-mode and open-view flags are built on top of the boolean and int helpers.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtils {
	private Context context;
	private static SharedPreferencesUtils sharedPreferencesUtils;
	private static final String CACHE_FILE_NAME = "WTHUIBEN";
	private static final String SHAR_KEY_OPEN_EYE_MODE = "SHAR_KEY_OPEN_EYE_MODE";
	private static final String SHAR_KEY_OPEN_VIEW = "SHAR_KEY_OPEN_VIEW";

	/**
	 * The Context from the first call is kept for the rest of the process, and contexts passed
	 * later are ignored. Only its application context is ever used.
	 */
	public static synchronized SharedPreferencesUtils getInstance(Context context) {
		if (sharedPreferencesUtils == null) {
			synchronized (SharedPreferencesUtils.class) {
				if (sharedPreferencesUtils == null) {
					sharedPreferencesUtils = new SharedPreferencesUtils(context);
				}
			}
		}
		return sharedPreferencesUtils;
	}

	private SharedPreferencesUtils(Context context) {
		this.context = context;
	}

	/**
	 * Reads the same file without the singleton, for callers that only have a Context at hand.
	 */
	public static String getString(Context context,String key,String defaultValue) {
		return context.getApplicationContext().getSharedPreferences(CACHE_FILE_NAME, 0).getString(key, defaultValue);
	}

	private SharedPreferences getSharedPreferences() {
		return context.getApplicationContext().getSharedPreferences(CACHE_FILE_NAME, 0);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		SharedPreferences sp = getSharedPreferences();
		return sp.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putBoolean(key, value).apply();
	}

	public void putString(String key, String value) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putString(key, value).apply();
	}

	public void remove(String key) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().remove(key).apply();
	}

	public String getString(String key, String defaultValue) {
		SharedPreferences sp = getSharedPreferences();
		return sp.getString(key, defaultValue);
	}

	public void putInt(String key, int value) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putLong(key, value).apply();
	}

	public int getInt(String key, int defaultValue) {
		SharedPreferences sp = getSharedPreferences();
		return sp.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		SharedPreferences sp = getSharedPreferences();
		return sp.getLong(key, defaultValue);
	}

	/**
	 * 存储数组
	 * 
	 * @param key
	 *            键名
	 * @param list
	 *            数组内容
	 */
	public void putArray(String key, List<String> list) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		// The count goes under one fixed key, not one built from key. getArray therefore reads
		// whatever size the latest putArray wrote, whatever key that call used.
		editor.putInt("Status_size", list.size());
		for (int i = 0; i < list.size(); i++) {
			editor.remove(key + i);
			// Entries are named key plus index: key "tag" with ["a","b"] gives tag0 = "a", tag1 =
			// "b" and a count of 2. Older entries past the new size stay stored but are not read
			// back.
			editor.putString(key + i, list.get(i));
		}
		// commit writes synchronously and blocks until it is done, unlike the apply used by the
		// other setters.
		editor.commit();
	}

	/**
	 * 读取数组
	 * 
	 * @param key
	 *            键名，get时，必须传值使用
	 * @return 返回string类型的list数组
	 */
	public List<String> getArray(String key) {
		SharedPreferences prefs = getSharedPreferences();
		int size = prefs.getInt("Status_size", 0);
		List<String> list = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			// An index with no stored entry adds null, so the list always has exactly size
			// elements.
			list.add(prefs.getString(key + i, null));
		}
		return list;
	}

	public void setIsOpenEyeMode(boolean value) {
		putBoolean(SHAR_KEY_OPEN_EYE_MODE, value);
	}

	public boolean isOpenEyeMode() {
		return getBoolean(SHAR_KEY_OPEN_EYE_MODE, false);
	}

	public void setOpenView(int value) {
		putInt(SHAR_KEY_OPEN_VIEW, value);
	}

	public int getOpenView() {
		return getInt(SHAR_KEY_OPEN_VIEW, 0);
	}

	public void putBitmap(String key, Bitmap bitmap) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// JPEG at quality 50 drops any transparency and loses detail, so the bitmap read back is
		// not identical to the one stored.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
		String bitmap64 = new String(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
		editor.putString(key, bitmap64);
		editor.apply();
	}

	public Bitmap getBitmap(String key) {
		String productImage = "";
		SharedPreferences preferences = getSharedPreferences();
		productImage = preferences.getString(key, "");
		// With no stored value, the empty default decodes to no bytes, and BitmapFactory then
		// returns null instead of throwing.
		InputStream stream = new ByteArrayInputStream(Base64.decode(productImage.getBytes(), Base64.DEFAULT));
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		return bitmap;
	}

}
