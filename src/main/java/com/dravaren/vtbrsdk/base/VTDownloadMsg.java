/*
 * Runs book resource downloads on a cached thread pool, keyed by book id so each book has at most
 * one live task. startDownload registers a DownloaderInfo in mTasks before submitting it. The
 * worker hands it to AbstractVTDownload.download and removes it once that returns or throws.
 * hasCurrentTask and stopDownloadAll read the same map from any thread.
 */
package com.dravaren.vtbrsdk.base;

import com.dravaren.vtbrsdk.download.DownloaderInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载任务管理：每本书最多一个任务，在后台线程执行
 */
public class VTDownloadMsg {

    private final AbstractVTDownload mDownload;
    /**
     * Cached pool, so each accepted task gets an idle or new thread and downloads of different
     * books run in parallel.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * Maps book id to its running task; concurrent because workers remove entries while callers
     * read the map.
     */
    private final Map<Integer, DownloaderInfo> mTasks = new ConcurrentHashMap<>();

    public VTDownloadMsg(AbstractVTDownload download) {
        mDownload = download;
    }

    /**
     * @param flag 任务标识，原样交给回调
     */
    public void startDownload(String url, int flag, String downloadDir, int bookId) {
        // The archive goes to downloadDir/bookId.zip, e.g. book 12 with downloadDir /cache/d is
        // saved as /cache/d/12.zip.
        DownloaderInfo info = new DownloaderInfo(bookId, url, new File(downloadDir, bookId + ".zip").getAbsolutePath(), flag);
        // putIfAbsent does the check and the insert as one step, so two calls for the same book
        // cannot both start a worker; the second call is dropped silently, with its url and flag
        // ignored.
        if (mTasks.putIfAbsent(bookId, info) != null) {
            return;
        }
        mExecutor.execute(() -> {
            try {
                mDownload.download(info);
            } finally {
                // The two-argument remove only drops this exact info, and finally runs it even
                // when download throws, so the book can be started again afterwards.
                mTasks.remove(bookId, info);
            }
        });
    }

    public boolean hasCurrentTask(int bookId) {
        return mTasks.containsKey(bookId);
    }

    /**
     * @param deleteFile 是否删除已下载的部分文件
     */
    public void stopDownloadAll(boolean deleteFile) {
        // Only sets each task's cancel flag; whether the worker stops depends on the download code
        // checking isCanceled, and the entry stays in mTasks until its worker returns.
        for (DownloaderInfo info : mTasks.values()) {
            info.cancel();
            if (deleteFile) {
                // Deletes the partial zip at savePath; a file that is already gone just makes
                // delete return false, which is not checked.
                new File(info.savePath).delete();
            }
        }
    }
}
