/*
 * Connects a ManagerFamilyActivity to its layout. The constructor looks up the list view and the
 * remove label, stores them in the activity's fields, and sends taps on the remove label to the
 * activity's onClick through a debouncing listener. unbind reverses this by clearing the fields
 * and detaching that listener, and it can succeed only once per binding.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class ManagerFamilyActivity_ViewBinding implements Unbinder {
    private ManagerFamilyActivity target;

    private View view2131297502;

    @UiThread
    public ManagerFamilyActivity_ViewBinding(ManagerFamilyActivity target) {
        // With no explicit root view, lookups search the window's decor view, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagerFamilyActivity_ViewBinding(final ManagerFamilyActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tv_remove' and method 'onClick'");
        target.tv_remove = Utils.castView(view, R.id.tv_remove, "field 'tv_remove'", TextView.class);
        // The label is kept here so that unbind can later remove the listener from this same view.
        view2131297502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerFamilyActivity target = this.target;
        // The first unbind nulls target, so any second call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_remove = null;

        view2131297502.setOnClickListener(null);
        view2131297502 = null;
    }
}
