/*
 * OkGo callback base whose result is the whole response body read as one string; subclasses handle
 * that string, and onBefore only delegates.
 */
package com.norritra.greenlightpi.http;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Response;

/**
 * 网络请求回调
 */
public abstract class JsonCallback extends AbsCallback<String> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public String convertSuccess(Response response) throws Exception {
        String userJson = response.body().string();
        return userJson;
    }
}
