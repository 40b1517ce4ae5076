/*
 * Keeps one shared loading dialog. show creates it on first use and displays it, and diss closes
 * it and drops it. Each show also starts a timer that closes the dialog after 60 seconds if it is
 * still the same one.
 */
package com.norritra.greenlightpi.utils;

import android.app.Activity;
import android.os.Handler;

import com.android.tu.loadingdialog.LoadingDialog;

/**
 * Waiting工具类
 * 
 */
public class WaitingUtil {
    private LoadingDialog mWaitingDialog;

    private static WaitingUtil instance;

    public static WaitingUtil getInstance() {
        if (instance == null) {
            synchronized (WaitingUtil.class) {
                if (instance == null) {
                    instance = new WaitingUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 显示等待对话框，60秒后自动关闭
     * 
     * @param ctx
     */
    public void show(final Activity ctx) {
        if (mWaitingDialog == null) {
            // The dialog is tied to the Activity of the call that built it. Later calls with
            // another Activity reuse it until diss or the timer clears the field.
            mWaitingDialog = new LoadingDialog.Builder(ctx)
                    .setMessage("加载中...").setCancelable(true).create();
        }
        try {
            if (!ctx.isFinishing()) {
                mWaitingDialog.show();
                final LoadingDialog shownDialog = mWaitingDialog;
                // new Handler() uses the calling thread's Looper, so show must run on a thread
                // that has one, such as the main thread.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        // The identity check stops an old timer from closing a newer dialog that
                        // was made after diss and a later show.
                        if (mWaitingDialog != null && mWaitingDialog == shownDialog) {
                            try {
                                mWaitingDialog.dismiss();
                            } catch (Exception e) {
                            }
                            mWaitingDialog = null;
                        }
                    }
                };
                handler.postDelayed(runnable, 60 * 1000);
            }
        } catch (Exception e) {
            LogUtil.E("e====" + e.getMessage());
        }
    }

    public void diss() {
        if (this.mWaitingDialog != null) {
            try {
                this.mWaitingDialog.dismiss();
            } catch (Exception e) {
            }
            this.mWaitingDialog = null;
        }
    }

}
