/*
 * The public methods pick a style by API level. From Lollipop on, all of them go through setColor,
 * which clears translucent status, enables drawing the bar background, sets its color and then
 * replaces the decor's system UI flags. Below KitKat nothing changes, and on KitKat only the
 * translucent flag is added.
 */
package com.norritra.greenlightpi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norritra.greenlightpi.R;

/**
 * 状态栏样式
 */
public class StatusBarUtils {

    /**
     * 白色状态栏、深色图标（6.0 起）；更低版本用主色
     */
    public static void whiteStatusBarOrMainColor(Activity activity) {
        // Below Lollipop this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setColor(activity, Color.WHITE, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setColor(activity, ContextCompat.getColor(activity, R.color.main_color), 0);
        }
    }

    /**
     * 白色状态栏、深色图标（6.0 起）；更低版本透明沉浸
     */
    public static void whiteStatusBarOrTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setColor(activity, Color.WHITE, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            transparencyBar(activity);
        }
    }

    /**
     * 透明沉浸式状态栏，内容延伸到状态栏下
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setColor(activity, Color.TRANSPARENT,
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 透明沉浸式状态栏，深色图标（6.0 起）
     */
    public static void blackcyBar(Activity activity) {
        transparencyBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status flag is ORed onto the flags that transparencyBar just set. setColor
            // replaces the flags wholesale, so a second setColor would drop the fullscreen layout
            // flags.
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Window.setStatusBarColor exists only from Lollipop, so every caller checks the API level
     * first.
     */
    private static void setColor(Activity activity, int color, int uiFlags) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }
}
