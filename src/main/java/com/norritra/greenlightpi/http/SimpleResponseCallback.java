/*
 * Maps every server error to onFilure with the server's message, so subclasses implement only
 * onSucess and onFilure.
 */
package com.norritra.greenlightpi.http;

import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;

/**
 * 网络请求回调
 */
public abstract class SimpleResponseCallback<T> extends ChildResponseCallback<T> {

    @Override
    public void onError(MsgModel error, BaseDataModel basedata) {
        //统一错误处理
        onFilure(error.message);
    }
}
