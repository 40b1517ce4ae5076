/*
 * Runs one download task on the caller's worker thread. fetch streams info.url into info.savePath,
 * then unzip extracts it into a per-book folder under PathUtil.getAppFilesDirPath, replacing any
 * previous copy. Each stage updates info.status and posts the matching callback to the main
 * looper, so callbacks arrive in order but after the work they report. The zip is deleted once
 * extraction ends or the download fails. A cancel during fetch ends the task with no callback
 * after onStart.
 */
package com.dravaren.vtbrsdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravaren.vtbrsdk.download.DownloaderInfo;
import com.dravaren.vtbrsdk.utils.FileUtils;
import com.dravaren.vtbrsdk.utils.LogUtil;
import com.dravaren.vtbrsdk.utils.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * HTTP下载绘本资源包到下载目录，再解压到 绘本目录/bookId。回调在主线程执行。
 */
public class RealVTDownload extends AbstractVTDownload {
    private static final String TAG = "RealVTDownload";
    /**
     * Error codes passed to onError: -1 when the server answers with a non-200 status, -2 for I/O
     * failures while downloading.
     */
    public static final int ERROR_HTTP = -1;
    public static final int ERROR_IO = -2;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public RealVTDownload(Context context, IVTDownloadCallback callback) {
        super(callback);
        mContext = context;
    }

    @Override
    public void download(DownloaderInfo info) {
        int bookId = info.bookId;
        // Posted before any network work, so onStart precedes every other callback for this task,
        // even on cancel.
        post(() -> mCallback.onStart(bookId, info.flag));
        File zip = new File(info.savePath);
        try {
            // false covers both a cancel, after which nothing more is posted, and an HTTP error,
            // whose onError fetch has already posted.
            if (!fetch(info, zip)) {
                zip.delete();
                return;
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "download failed: " + e);
            zip.delete();
            info.status = DownloaderInfo.STATUS_ERROR;
            // The lambdas read info.status when they run on the main thread, not when they are
            // posted.
            post(() -> mCallback.onError(bookId, ERROR_IO, info, info.status));
            return;
        }
        info.status = DownloaderInfo.STATUS_DOWNLOADED;
        // onComplete and onUnzipStart are posted back to back before extraction starts; because
        // they read info.status late, they may already see STATUS_UNZIPPED or STATUS_ERROR.
        post(() -> mCallback.onComplete(bookId, info, info.status));

        post(() -> mCallback.onUnzipStart(bookId, info, info.status));
        File bookDir = new File(PathUtil.getAppFilesDirPath(mContext), String.valueOf(bookId));
        // The old folder is removed first, so files absent from the new package do not remain.
        FileUtils.deleteDir(bookDir);
        try {
            unzip(zip, bookDir);
        } catch (IOException e) {
            LogUtil.e(TAG, "unzip failed: " + e);
            // A partial extraction is removed, so no book folder is left after an unzip error.
            FileUtils.deleteDir(bookDir);
            info.status = DownloaderInfo.STATUS_ERROR;
            post(() -> mCallback.onUnzipError(bookId, e.getMessage(), info, info.status));
            return;
        } finally {
            // Runs on success and on failure alike; only the extracted folder is kept.
            zip.delete();
        }
        info.status = DownloaderInfo.STATUS_UNZIPPED;
        post(() -> mCallback.onUnzipComplete(bookId, info, info.status));
    }

    /**
     * @return false 任务被取消或HTTP状态码错误
     */
    private boolean fetch(DownloaderInfo info, File zip) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        // 15-second limits apply to connecting and to each read, not to the whole transfer.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200, such as 204 or 206, is treated as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                info.status = DownloaderInfo.STATUS_ERROR;
                post(() -> mCallback.onError(info.bookId, ERROR_HTTP, info, info.status));
                return false;
            }
            // This is -1 when the server sends no Content-Length; that value then reaches
            // onFileSize, and onProgress as the total after the int cast.
            info.fileSize = connection.getContentLengthLong();
            info.status = DownloaderInfo.STATUS_DOWNLOADING;
            post(() -> mCallback.onFileSize(info.bookId, info.fileSize, info.flag));
            // Creates the download folder if it is missing; savePath must include a parent
            // directory.
            zip.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // Cancellation is checked between reads, so a cancel stops within one buffer,
                    // and download deletes the partly written file.
                    if (info.isCanceled()) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    total += n;
                    // Copied to an effectively final local because the lambda cannot capture
                    // total, which keeps changing.
                    int curPos = total;
                    // Each read posts one progress callback, and a read returns at most 8192
                    // bytes, so a 1 MB package yields at least 128 posts.
                    post(() -> mCallback.onProgress(info.bookId, curPos, (int) info.fileSize));
                }
            }
            // Checked again after the loop, so a cancel that lands after the final read still
            // counts as a cancel.
            return !info.isCanceled();
        } finally {
            connection.disconnect();
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            // Canonical paths resolve .. and symbolic links, so the prefix test below compares
            // real locations.
            String dirPath = dir.getCanonicalPath();
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                String filePath = file.getCanonicalPath();
                // An entry resolving outside dir, e.g. ../x.mp3, aborts the whole extraction with
                // an IOException. Adding the separator stops a folder named 12 from matching its
                // sibling 123.
                if (!filePath.equals(dirPath) && !filePath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created on demand, because an archive may list files without
                // their directory entries.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // in.read stops at the end of the current entry, so each file gets only its
                    // own bytes.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private void post(Runnable runnable) {
        // Every callback goes through the main looper, so they run in the order they were posted.
        mMainHandler.post(runnable);
    }
}
