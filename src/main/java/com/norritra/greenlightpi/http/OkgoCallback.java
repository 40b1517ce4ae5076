package com.norritra.greenlightpi.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkGo 回调到 ResponseCallback 的桥接：响应体原样交给 proxy（由 ChildResponseCallback 解析
 * Success/Msg/Data），两种结果都在主线程回调。context 未使用。
 */
public class OkgoCallback extends JsonCallback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private ResponseCallback mProxy;

    public OkgoCallback(Context context, ResponseCallback proxy) {
        mProxy = proxy;
    }

    @Override
    public void onSuccess(final String body, Call call, Response response) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mProxy.onResponseSucess(body);
            }
        });
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        final String error = e == null ? "" : String.valueOf(e.getMessage());
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mProxy.onResponseFailure(error);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
