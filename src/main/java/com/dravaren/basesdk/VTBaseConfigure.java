/*
 * Holds process-wide device-ID settings: the identifier scheme that device-ID setup reads,
 * DRAVAREN_ID unless changed, and a pass-through that records a caller-chosen device ID.
 */
package com.dravaren.basesdk;

import com.dravaren.basesdk.device.DeviceIdHelper;
import com.dravaren.basesdk.common.UdidType;

public class VTBaseConfigure {

    private static UdidType udidType = UdidType.DRAVAREN_ID;

    public static UdidType getUdidType() {
        return udidType;
    }

    public static void setUdidType(UdidType udidType) {
        VTBaseConfigure.udidType = udidType;
    }

    /**
     * 自定义deviceID，例如厂商自己随机生成的的deviceID
     */
    public static void customizeDeviceID(String deviceId) {
        DeviceIdHelper.setCustomDeviceId(deviceId);
    }
}
