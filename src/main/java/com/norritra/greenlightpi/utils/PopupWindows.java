/*
 * Only the one-argument showAsDropDown is adjusted.
 */
package com.norritra.greenlightpi.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 修正 Android 7.0 起 showAsDropDown 时全高弹窗盖住锚点的问题：把高度限制在锚点下方
 */
public class PopupWindows extends PopupWindow {

    public PopupWindows(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // The height becomes the screen height minus the anchor's bottom, for example 1920 -
            // 300 = 1620. setHeight persists, so later shows use this fixed height rather than
            // MATCH_PARENT.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
