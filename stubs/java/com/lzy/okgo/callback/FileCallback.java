package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 2.1.x's FileCallback (com.lzy.okgo, not served by any registry): saves the
 * response body as destFileDir/destFileName and reports the progress on the main thread.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long REFRESH_MILLIS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        // Uses destFileDir and destFileName exactly as given, unlike OkGo, whose FileCallback
        // falls back to a default download folder and to a name taken from the response when
        // either is empty.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0, start = SystemClock.elapsedRealtime(), lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= REFRESH_MILLIS || done == total) {
                    lastReport = now;
                    report(done, total, Math.max(1, now - start));
                }
            }
        }
        if (total < 0) {
            report(done, done, Math.max(1, SystemClock.elapsedRealtime() - start));
        }
        return file;
    }

    private void report(long current, long total, long elapsedMillis) {
        float progress = total > 0 ? current * 1f / total : 0f;
        long speed = current * 1000 / elapsedMillis;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(current, total, progress, speed));
    }
}
