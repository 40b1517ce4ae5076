/*
 * Single-field model returned inside a BaseEntity by getDeviceEdgeConfig; huibenUrl may be null.
 */
package com.dravaren.basesdk.network.entity;

import java.io.Serializable;

/**
 * 设备配置：阅读记录页面（绘本）地址
 */
public class DeviceEdgeConfigEntity implements Serializable {
    private String huibenUrl;

    public String getHuibenUrl() {
        return huibenUrl;
    }
}
