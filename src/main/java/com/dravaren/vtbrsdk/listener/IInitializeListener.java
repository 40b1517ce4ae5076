/*
 * Reports whether SDK initialization succeeded, or failed with a code and a message.
 */
package com.dravaren.vtbrsdk.listener;

/**
 * SDK初始化结果监听
 */
public interface IInitializeListener {

    void onInitFail(int code, String msg);

    void onInitSuccess();
}
