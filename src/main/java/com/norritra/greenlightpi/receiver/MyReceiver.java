/*
 * Handles push-service broadcasts by action string, mostly logging them. When a notification
 * arrives, its extra JSON is parsed into PushModel and the type is stored under "push_type" in
 * SPUtils. When the user opens a notification, that stored type picks the screen to start, so the
 * open path depends on an earlier arrival having written it. If MainActivity's static reference is
 * set and not finishing, it opens login when there is no user id, MyParkUseActivity for type "1",
 * or otherwise MainActivity; with no reference it starts SplashActivity carrying the type.
 * printBundle formats the extras for the log.
 */
package com.norritra.greenlightpi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.activity.SplashActivity;
import com.norritra.greenlightpi.activity.newactive.MyParkUseActivity;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.model.PushModel;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any exception thrown in any branch is caught below and dropped, so missing extras or
        // malformed JSON end handling of this broadcast without a rethrow.
        try {
            Bundle bundle = intent.getExtras();
            LogUtil.E(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here and is not stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.E(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.E(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.E(TAG, "[MyReceiver] 接收到推送下来的通知");
                //获取到通知id
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.E(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                // Gson maps the EXTRA JSON string onto PushModel; if that extra is null, fromJson
                // returns null and the getType call below throws, which the outer catch absorbs.
                PushModel pushModel = new Gson().fromJson(intent.getStringExtra("cn.jpush.android.EXTRA"), PushModel.class);

                // The type becomes a string by concatenation, e.g. a type of 1 is stored as "1",
                // which is the value the opened-notification branch compares against.
                SPUtils.getInstance().put("push_type", pushModel.getType() + "");
                LogUtil.E("intent===" + intent.getStringExtra("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.E(TAG, "[MyReceiver] 用户点击打开了通知");
                // This holds the type from the most recently received notification, as written by
                // the NOTIFICATION_RECEIVED branch.
                String push_type = SPUtils.getInstance().getString("push_type");
                LogUtil.E("push_type===" + push_type);
                // The static MainActivity reference is taken as the sign that the main screen is
                // alive; if it exists but is finishing, nothing is started at all.
                if (MainActivity.mainActivity != null) {
                    if (!MainActivity.mainActivity.isFinishing()) {
                        LogUtil.E("已存在进行跳转===");
                        // A user id of 0 counts as not logged in, so the login screen opens
                        // whatever the push type is.
                        if (Sp.getUserId() == 0) {
                            Intent intent1 = new Intent(context, NewLoginActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        } else {
                            if (push_type.equals("1")) {
                                Intent intent1 = new Intent(context, MyParkUseActivity.class);
                                // from a receiver's context an activity starts only in a new task
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(context, MainActivity.class);
                                // from a receiver's context an activity starts only in a new task
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }
                        }
                    }
                } else {
                    // With no main screen, the splash screen starts with the stored type in the
                    // "pushType" extra; CLEAR_TOP removes any activities above an existing
                    // SplashActivity in the task.
                    Intent intent1 = new Intent(context, SplashActivity.class);
                    intent1.putExtra("pushType", push_type);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.E(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection state defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.E(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.E(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Emits one "\nkey:..., value:..." line per extra, using typed getters for the int and
        // boolean keys. The EXTRA JSON is expanded into one line per field, each tagged with the
        // bundle key, e.g. an EXTRA of {"type":1} yields "\nkey:cn.jpush.android.EXTRA, value:
        // [type - 1]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no lines at all.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.E(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // JSON that cannot be parsed adds nothing for this key, and the loop carries
                    // on with the other keys.
                    LogUtil.E(TAG, "Get message extra JSON error!");
                }

            } else {
                // Every other key goes through bundle.get, so a value of any type prints in its
                // string form.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
