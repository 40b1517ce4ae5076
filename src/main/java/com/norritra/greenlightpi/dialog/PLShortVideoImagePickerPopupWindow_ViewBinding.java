/*
 * Fills the sticker picker's ViewPager and tab container fields from the source view when
 * constructed, and sets both back to null in unbind. This binding attaches no listeners, so unbind
 * only has to clear fields and forget the target. The fields are usable only between the two
 * calls, and a second unbind throws IllegalStateException.
 */
package com.norritra.greenlightpi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

/**
 * <p>描述：选择贴图弹出窗口ViewBinding</p>
 */
public class PLShortVideoImagePickerPopupWindow_ViewBinding implements Unbinder {
    private PLShortVideoImagePickerPopupWindow target;

    @UiThread
    public PLShortVideoImagePickerPopupWindow_ViewBinding(PLShortVideoImagePickerPopupWindow target, View source) {
        this.target = target;

        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.container_chartlet_type = Utils.findRequiredViewAsType(source, R.id.container_chartlet_type, "field 'container_chartlet_type'", ViewGroup.class);
    }

    @Override @CallSuper public void unbind() {
        PLShortVideoImagePickerPopupWindow target = this.target;
        // A null target means an earlier unbind already cleared the bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_pager = null;
        target.container_chartlet_type = null;
    }
}
