/*
 * Fills the category popup's two RecyclerView fields from the source view in the constructor and
 * sets them back to null in unbind. The left list field is filled from the view with id
 * list_province. Unlike other bindings, this one attaches no click listeners, so unbind only
 * clears fields. A second unbind throws IllegalStateException.
 */
package com.norritra.greenlightpi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

/**
 * <p>描述：我的语音分类弹出框ViewBinding</p>
 */
public class MyVoiceCategoryPopupWindow_ViewBinding implements Unbinder {
    private MyVoiceCategoryPopupWindow target;

    @UiThread
    public MyVoiceCategoryPopupWindow_ViewBinding(MyVoiceCategoryPopupWindow target, View source) {
        this.target = target;

        target.recycler_view_left = Utils.findRequiredViewAsType(source, R.id.list_province, "field 'recycler_view_left'", RecyclerView.class);
        target.recycler_view_right = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recycler_view_right'", RecyclerView.class);
    }

    @Override @CallSuper public void unbind() {
        MyVoiceCategoryPopupWindow target = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view_left = null;
        target.recycler_view_right = null;
    }
}
