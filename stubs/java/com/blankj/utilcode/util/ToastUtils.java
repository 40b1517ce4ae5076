package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for utilcode 1.x's ToastUtils (com.blankj.utilcode; the only served build, 1.30.7, is an
 * AndroidX build): shows a toast from any thread, replacing the one still showing.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
                current.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
