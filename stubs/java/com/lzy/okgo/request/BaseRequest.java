/*
 * Builds an okhttp3 request from the url, tag, common and own headers and the parameters, then
 * enqueues it with retries and hands results to the callback. Unlike OkGo, which honours every
 * CacheMode and lets each request set its own, this stub caches only under the global
 * FIRST_CACHE_THEN_REQUEST mode.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 2.1.x's BaseRequest (com.lzy.okgo, not served by any registry): url, tag,
 * headers and parameters of one request, and its asynchronous execution through okhttp3 with the
 * global cache mode and retry count. The callback's onBefore runs on the calling thread, its
 * convertSuccess on okhttp's thread, and every other callback on the main thread.
 *
 * @param <R> the request's own type, so that the setters chain
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The okhttp request, with the common headers, then this request's own (same names replace). */
    protected abstract Request.Builder generateRequest() throws IOException;

    /** The key of this request's cached answer, or null when it is never cached. */
    protected abstract String cacheKey() throws IOException;

    public <T> void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        callback.onBefore(this);
        Request request;
        String key;
        try {
            Request.Builder builder = generateRequest();
            for (Map.Entry<String, String> e : okGo.getCommonHeaders().getHeaders().entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, String> e : headers.getHeaders().entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            request = builder.tag(tag).build();
            key = okGo.getCacheMode() == CacheMode.FIRST_CACHE_THEN_REQUEST && !(callback instanceof FileCallback) ? cacheKey() : null;
        } catch (IOException | IllegalArgumentException e) {
            fail(callback, null, null, e);
            return;
        }
        Call call = okGo.getOkHttpClient().newCall(request);
        OkGo.CachedResponse cached = key == null ? null : okGo.getCache(key);
        if (cached != null) {
            try {
                T data = callback.convertSuccess(rebuild(cached.response, cached.body));
                okGo.getDelivery().post(() -> callback.onCacheSuccess(data, call));
            } catch (Exception ignored) {
                // an unreadable cached copy is passed over; the request still runs
            }
        }
        enqueue(call, callback, key, okGo.getRetryCount());
    }

    private <T> void enqueue(Call call, AbsCallback<T> callback, String key, int retriesLeft) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (retriesLeft > 0 && !c.isCanceled()) {
                    enqueue(c.clone(), callback, key, retriesLeft - 1);
                } else {
                    fail(callback, c, null, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                // This stub treats any non-2xx answer as an error. OkGo 2.x fails only on 404 and
                // on codes from 500 up, and passes other answers to convertSuccess.
                if (!response.isSuccessful()) {
                    response.close();
                    fail(callback, c, response, new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                try {
                    Response forConvert = response;
                    if (key != null) {
                        byte[] body = response.body().bytes();
                        OkGo.getInstance().putCache(key, new OkGo.CachedResponse(response, body));
                        forConvert = rebuild(response, body);
                    }
                    T data = callback.convertSuccess(forConvert);
                    OkGo.getInstance().getDelivery().post(() -> callback.onSuccess(data, c, response));
                } catch (Exception e) {
                    fail(callback, c, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static Response rebuild(Response response, byte[] body) {
        MediaType type = response.body() == null ? null : response.body().contentType();
        return response.newBuilder().body(ResponseBody.create(type, body)).build();
    }

    private static void fail(AbsCallback<?> callback, Call call, Response response, Exception e) {
        if (OkGo.getInstance().isLogException()) {
            e.printStackTrace();
        }
        // This stub never calls the callback's onAfter, which OkGo runs after onSuccess or
        // onError.
        OkGo.getInstance().getDelivery().post(() -> callback.onError(call, response, e));
    }

    /** The text parameters as a query string appended to base. */
    protected String urlWithParams(String base) {
        StringBuilder sb = new StringBuilder(base);
        boolean first = base.indexOf('?') < 0;
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                sb.append(first ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(v));
                first = false;
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
