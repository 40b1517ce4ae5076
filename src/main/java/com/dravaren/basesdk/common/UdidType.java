package com.dravaren.basesdk.common;

/**
 * 设备唯一标识的生成方式
 */
public enum UdidType {
    /**
     * Wi-Fi MAC地址
     */
    MAC_ADDRESS,
    /**
     * 设备序列号
     */
    SERIAL_NUMBER,
    /**
     * MAC地址 + "_" + ANDROID_ID
     */
    DRAVAREN_ID
}
