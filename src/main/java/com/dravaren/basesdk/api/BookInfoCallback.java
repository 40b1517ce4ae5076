/*
 * Receives the outcome of a book-info lookup: the entity on success, or an error code and message.
 */
package com.dravaren.basesdk.api;

import com.dravaren.basesdk.network.entity.BookInfoEntity;

/**
 * 绘本信息查询结果回调，在主线程回调
 */
public interface BookInfoCallback {

    void onGetBookSuccess(BookInfoEntity bookInfoEntity);

    void onGetBookFail(int errorCode, String errorMsg);
}
