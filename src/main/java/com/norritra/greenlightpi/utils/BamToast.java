/*
 * init must run before any show, because both show methods use the stored context and the
 * main-thread handler.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 全局 Toast：init 时保存 Application，show 可在任意线程调用
 */
public class BamToast {

    private static Context mContext;
    private static Handler mHandler;

    public static void init(Context context) {
        // The application context is kept, so no Activity is held in the static field.
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(@StringRes int resId) {
        show(mContext.getString(resId));
    }

    public static void show(final String msg) {
        // On the main thread the toast shows at once. Any other thread, including one with no
        // Looper, posts it to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
