/*
 * Binds the RecyclerView and the add panel to the activity's fields. Taps on tv_addbaby and
 * tv_active both go to the activity's single onClick. Each listener is a
 * DebouncingOnClickListener, which ignores further clicks until the current one has been handled.
 * Both tapped views are kept in fields so unbind can detach their listeners before clearing every
 * reference. A second unbind throws.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class ChoiseFamilyActivity_ViewBinding implements Unbinder {
    private ChoiseFamilyActivity target;

    /**
     * Holds the tv_addbaby view only so its listener can be removed in unbind.
     */
    private View view2131297284;
    /**
     * Holds the tv_active view only so its listener can be removed in unbind.
     */
    private View view2131297282;

    @UiThread
    public ChoiseFamilyActivity_ViewBinding(ChoiseFamilyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiseFamilyActivity_ViewBinding(final ChoiseFamilyActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lin_add = Utils.findRequiredViewAsType(source, R.id.lin_add, "field 'lin_add'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_addbaby, "method 'onClick'");
        view2131297284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so onClick can choose its action by the view's
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_active, "method 'onClick'");
        view2131297282 = view;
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
        ChoiseFamilyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.lin_add = null;

        // Detaching the listeners stops the views from keeping a reference to the activity through
        // the anonymous listeners after unbinding.
        view2131297284.setOnClickListener(null);
        view2131297284 = null;
        view2131297282.setOnClickListener(null);
        view2131297282 = null;
    }
}
