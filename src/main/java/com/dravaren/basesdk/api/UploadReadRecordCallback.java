/*
 * Reports whether a reading-record upload succeeded, or gives its failure code and message.
 */
package com.dravaren.basesdk.api;

/**
 * 阅读记录上传结果回调
 */
public interface UploadReadRecordCallback {

    void onUploadReadRecordSuccess();

    void onUploadReadRecordFail(int code, String msg);
}
