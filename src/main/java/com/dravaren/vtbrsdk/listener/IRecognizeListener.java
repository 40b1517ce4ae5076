/*
 * Receives the outcome of recognition and of the book info lookup that follows it; returning true
 * from either success method stops the SDK's own follow-up steps.
 */
package com.dravaren.vtbrsdk.listener;

import com.dravaren.vtbrsdk.model.VTBRBookDataModel;

/**
 * 识别结果监听，在主线程回调
 */
public interface IRecognizeListener {

    /**
     * @return true 拦截，SDK不再查询绘本信息和播放音频
     */
    boolean onRecognizeSuccess(VTBRBookDataModel bookDataModel);

    void onRecognizeFail(int code, String msg);

    /**
     * @return true 拦截，SDK不再下载资源和播放音频
     */
    boolean onGetBookInfoSuccess(int bookId, boolean isNeedDownload);

    void onGetBookInfoFail(int code, String msg);
}
