/*
 * Holds the device parameters the server sends as a JSON object, flattened into string key-value
 * pairs in one shared static map. setupParamsFromStr replaces the whole map and getParams hands
 * out copies. Both are synchronized on the class, so a reader never sees a half-filled map.
 */
package com.dravaren.basesdk.common;

import com.dravaren.basesdk.common.utils.LogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器下发的设备参数（JSON对象，如 {"quality":"80"}），识别请求会原样带上这些参数
 */
public class DeviceParams {
    private static final String TAG = "DeviceParams";

    private static final HashMap<String, String> params = new HashMap<>();

    /**
     * 解析并保存参数，解析失败时参数为空
     */
    public static synchronized void setupParamsFromStr(String parameters) {
        // The map is cleared first, so a null, empty or malformed string leaves none of the
        // parameters from an earlier call.
        params.clear();
        if (parameters == null || parameters.isEmpty()) {
            return;
        }
        try {
            JsonObject object = JsonParser.parseString(parameters).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                // Primitives keep their raw text, while nested objects and arrays become JSON
                // text; e.g. {"quality":80,"roi":[1,2]} gives quality=80 and roi=[1,2].
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "bad parameters: " + e.getMessage());
        }
    }

    /**
     * @return 参数的副本
     */
    public static synchronized HashMap<String, String> getParams() {
        return new HashMap<>(params);
    }
}
