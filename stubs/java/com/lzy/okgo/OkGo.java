package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.1.x (com.lzy.okgo, not served by any registry): the global settings
 * (timeouts, cache mode and time, retries, common headers, cookie store, debug log) and the entry
 * points of GET and POST requests. The work is handed on to okhttp3; callbacks run on the main
 * thread.
 */
public class OkGo {

    private static Application context;
    private static volatile OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final HttpHeaders commonHeaders = new HttpHeaders();
    /**
     * Cached answers live only in this in-memory map, so they are lost when the process ends; OkGo
     * itself keeps its cache in a database.
     */
    private final Map<String, CachedResponse> cache = new ConcurrentHashMap<>();
    private long connectTimeout = 10000, readTimeout = 10000, writeTimeout = 10000;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = Long.MAX_VALUE;
    private int retryCount;
    private CookieJar cookieJar = CookieJar.NO_COOKIES;
    private String debugTag;
    private Level debugLevel;
    private boolean logException;
    private OkHttpClient client;

    /** A response body kept for FIRST_CACHE_THEN_REQUEST, with the time it was stored. */
    public static class CachedResponse {
        public final Response response;
        public final byte[] body;
        public final long time;

        public CachedResponse(Response response, byte[] body) {
            this.response = response;
            this.body = body;
            this.time = System.currentTimeMillis();
        }
    }

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("OkGo.init(Application) was not called");
        }
        return context;
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request and answer under tag at level; isLogException also prints failures. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        debugTag = tag;
        debugLevel = level;
        logException = isLogException;
        return reset();
    }

    public OkGo setConnectTimeout(long millis) {
        connectTimeout = millis;
        return reset();
    }

    public OkGo setReadTimeOut(long millis) {
        readTimeout = millis;
        return reset();
    }

    public OkGo setWriteTimeOut(long millis) {
        writeTimeout = millis;
        return reset();
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long millis) {
        // A negative time is stored as given here, so getCache then finds every entry expired;
        // OkGo turns any value of -1 or less into never expire.
        cacheTime = millis;
        return this;
    }

    public OkGo setRetryCount(int count) {
        // A negative count becomes 0 here, where OkGo throws IllegalArgumentException.
        retryCount = Math.max(0, count);
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.getHeaders().putAll(headers.getHeaders());
        return this;
    }

    public OkGo setCookieStore(CookieJar cookieStore) {
        cookieJar = cookieStore;
        return reset();
    }

    private synchronized OkGo reset() {
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .cookieJar(cookieJar);
            if (debugTag != null) {
                builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    log("--> " + request.method() + " " + request.url());
                    long start = System.nanoTime();
                    Response response = chain.proceed(request);
                    log("<-- " + response.code() + " " + request.url() + " ("
                            + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                    return response;
                });
            }
            client = builder.build();
        }
        return client;
    }

    private void log(String msg) {
        int priority = debugLevel == null || debugLevel.intValue() >= Level.WARNING.intValue() ? Log.WARN
                : debugLevel.intValue() >= Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
        Log.println(priority, debugTag, msg);
    }

    public boolean isLogException() {
        return logException;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** The cached answer under key, or null when there is none younger than the cache time. */
    public CachedResponse getCache(String key) {
        CachedResponse cached = cache.get(key);
        return cached != null && System.currentTimeMillis() - cached.time <= cacheTime ? cached : null;
    }

    public void putCache(String key, CachedResponse response) {
        cache.put(key, response);
    }
}
