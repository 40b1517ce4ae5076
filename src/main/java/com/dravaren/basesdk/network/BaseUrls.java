/*
 * Resolves the server base URLs from JVM system properties, falling back to a local default. The
 * recognize URL falls back to whatever the app URL resolves to.
 */
package com.dravaren.basesdk.network;

/**
 * 服务器地址设置。系统属性 dravaren.appBaseUrl（应用与license服务器）和 dravaren.recognizeBaseUrl
 * （识别服务器，缺省同前者）指向本机上的服务；以 "/" 结尾。首次使用NetworkClient时读取一次。
 */
public class BaseUrls {

    private static final String DEFAULT_BASE_URL = "http://localhost:8091/";

    public static String getAppBaseUrl() {
        return System.getProperty("dravaren.appBaseUrl", DEFAULT_BASE_URL);
    }

    public static String getRecognizeBaseUrl() {
        return System.getProperty("dravaren.recognizeBaseUrl", getAppBaseUrl());
    }
}
