package com.dravaren.vtbrsdk;

import com.dravaren.basesdk.VTBaseConfigure;
import com.dravaren.basesdk.common.UdidType;
import com.dravaren.vtbrsdk.utils.PathUtil;

/**
 * SDK 配置
 */
public class VTBRConfigure {
    
    /**
     * 设置SDK唯一标识类型
     *
     * @param type 设备唯一标识类型
     */
    public static void setUdidType(final UdidType type) {
        // A static setting passed to the base SDK, not tied to any VTBRSDKManager instance.
        VTBaseConfigure.setUdidType(type);
    }
    
    /**
     * 用于自定义存放 SDK 资源文件路径
     *
     * @param dstDirName 自定义目录名称
     */
    public static void customizeAppFilesPath(final String dstDirName) {
        PathUtil.customizeAppFilesPath(dstDirName);
    }
    
    /**
     * 用于自定义deviceId
     *
     * @param deviceId 自定义设备id
     */
    public static void customizeDeviceID(final String deviceId) {
        // Passed through unchanged; no checks are made here.
        VTBaseConfigure.customizeDeviceID(deviceId);
    }
}
