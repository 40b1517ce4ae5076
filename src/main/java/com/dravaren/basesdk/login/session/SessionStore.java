/*
 * Holds process-wide session state in static fields: the cookie list, the access token and openId
 * from login, and the huiben URL from the edge-config request. Writers and readers share these
 * fields directly, with no locking. The token and openId getters turn an unset value into an empty
 * string, while the URL getter can return null.
 */
package com.dravaren.basesdk.login.session;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * 缓存HTTP请求中的Cookies
 * 提供获取Cookies，及封装Cookies的方法
 */

public class SessionStore {
    // 使用List<Cookie> 保存Cookies， Cookie是OkHTTP封装的一个对象
    private static List<Cookie> cookies = new ArrayList<>();

    /**
     * 设置cookies
     *
     * @param cks 待设置的cookies
     */
    public static void setCookies(List<Cookie> cks) {
        // Null or empty input is ignored, so the previously stored cookies stay in place instead
        // of being cleared.
        if (cks == null || cks.isEmpty()) {
            return;
        }
        // Replaces the contents of the existing list rather than the list object, so references
        // already handed out by getCookies see the new cookies.
        cookies.clear();
        cookies.addAll(cks);
    }

    /**
     * 获取cookies
     *
     * @return cookies
     */
    public static List<Cookie> getCookies() {
        // Returns the stored list itself, so changes made by callers alter the shared state.
        return cookies;
    }

    /**
     * 读取cookies
     *
     * @return cookie的值
     */
    public static String getCookieHeader() {
        if (cookies.isEmpty()) {
            return "";
        }
        // Only the first cookie is used; a cookie named sid with value abc gives "sid=abc".
        return cookies.get(0).name() + "=" + cookies.get(0).value();
    }

    private static String accessToken = null;

    /**
     * 获取登录凭证
     *
     * @return String
     */
    public static String getAccessToken() {
        // An unset token reads as an empty string, never null.
        if (accessToken == null) {
            return "";
        }
        return accessToken;
    }

    /**
     * 设置登录凭证
     *
     * @param aToken 数据
     */
    public static void setAccessToken(String aToken) {
        accessToken = aToken;
    }

    private static String openId = null;

    /**
     * 获取openId
     *
     * @return String
     */
    public static String getOpenId() {
        if (openId == null) {
            return "";
        }
        return openId;
    }

    /**
     * 设置openId
     *
     * @param id 字符串
     */
    public static void setOpenId(String id) {
        openId = id;
    }

    private static String huibenUrl = null;

    /**
     * 获取huibenUrl
     *
     * @return String
     */
    @Nullable
    public static String getHuibenUrl() {
        // Stays null until an edge-config request succeeds with data.
        return huibenUrl;
    }

    /**
     * 设置huibenUrl
     *
     * @param url 字符串
     */
    public static void setHuibenUrl(String url) {
        huibenUrl = url;
    }
}
