/*
 * Reports the outcome of SDK initialization: either success, or a failure code and message.
 */
package com.dravaren.basesdk.api;

/**
 * SDK初始化（登录与设备参数）结果回调
 */
public interface InitializeCallback {

    void onInitFail(int code, String msg);

    void onInitSuccess();
}
