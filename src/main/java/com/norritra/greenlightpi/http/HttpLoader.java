/*
 * Single shared entry point for HTTP calls made through OkGo. The ResponseCallback methods wrap
 * the callback in BasePresenter's logging callback. They send the request tagged with this
 * instance and an Authorization header, through an OkgoCallback around that wrapper. post and the
 * callback get first check connectivity with the context captured by the first getInstance call;
 * when offline they fail at once through the wrapper without sending. The JSON-parameter get turns
 * a JSON object into a query string before delegating to the plain get.
 */
package com.norritra.greenlightpi.http;

import android.content.Context;
import android.net.Uri;

import com.norritra.greenlightpi.presenter.BasePresenter;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class HttpLoader {

    private static volatile HttpLoader singleton = null;
    /**
     * Set only on the first getInstance call; contexts passed later are ignored.
     */
    private static Context mContext;


    //构造单例
    public static HttpLoader getInstance(Context baseContext) {
        // Double-checked locking; volatile on singleton makes the unlocked first check see a fully
        // built instance.
        if (singleton == null) {
            synchronized (HttpLoader.class) {
                if (singleton == null) {
                    mContext = baseContext.getApplicationContext();
                    singleton = new HttpLoader();
                }
            }
        }
        return singleton;
    }

    /**
     * Post方式，回调为String
     */
    public void post(String url, HttpParams params, ResponseCallback callback) {
        ResponseCallback proxy = wrapCallback(url, callback);
        if (!BaseUtil.isNetworkConnected(mContext)) {
            // Called synchronously on the caller's thread; no request is queued.
            proxy.onResponseFailure("网络异常，请稍候重试");
            return;
        }
        LogUtil.E( "上送报文==" + params);
        // Every request from this loader shares the singleton as its OkGo tag.
        PostRequest stringPostRequest = OkGo.post(url)
                .tag(this)
                .headers("Authorization", "AUTHORIZATION_PLACEHOLDER")
                .params(params)
                .isMultipart(false);
        stringPostRequest.execute(new OkgoCallback(mContext, proxy));
    }

    /**
     * Post方式，回调为String
     */
    public void post(String url, RequestBody requestBody, ResponseCallback callback) {
        ResponseCallback proxy = wrapCallback(url, callback);
        if (!BaseUtil.isNetworkConnected(mContext)) {
            proxy.onResponseFailure("网络异常，请稍候重试");
            return;
        }
        LogUtil.E( "RequestBody上送报文==" + requestBody);
        // The given body is sent as is, in place of form parameters.
        PostRequest stringPostRequest = OkGo.post(url)
                .tag(this)
                .headers("Authorization", "AUTHORIZATION_PLACEHOLDER")
                .requestBody(requestBody)
                .isMultipart(false);
        stringPostRequest.execute(new OkgoCallback(mContext, proxy));
    }

    /**
     * 上传文件
     */
    public void postFile(String url, File file, int moduleType, ResponseCallback callback) {
        // Unlike post and get, this sends without a connectivity check.
        ResponseCallback proxy = wrapCallback(url, callback);
        LogUtil.E( "上送报文==" + file.toString());
        PostRequest stringPostRequest = OkGo.post(url)
                .tag(this)
                .headers("Authorization", "AUTHORIZATION_PLACEHOLDER")
                .isMultipart(false)
                .params("file", file)
                .params("moduleType", moduleType);
        stringPostRequest.execute(new OkgoCallback(mContext, proxy));
    }

    /**
     * 上传多文件
     */
    public void postFile(String url, List<File> file, int moduleType, ResponseCallback callback) {
        ResponseCallback proxy = wrapCallback(url, callback);
        LogUtil.E( "上送报文==" + file.toString());
        // Every file in the list goes under the same key, file.
        PostRequest stringPostRequest = OkGo.post(url)
                .tag(this)
                .headers("Authorization", "AUTHORIZATION_PLACEHOLDER")
                .isMultipart(false)
                .addFileParams("file", file)
                .params("moduleType", moduleType);
        stringPostRequest.execute(new OkgoCallback(mContext, proxy));
    }

    /**
     * GET方式，回调为String
     */
    public void get(String url, ResponseCallback callback) {
        ResponseCallback proxy = wrapCallback(url, callback);
        if (!BaseUtil.isNetworkConnected(mContext)) {
            proxy.onResponseFailure("网络异常，请稍候重试");
            return;
        }
        GetRequest stringGetRequest = OkGo.get(url)
                .tag(this)
                .headers("Authorization", "AUTHORIZATION_PLACEHOLDER");
        stringGetRequest.execute(new OkgoCallback(mContext, proxy));
    }

    /**
     * GET方式，回调为文件
     */
    public void get(String url, FileCallback fileCallback) {
        // Offline, this returns without telling fileCallback; the request carries no Authorization
        // header and no logging wrapper.
        if (!BaseUtil.isNetworkConnected(mContext)) {
            return;
        }
        GetRequest stringGetRequest = OkGo.get(url)
                .tag(this);
        stringGetRequest.execute(fileCallback);
    }

    /**
     * 以json格式的String类型参数get请求，回调为String
     */
    public void get(String url, String params, ResponseCallback callback) {
        String urlString = jsonToString(url, params);
        get(urlString, callback);
    }

    /**
     * json类型的字符串转化为基于url的get请求的字符串
     */
    public String jsonToString(String url, String json) {
        StringBuilder stringBuilder = new StringBuilder(url);
        try {
            //创建一个包含原始json串的json对象
            JSONObject jsonObject = new JSONObject(json);

            String keyValue;

            //遍历所有键
            Iterator it = jsonObject.keys();

            stringBuilder.append("?");

            //遍历jsonObject数据，拼接到url
            while (it.hasNext()) {
                keyValue = String.valueOf(it.next());
                Object value = jsonObject.get(keyValue);

                stringBuilder.append(Uri.encode(keyValue) + "=");
                stringBuilder.append(Uri.encode(String.valueOf(value)) + "&");
            }
            url = stringBuilder.toString();
            // Drops the last character: the trailing "&", or the "?" itself when the object has no
            // keys, so "{}" returns url unchanged.
            url = url.substring(0, stringBuilder.length() - 1);
        } catch (JSONException e) {
            e.printStackTrace();
            url = stringBuilder.toString();
        }

        return url;

    }

    /**
     * 统一包裹Http层回调
     * 为当前回调添加Logger输出的功能
     */
    private ResponseCallback wrapCallback(String url, ResponseCallback callback) {
        // An already-wrapped callback is returned as is, so wrapping happens once even when calls
        // pass a wrapper along.
        return (callback instanceof BasePresenter.MyLoggerResponseCallback)
                ? callback
                : new BasePresenter.MyLoggerResponseCallback(url, callback);
    }

}
