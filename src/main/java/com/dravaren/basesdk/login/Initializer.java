/*
 * Contract for logging the SDK in with a license key, reporting the result through
 * InitializeCallback, and tearing the login down again.
 */
package com.dravaren.basesdk.login;

import android.content.Context;

import com.dravaren.basesdk.api.InitializeCallback;

/**
 * SDK授权登录
 */
public interface Initializer {

    void init(Context context, String licenseKey, InitializeCallback callback);

    void release();

    /**
     * @return 登录并取得设备参数后为true
     */
    boolean isAuthorized();
}
