/*
 * Delivers a frame's recognition result together with its round-trip time, or a failure code and
 * message; network failures arrive as HttpErrCode values.
 */
package com.dravaren.basesdk.api;

import com.dravaren.basesdk.network.entity.RecognizeEntity;

/**
 * 图片帧识别结果回调，在主线程回调
 */
public interface RecognizeCallback {

    /**
     * @param brsBean 识别结果
     * @param elapsed 从发起识别到收到结果的耗时（毫秒）
     */
    void onRecognizeSuccess(RecognizeEntity.BrsBean brsBean, long elapsed);

    void onRecognizeFail(int code, String msg);
}
