/*
 * Callbacks for each stage of a book's resource package: prepare, start, progress as curPos, end,
 * unzip start, completion or error, and failure, each tagged with the book id and fg.
 */
package com.dravaren.vtbrsdk.listener;

/**
 * 绘本资源下载监听，fg表示是否为当前识别的绘本
 */
public interface IDownloadListener {

    void onDownloadPrepare(int bookId, boolean fg);

    void onDownloadStart(int bookId, boolean fg);

    void onDownloading(int curPos, int bookId, boolean fg);

    void onDownloadEnd(int bookId, boolean fg);

    void onUnzipStart(int bookId, boolean fg);

    void onUnzipComplete(int bookId, boolean fg);

    void onUnzipError(int bookId, String errorMsg, boolean fg);

    void onDownloadFail(int bookId, boolean fg);
}
