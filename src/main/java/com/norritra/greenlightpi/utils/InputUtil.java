/*
 * Shows, hides and toggles the soft keyboard, either through the InputMethodManager system service
 * or through a dialog window's soft input mode. Hiding from an Activity prefers the focused view's
 * window token and falls back to the Context overload, which toggles only while the manager is
 * active.
 */
package com.norritra.greenlightpi.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

/**
 * 管理软键盘的显示
 */
public class InputUtil {

    /**
     * 显示输入法键盘
     *
     * @param dialog 当前的Dialog
     */
    public static void showSoftInput(Dialog dialog) {
        // Throws NullPointerException when the dialog has no window; the visible state is applied
        // when that window takes input focus.
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 显示输入法键盘
     *
     * @param activity 从哪个Activity显示输入法键盘
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles, so if the keyboard is already up the call hides it, exactly as
        // toggleSoftInput does.
        imm.toggleSoftInput(0, 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param imm InputMethodManager
     */
    public static void hideSoftInput(InputMethodManager imm) {
        if (imm.isActive()) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param context Context
     */
    public static void hideSoftInput(Context context) {
        hideSoftInput((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    /**
     * 隐藏软键盘
     *
     * @param activity Activity
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //加入防空检测
        View focus = activity.getCurrentFocus();
        if (focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        else hideSoftInput((Context) activity);
    }

    /**
     * 切换软键盘的显示和隐藏
     * <p>
     * 如果软键盘显示, 那么隐藏
     * 否则显示
     *
     * @param activity Activity
     */
    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }

}
