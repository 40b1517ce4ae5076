/*
 * Reads typed values from an Intent's extras without throwing on a null Intent or a missing key.
 * Most getters follow one path: a null Intent gives the default or null, a key reported by
 * hasExtra is read through the Intent's own getter, and otherwise the Bundle from getExtras is
 * consulted, falling back to the default when that Bundle is null or lacks the key.
 * getIntArrayExtra skips the Bundle step.
 */
package com.norritra.greenlightpi.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 附加数据的工具类, 用来从Intent中获取附加数据, 如果Intent中找不到附加数据, 则用默认值初始化
 */
public class ExtraUtil {

	public static String getStringExtra(Intent intent, String key, String def) {
		if (intent == null) return def;
		if (intent.hasExtra(key)) {//当Intent中有key对应的值时
			//如果返回null, 则用默认值填充
			String value = intent.getStringExtra(key);
			// A key that is present but mapped to null, or to a non-String value for which Bundle
			// returns null, still yields def.
			return value == null ? def : value;
		}
		else {//否则如果Bundle中有key对应的值时
			Bundle extras = intent.getExtras();
			if (extras == null) return def;
			//如果没有key对应的值则用默认值填充
			String value = extras.getString(key, def);
			//如果返回null, 则用默认值填充
			return value == null ? def : value;
		}
	}

	public static String[] getStringArrayExtra(Intent intent, String key, String[] def) {
		if (intent == null) return def;
		if (intent.hasExtra(key)) {
			String[] value = intent.getStringArrayExtra(key);
			return value == null ? def : value;
		}
		else {
			Bundle extras = intent.getExtras();
			if (extras == null) return def;
			String[] value = extras.getStringArray(key);
			return value == null ? def : value;
		}
	}

	public static int getIntExtra(Intent intent, String key, int def) {
		if (intent == null) return def;
		if (intent.hasExtra(key)) {
			// Primitive getters return def when the stored value has another type, since Bundle
			// answers a type mismatch with the default.
			return intent.getIntExtra(key, def);
		}
		else {
			Bundle extras = intent.getExtras();
			if (extras == null) return def;
			return extras.getInt(key, def);
		}
	}

	public static int[] getIntArrayExtra(Intent intent, String key) {
		// There is no default parameter: a null Intent or a missing key gives null, so callers
		// must check for null.
		if (intent == null) return null;
		if (intent.hasExtra(key)) {
			return intent.getIntArrayExtra(key);
		}
		return null;
	}

	public static byte getByteExtra(Intent intent, String key, byte def) {
		if (intent == null) return def;
		if (intent.hasExtra(key)) {
			return intent.getByteExtra(key, def);
		}
		else {
			Bundle extras = intent.getExtras();
			if (extras == null) return def;
			return extras.getByte(key, def);
		}
	}

	public static <T extends Serializable> T getSerializableExtra(Intent intent, String key) {
		if (intent == null) return null;
		if (intent.hasExtra(key)) {
			// The cast is unchecked because of erasure; if T does not match the stored object, the
			// ClassCastException appears where the caller assigns the result.
			@SuppressWarnings("unchecked") T serializable = (T) intent.getSerializableExtra(key);
			return serializable;
		}
		else {
			Bundle extras = intent.getExtras();
			if (extras == null) return null;
			@SuppressWarnings("unchecked") T serializable = (T) extras.getSerializable(key);
			return serializable;
		}
	}

	public static boolean getBooleanExtra(Intent intent, String key, boolean def) {
		if (intent == null) return def;
		if (intent.hasExtra(key)) {
			return intent.getBooleanExtra(key, def);
		}
		else {
			Bundle extras = intent.getExtras();
			if (extras == null) return def;
			return extras.getBoolean(key, def);
		}
	}

	public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String key) {
		if (intent == null) return null;
		if (intent.hasExtra(key)) {
			// The element type T is not checked against the stored list.
			return intent.getParcelableArrayListExtra(key);
		}
		else {
			Bundle extras = intent.getExtras();
			if (extras == null) return null;
			return extras.getParcelableArrayList(key);
		}
	}

	public static Parcelable[] getParcelableArrayExtra(Intent intent, String key) {
		if (intent == null) return null;
		if (intent.hasExtra(key)) {
			return intent.getParcelableArrayExtra(key);
		}
		else {
			Bundle extras = intent.getExtras();
			if (extras == null) return null;
			return extras.getParcelableArray(key);
		}
	}
}
