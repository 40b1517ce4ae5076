/*
 * Reports whether a feedback upload succeeded, or gives its failure code and message.
 */
package com.dravaren.basesdk.api;

/**
 * 反馈上传结果回调
 */
public interface FeedbackCallback {

    void onFeedbackSuccess();

    void onFeedbackFail(int code, String msg);
}
