/*
 * Delivers the license string returned by a QR-code lookup, or a failure code and message; the
 * failure codes are listed on the fail method.
 */
package com.dravaren.basesdk.api;

/**
 * 二维码授权（license查询）结果回调
 */
public interface QRCodeAuthCallback {

    void onQRCodeAuthSuccess(String license);

    /**
     * @param code 70001 license无效，70002 license已达上限，70003 授权失败，其它为网络错误
     */
    void onQRCodeAuthFail(int code, String msg);
}
