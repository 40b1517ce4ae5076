/*
 * Base class for book-resource downloaders. A subclass receives one DownloaderInfo per download
 * call and reports start, size, progress, completion, unzip stages and errors through the callback
 * given at construction.
 */
package com.dravaren.vtbrsdk.base;

import com.dravaren.vtbrsdk.download.DownloaderInfo;

/**
 * 绘本资源下载器基类：下载资源包并解压，进度经IVTDownloadCallback回调
 */
public abstract class AbstractVTDownload {

    public interface IVTDownloadCallback {

        void onStart(int bookId, int flag);

        void onFileSize(int bookId, long fileSize, int flag);

        void onProgress(int bookId, int curPos, int totalSize);

        void onComplete(int bookId, DownloaderInfo downloaderInfo, int status);

        void onUnzipStart(int bookId, DownloaderInfo downloaderInfo, int status);

        void onUnzipComplete(int bookId, DownloaderInfo downloaderInfo, int status);

        void onUnzipError(int bookId, String errorMsg, DownloaderInfo downloaderInfo, int status);

        void onError(int bookId, int errorCode, DownloaderInfo downloaderInfo, int status);
    }

    /**
     * Final and set once; subclasses call it directly, and RealVTDownload posts each call to the
     * main thread.
     */
    protected final IVTDownloadCallback mCallback;

    protected AbstractVTDownload(IVTDownloadCallback callback) {
        mCallback = callback;
    }

    /**
     * 阻塞执行一个任务，在工作线程调用；info被取消时尽快返回
     */
    public abstract void download(DownloaderInfo info);
}
