/* Stand-in for the PLDroidShortVideo demo's ToastUtils (com.qiniu.pili.droid.shortvideo.demo.utils). */
package com.qiniu.pili.droid.shortvideo.demo.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void s(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** -1 is what the recorder and editor stand-ins report: no engine. */
    public static String getErrorMessageByCode(int errorCode) {
        return errorCode == -1 ? "短视频录制与编辑不可用" : "出错了，错误码：" + errorCode;
    }
}
