/*
 * Typed get and put helpers over one SharedPreferences file named "config", opened in private mode
 * from the application context. The file is opened lazily on first use through a holder class and
 * then shared by every call. Writes use apply, so the in-memory values change at once and reach
 * disk asynchronously. Objects and lists are stored as JSON strings through Convert, and doubles
 * as the bits of a long. The helpers are protected, so callers reach them through subclasses or
 * the same package.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.Convert;

import java.util.ArrayList;
import java.util.List;

public class BaseSP {
    /***
     * 提供当前的Context
     *
     * @return 私有的applicationContext
     */
    private static Context getCtx() {
        return BaseApplication.getInstance().getApplicationContext();
    }

    private static String toJsonString(Object o) {
        return Convert.toJson(o);
    }

    private static <T> T fromJson(String json, Class<T> classesOfT) {
        return Convert.fromJson(json, classesOfT);
    }

    private static <T> List<T> fromJsonArray(String json, Class<T> classOfT) {
        return Convert.fromJsonArray(json, classOfT);
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE once, thread-safely, the first time getSP touches
     * this class, so BaseApplication must have its instance by then.
     */
    private static class SharedPreferencesSingletonHolder {
        private static final SharedPreferences INSTANCE = BaseApplication.getInstance().getApplicationContext().
                getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSP() {
        return SharedPreferencesSingletonHolder.INSTANCE;
    }

    /**
     * Each call returns a fresh Editor, so each put applies only its own key.
     */
    private static SharedPreferences.Editor edit() {
        return getSP().edit();
    }

    protected static void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    protected static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }


    protected static void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    protected static int getInt(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    protected static void putLong(String key, long value) {
        edit().putLong(key, value).apply();
    }

    protected static long getLong(String key, long defValue) {
        return getSP().getLong(key, defValue);
    }

    /**
     * SharedPreferences has no double type, so the raw IEEE 754 bits are stored; for example, 1.0
     * is stored as the long 0x3FF0000000000000 and read back exactly.
     */
    protected static void putDouble(String key, double value) {
        putLong(key, Double.doubleToLongBits(value));
    }

    protected static double getDouble(String key, double defValue) {
        // The default is converted to bits as well, so a missing key returns defValue unchanged.
        return Double.longBitsToDouble(getLong(key, Double.doubleToLongBits(defValue)));
    }

    protected static void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    protected static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    protected static void putJsonObject(String key, Object object) {
        String json = "";
        // A null object is written as an empty string; getJsonObject reads that back as null and
        // getJsonArray as an empty list.
        if (object == null) {
            json = "";
        } else {
            json = toJsonString(object);
        }
        edit().putString(key, json).apply();
    }

    protected static <T> T getJsonObject(String key, Class<T> elementType) {
        String json = getSP().getString(key, null);
        T tObject = null;
        if (!TextUtils.isEmpty(json)) {
            tObject = fromJson(json, elementType);
        }
        return tObject;
    }

    /**
     * Lists share the object path; read them with getJsonArray so that Convert is given the
     * element type.
     */
    protected static <T> void putJsonArray(String key, List<T> object) {
        putJsonObject(key, object);
    }

    /**
     * Starts from an empty list, so a missing or empty value yields an empty list instead of null.
     */
    protected static <T> List<T> getJsonArray(String key, Class<T> elementType) {
        List<T> result = new ArrayList<T>();
        String json = getSP().getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            result = fromJsonArray(json, elementType);
        }
        return result;
    }
}
