package com.norritra.greenlightpi.http;

/**
 * 网络请求回调
 */
public interface ResponseCallback {

    /**
     * 请求返回
     * 最终请求到的结果
     *
     * @param response
     */
    void onResponseSucess(String response);

    /**
     * 网络异常的失败
     *
     * @param error
     */
    void onResponseFailure(String error);
}
