package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.1.x's AbsCallback (com.lzy.okgo, not served by any registry): the answer of
 * a request. convertSuccess turns the okhttp response into T on the network thread; the other
 * methods are called on the main thread.
 *
 * @param <T> what convertSuccess makes of the response
 */
public abstract class AbsCallback<T> {

    /** Called on the thread that executes the request, before it is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Reads the response (called on okhttp's thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** A cached answer, handed over before the request runs (CacheMode.FIRST_CACHE_THEN_REQUEST). */
    public void onCacheSuccess(T t, Call call) {
    }

    /** A failed request: no connection, an HTTP error status (response set) or a failed conversion. */
    public void onError(Call call, Response response, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
