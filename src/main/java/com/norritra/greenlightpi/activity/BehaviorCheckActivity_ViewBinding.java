/*
 * Binds the five annotated view fields of BehaviorCheckActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches the given source view. Each lookup is required, so a missing id or a
 * wrong view type fails during binding.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

public class BehaviorCheckActivity_ViewBinding implements Unbinder {
    private BehaviorCheckActivity target;

    @UiThread
    public BehaviorCheckActivity_ViewBinding(BehaviorCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BehaviorCheckActivity_ViewBinding(BehaviorCheckActivity target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.container_of_content_view = Utils.findRequiredView(source, R.id.container_of_content_view, "field 'container_of_content_view'");
        target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
        target.container_of_recycler_view_sub_copy = Utils.findRequiredView(source, R.id.container_of_recycler_view_sub_copy, "field 'container_of_recycler_view_sub_copy'");
        target.recycler_view_sub_copy = Utils.findRequiredViewAsType(source, R.id.recycler_view_sub_copy, "field 'recycler_view_sub_copy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BehaviorCheckActivity target = this.target;
        // A second unbind throws, because the first unbind clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.recycler_view = null;
        target.container_of_content_view = null;
        target.empty_data_view = null;
        target.container_of_recycler_view_sub_copy = null;
        target.recycler_view_sub_copy = null;
    }
}
