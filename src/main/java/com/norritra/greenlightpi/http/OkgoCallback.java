/*
 * Forwards OkGo results to a ResponseCallback, passing the body string on success and a message
 * string on error.
 */
package com.norritra.greenlightpi.http;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkGo 回调到 ResponseCallback 的桥接：响应体原样交给 proxy（由 ChildResponseCallback 解析
 * Success/Msg/Data）。OkGo 在主线程调用 onSuccess/onError，所以 proxy 也在主线程收到结果。
 * context 未使用。
 */
public class OkgoCallback extends JsonCallback {

    private ResponseCallback mProxy;

    public OkgoCallback(Context context, ResponseCallback proxy) {
        mProxy = proxy;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        mProxy.onResponseSucess(body);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // A null exception becomes "", and a null message becomes the text "null" through
        // String.valueOf, so the proxy never receives null.
        mProxy.onResponseFailure(e == null ? "" : String.valueOf(e.getMessage()));
    }
}
