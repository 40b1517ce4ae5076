/*
 * Wraps one shared Gson instance; Gson is thread-safe, so every caller can reuse it.
 */
package com.norritra.greenlightpi.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Json 与对象互转（Gson）
 */
public class Convert {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return GSON.fromJson(reader, typeOfT);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> classOfT) {
        // Builds the runtime type List<classOfT>, so the elements come back as classOfT objects
        // instead of generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, classOfT).getType());
    }
}
