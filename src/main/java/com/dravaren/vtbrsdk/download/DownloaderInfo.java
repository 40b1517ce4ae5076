/*
 * State of one book download, shared between the thread that creates it and the worker that runs
 * it; status and the cancel flag are volatile, so each thread sees the other's writes.
 */
package com.dravaren.vtbrsdk.download;

/**
 * 一个下载任务
 */
public class DownloaderInfo {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOADED = 2;
    public static final int STATUS_UNZIPPED = 3;
    public static final int STATUS_ERROR = -1;

    public final int bookId;
    public final String url;
    /**
     * 资源包保存路径
     */
    public final String savePath;
    public final int flag;
    public long fileSize;
    /**
     * Starts at STATUS_WAITING; STATUS_ERROR is the only negative status value.
     */
    public volatile int status = STATUS_WAITING;
    private volatile boolean canceled;

    public DownloaderInfo(int bookId, String url, String savePath, int flag) {
        this.bookId = bookId;
        this.url = url;
        this.savePath = savePath;
        this.flag = flag;
    }

    public void cancel() {
        // One-way: nothing here resets the flag, so a cancelled info cannot be reused.
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
