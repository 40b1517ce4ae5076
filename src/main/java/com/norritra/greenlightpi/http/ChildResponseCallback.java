/*
 * Turns a raw JSON response into either a typed success or a server error for subclasses. Success
 * and Msg are read first. On success the whole body is converted to the subclass's generic type
 * and passed to onSucess, then the raw text goes to onSucessed. Otherwise onError gets Msg's code
 * and message with Data.data. Parse failures and transport failures end in onFilure.
 */
package com.norritra.greenlightpi.http;

import android.content.Context;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public abstract class ChildResponseCallback<T> implements ResponseCallback {

    /**
     * Keeps its earlier value when the body is not valid JSON.
     */
    public boolean mIsSuccess;
    private Context mContext;

    public ChildResponseCallback() {
        this.mContext = BaseApplication.getInstance().getApplicationContext();
    }

    public ChildResponseCallback(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void onResponseSucess(String response) {
        // Needs a subclass whose direct superclass has a concrete type argument; otherwise the
        // cast below throws outside the try.
        LzyResponse liveResponse = null;
        MsgModel error = null;
        BaseDataModel basedata = null;
        // 按子类声明的泛型参数解析返回结果
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        JsonReader reader = new JsonReader(new StringReader(response));
        try {
            JSONObject obj = new JSONObject(response);   // jsonString 表示一个json
            // Success, Msg.code and Msg.message must be present even on success; a missing one
            // throws JSONException and goes to onFilure.
            mIsSuccess = obj.getBoolean("Success");
            JSONObject errorArray = obj.getJSONObject("Msg");
            int errcode = errorArray.getInt("code");
            String errMessage = errorArray.getString("message");
            if (mIsSuccess) {
                // T must be an LzyResponse type, otherwise this cast fails and the catch reports
                // it through onFilure.
                liveResponse = (LzyResponse) Convert.fromJson(reader, type);
            } else {
                error = new MsgModel();
                basedata = new BaseDataModel();
                error.code = errcode;
                error.message = errMessage;
                basedata.data=obj.getJSONObject("Data").getString("data");
                WaitingUtil.getInstance().diss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            String err = e.getMessage();
            onFilure(err);
            WaitingUtil.getInstance().diss();
            return;
        }

        // onError also runs if conversion returned null, and then both of its arguments are null.
        if (liveResponse != null) {
            onSucess((T) liveResponse);
            onSucessed(response);
        } else {
            onError(error,basedata);
        }

    }

    @Override
    public void onResponseFailure(String error) {
        // The transport's own error text is dropped in favour of the localized network_error
        // string.
        String err = mContext.getString(R.string.network_error);
        onFilure(err);
        WaitingUtil.getInstance().diss();
    }

    protected void onSucessed(String response) {
    }

    /**
     * 返回是正常
     *
     * @param response
     */
    public abstract void onSucess(T response);

    /**
     * error
     *
     * @param error
     * @param basedata
     */
    public void onError(MsgModel error, BaseDataModel basedata) {
    }


    /**
     * 返回错误 统一返回 内部整理 错误
     *
     * @param error
     */
    public abstract void onFilure(String error);

}
