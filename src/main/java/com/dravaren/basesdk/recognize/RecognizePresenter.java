/*
 * Contract for frame recognition and book lookup. Implementations expect init first, then
 * onInitialized after authorization, then recognize, getBookInfo or reUploadFrame calls, and
 * release at the end.
 */
package com.dravaren.basesdk.recognize;

import com.dravaren.basesdk.api.BookInfoCallback;
import com.dravaren.basesdk.api.RecognizeCallback;

/**
 * 识别器：上传图片帧识别，查询绘本信息
 */
public interface RecognizePresenter {

    void init();

    /**
     * 登录授权成功后调用
     */
    void onInitialized();

    void release();

    void recognize(byte[] data, boolean needOcr, RecognizeCallback callback);

    void getBookInfo(int bookId, BookInfoCallback callback);

    /**
     * 重新上传最近一帧
     */
    void reUploadFrame();
}
