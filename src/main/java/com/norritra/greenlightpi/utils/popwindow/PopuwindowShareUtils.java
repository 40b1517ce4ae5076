/*
 * Shows a full-screen share sheet anchored at the bottom of the screen, with targets for WeChat
 * Moments, QQ and WeChat plus a button that copies the link. The outer constructor builds and
 * shows the inner PopupWindowView, then stores the title, content, image and URL that the click
 * handlers read. Each share target passes those values to ShareUtils.showShare with the matching
 * platform name, while the copy target puts the URL on the clipboard. Each of those targets closes
 * the sheet afterwards.
 */
package com.norritra.greenlightpi.utils.popwindow;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.utils.share.ShareUtils;
import com.blankj.utilcode.util.ToastUtils;

//分享
public class PopuwindowShareUtils {

    private Context mcontext;
    private PopupWindowView popupWindowView; // 点击弹出界面

    private Activity activity;

    /**
     * These are the share payload. They are set after the popup is shown, which still works
     * because the listeners read these fields when a target is tapped rather than copying them at
     * build time.
     */
    private String title;
    private String content;
    private String shareImg;
    private String shareUrl;


    public PopuwindowShareUtils(View btn_send_gift,Activity context, String title, String content, String shareImg, String shareUrl) {

        this.activity = context;
        mcontext = context;
        popupWindowView = new PopupWindowView(context);

        popupWindowView.show(btn_send_gift);

        this.title = title; //分享的文字
        this.content = content;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
    }

    private void closepop() {
        popupWindowView.dismiss();
    }


    private class PopupWindowView extends PopupWindow {
        /**
         * The window actually displayed; show and closePop both go through this field.
         */
        private PopupWindow popupWindow = null;


        public PopupWindowView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_buttom_main, null);
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // Any touch that reaches the root view, meaning one that no child button consumed,
            // closes the sheet and is consumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    closePop();
                    return true;
                }
            });
            TextView tv_1 = view.findViewById(R.id.tv_1);
            TextView tv_2 = view.findViewById(R.id.tv_2);
            TextView tv_3 = view.findViewById(R.id.tv_3);
            TextView tv_4 = view.findViewById(R.id.tv_4);
            TextView img_next = view.findViewById(R.id.img_next);

            tv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first three targets differ only in the platform name passed to
                    // ShareUtils.showShare.
                    ShareUtils.showShare(context, WechatMoments.NAME, title, content, shareImg, shareUrl);
                    closePop();
                }
            });

            tv_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.showShare(context, QQ.NAME, title, content, shareImg, shareUrl);
                    closePop();
                }
            });


            tv_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.showShare(context, Wechat.NAME, title, content, shareImg, shareUrl);
                    closePop();
                }
            });


            tv_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copies only shareUrl, not the title or content, as plain text under the
                    // label "Label". It then confirms with a toast and closes the sheet.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建剪贴数据集，包含一个普通文本.CLIPDATA
                    ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                    //将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort(context.getString(R.string.copyed));
                    closePop();

                }
            });

            img_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePop();
                }
            });
            // Consumes every key event delivered to the root view, so none is passed on.
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int action = event.getAction();
                    return true;
                }
            });

        }

        public void show(View anchor) {
            // The guard makes a repeated show do nothing while the sheet is visible.
            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }

        }
        public void closePop(){
            // Dismisses only while showing, so a second call, for example after a share target
            // already closed the sheet, does nothing.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }


    }
}
