/*
 * Wraps a PopupWindow around a freshly inflated layout and adds a dismiss that does nothing when
 * the popup is not showing.
 */
package com.norritra.greenlightpi.view.custom;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

/**
 * A PopupWindow of a fixed size showing the given layout.
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(Context context, @LayoutRes int layoutId, float width, float height) {
        // Sizes are truncated to whole pixels, so 120.7 gives 120; with no parent, the root's own
        // layout params are not applied.
        super(LayoutInflater.from(context).inflate(layoutId, null), (int) width, (int) height);
    }

    /**
     * Closes the popup if it is showing.
     */
    public void dismissPop() {
        if (isShowing()) {
            dismiss();
        }
    }
}
