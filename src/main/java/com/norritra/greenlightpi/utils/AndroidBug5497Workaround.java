/*
 * assistActivity attaches a global layout listener to the first child of the activity's content
 * frame. The instance is reachable only through that listener, which is never removed. On each
 * layout it compares the visible display height with the last one seen. Only when that height has
 * changed does it decide keyboard visibility, optionally resize the child, and notify the listener
 * if visibility flipped.
 */
package com.norritra.greenlightpi.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式下 adjustResize 失效（Android issue 5497）的处理：监听可见区域变化，
 * 报告软键盘显隐，并可把内容高度缩到键盘之上。
 */
public class AndroidBug5497Workaround {

    public interface KeyboadListener {
        void onKeyboardChanged(boolean visible);
    }

    /**
     * @param resize     是否把内容高度调整为可见区域
     * @param fullScreen 内容是否从屏幕顶端（状态栏下）开始布局
     */
    public static void assistActivity(Activity activity, KeyboadListener listener, boolean resize, boolean fullScreen) {
        new AndroidBug5497Workaround(activity, listener, resize, fullScreen);
    }

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final KeyboadListener mListener;
    private final boolean mResize;
    private final boolean mFullScreen;
    private int mUsableHeightPrevious;
    private boolean mKeyboardVisible;

    private AndroidBug5497Workaround(Activity activity, KeyboadListener listener, boolean resize, boolean fullScreen) {
        // Must run after setContentView, because the content frame's first child is the view that
        // is watched and resized.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = mChildOfContent.getLayoutParams();
        mListener = listener;
        mResize = resize;
        mFullScreen = fullScreen;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Example: root height 1920, status bar 72 and a keyboard covering 800 give r.top 72 and
        // r.bottom 1120. The usable height is then 1120 with fullScreen and 1048 without it. Since
        // 1920 - 1120 = 800 is more than 480, the keyboard counts as visible.
        int usableHeight = mFullScreen ? r.bottom : r.bottom - r.top;
        if (usableHeight == mUsableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // 被遮挡超过屏幕 1/4 视为软键盘弹出
        boolean visible = fullHeight - usableHeight > fullHeight / 4;
        if (mResize) {
            // requestLayout fires another global layout, but the usable height is then unchanged,
            // so the early return ends the cycle.
            mLayoutParams.height = visible ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
        }
        // mKeyboardVisible starts false, so the first callback is always a keyboard-shown event.
        if (visible != mKeyboardVisible) {
            mKeyboardVisible = visible;
            if (mListener != null) {
                mListener.onKeyboardChanged(visible);
            }
        }
        mUsableHeightPrevious = usableHeight;
    }
}
