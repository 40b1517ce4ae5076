/*
 * Holds the shared request plumbing for every presenter. get, postJson and postFile take the
 * HttpLoader singleton, built once from a cached application context, and wrap the caller's
 * callback in MyLoggerResponseCallback. That wrapper is also returned as the Cancelable. postFile
 * builds a multipart form in which File values become file parts. downloadFile runs a DownloadTask
 * that fetches URL/file pairs one at a time and reports each step to a DownloadListener.
 */
package com.norritra.greenlightpi.presenter;

import android.content.Context;

import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.ResponseCallback;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BasePresenter {
    /**
     * Filled on first use and then reused by every request, so HttpLoader.getInstance always gets
     * the application context rather than a screen's.
     */
    private static Context mContext;

    private static Context getContext() {
        if (mContext == null) {
            mContext = BaseApplication.getInstance().getApplicationContext();
        }
        return mContext;
    }

    /**
     * 加载url
     *
     * @param url
     * @return
     */
    protected static String getFullUrl(String url) {
        return BaseUtil.getUrL(url);
    }

    protected static String getFullUrl(String url, Map<String, String> params) {
        return BaseUtil.getUrl(url, params);
    }

    protected static Cancelable get(String url, ResponseCallback callback) {
        HttpLoader httpLoader = HttpLoader.getInstance(getContext());
        // The wrapper records its start time when it is built, just before the request is issued.
        // Its logged time therefore covers the whole round trip.
        MyLoggerResponseCallback callback1 = new MyLoggerResponseCallback(url, callback);
        httpLoader.get(url, callback1);
        return callback1;
    }

    protected static Cancelable postJson(String url, Object data, ResponseCallback callback) {
        HttpLoader httpLoader = HttpLoader.getInstance(getContext());
        // The data object is serialized by BaseUtil.getJsonBody, so any bean or map it accepts can
        // be posted.
        RequestBody body = BaseUtil.getJsonBody(data);
        MyLoggerResponseCallback callback1 = new MyLoggerResponseCallback(url, callback);
        httpLoader.post(url, body, callback1);
        return callback1;
    }

    //提交文件用
    protected static Cancelable postFile(String url, Map<String, Object> params, ResponseCallback callback) {
        HttpLoader httpLoader = HttpLoader.getInstance(getContext());
        // Unlike postJson, this sends multipart form data, which is what makes File values
        // uploadable.
        RequestBody body = createMultipartBody(params);
        MyLoggerResponseCallback callback1 = new MyLoggerResponseCallback(url, callback);
        httpLoader.post(url, body, callback1);
        return callback1;
    }

    /**
     * Each map entry becomes one form part, in the order the map's keySet iterates. For example,
     * {"avatar": File "/x/a.jpg", "id": 5} gives a file part named avatar with file name a.jpg,
     * and a text part id="5". An empty map leaves the builder with no parts, and OkHttp's build()
     * throws IllegalStateException then.
     */
    private static RequestBody createMultipartBody(Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (String key : params.keySet()) {
            Object value = params.get(key);

            if (value instanceof File) {
                File file = (File) value;
                RequestBody fileBody =
                        RequestBody.create(MediaType.parse("application/octet-stream"), file);
                builder.addFormDataPart(key, file.getName(), fileBody);
            } else {
                // A null value becomes an empty text field rather than being skipped, so the key
                // still reaches the server.
                builder.addFormDataPart(key, value == null ? "" : String.valueOf(value));
            }
        }
        RequestBody body = builder.build();
        return body;
    }

    /**
     * 下载文件
     *
     * @param urls    下载地址集合
     * @param paths   路径集合
     * @param listener 下载监听器
     */
    public static void downloadFile(List<String> urls, List<File> paths, DownloadListener listener) {
        // Each call builds its own task with its own position counter, so two downloads running at
        // once do not share progress.
        DownloadTask downloadTask = new DownloadTask(urls, paths, listener);
        downloadTask.download();
    }

    //下载
    private static class DownloadTask {
        /**
         * Both lists are copied at construction, so later changes to the caller's lists do not
         * affect a running task. paths must be at least as long as urls, or get at the current
         * index throws.
         */
        private List<String> mUrls = new ArrayList<>();
        private List<File> mPaths = new ArrayList<>();
        private DownloadListener mListener;
        private int mCurrentPosition;
        private String mCurrentUrl;
        private File mCurrentPath;

        public DownloadTask(List<String> urls, List<File> paths, DownloadListener listener) {
            mUrls.addAll(urls);
            mPaths.addAll(paths);
            mListener = listener;
        }

        /**
         * Each call starts only the item at mCurrentPosition. The next item starts from inside the
         * success or error callback, so downloads run strictly one after another. With urls ["u0",
         * "u1"] where u0 fails, the listener gets onError(0), then onSuccess(1), then onCompleted.
         * With an empty list, onCompleted fires at once.
         */
        private void download() {
            if (mCurrentPosition < mUrls.size()) {
                mCurrentUrl = mUrls.get(mCurrentPosition);
                mCurrentPath = mPaths.get(mCurrentPosition);
                HttpLoader httpLoader = HttpLoader.getInstance(BaseApplication.getInstance());
                // OkGo's FileCallback saves into the given directory under the given name. Each
                // path must therefore have a parent directory, or getParentFile() returns null and
                // this call throws.
                httpLoader.get(mCurrentUrl, new FileCallback(mCurrentPath.getParentFile().getAbsolutePath(),
                        mCurrentPath.getName()) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        if (mListener != null) {
                            mListener.onSuccess(mCurrentPosition, mCurrentUrl, mCurrentPath);
                        }
                        // The position advances only after the listener call, so the listener sees
                        // the index of the item that just finished.
                        mCurrentPosition++;
                        download();
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        if (mListener != null) {
                            mListener.onProgress(mCurrentPosition, mCurrentUrl, mCurrentPath, currentSize, totalSize, progress, networkSpeed);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (mListener != null) {
                            mListener.onError(mCurrentPosition, mCurrentUrl, mCurrentPath, e.getLocalizedMessage());
                        }
                        // A failed item does not stop the task; the next URL is tried. onCompleted
                        // is reached even when every item failed.
                        mCurrentPosition++;
                        download();
                    }
                });
            } else if (mListener != null) {
                // onCompleted is only sent when a listener exists; without one, the task simply
                // stops after the last item.
                mListener.onCompleted();
            }
        }
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the events
     * they care about.
     */
    public static class DownloadListener {
        public void onProgress(int position, String url, File file, long currentSize, long totalSize, float progress, long networkSpeed) {
        }

        public void onSuccess(int position, String url, File file) {

        }

        public void onError(int position, String url, File file, String msg) {

        }

        public void onCompleted() {

        }
    }

    //日志
    public static class MyLoggerResponseCallback implements ResponseCallback, Cancelable {

        /**
         * Set when the field is initialized, so each wrapper times only the request it was created
         * for.
         */
        private long mStartTime = System.currentTimeMillis();
        private String mRequestUrl;
        private ResponseCallback mOriginalCallback;
        private boolean mCanceled;

        public MyLoggerResponseCallback(String requestUrl, ResponseCallback originalCallback) {
            mRequestUrl = requestUrl;
            mOriginalCallback = originalCallback;
        }

        @Override
        public void onResponseSucess(String response) {
            // Once cancelled, the caller's callback is skipped, and so is the timing log. The
            // request itself is left to HttpLoader.
            if (mCanceled) return;

            long endTime = System.currentTimeMillis();
            String costTime = String.valueOf(endTime - mStartTime);
            // Only successful replies are logged, with the URL and the elapsed milliseconds.
            System.out.println(String.format("URL:%s\nTime:%s", mRequestUrl, costTime));
            if (mOriginalCallback != null) {
                mOriginalCallback.onResponseSucess(response);
            }
        }

        @Override
        public void onResponseFailure(String response) {
            if (mCanceled) return;

            if (mOriginalCallback != null) {
                mOriginalCallback.onResponseFailure(response);
            }
        }

        @Override
        public void cancel() {
            // Only a flag is set here, and both response methods check it. Cancelling after a
            // reply has already been forwarded has no effect.
            mCanceled = true;
        }
    }


}
