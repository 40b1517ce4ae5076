/*
 * Connects MyStudyFragment's annotated fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each required view, casts it where needed, stores it in the
 * target's fields, and sends clicks on three views to onViewClicked through debouncing listeners.
 * unbind undoes all of this and may be called only once.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class MyStudyFragment_ViewBinding implements Unbinder {
    private MyStudyFragment target;

    /**
     * Kept so that unbind can detach their click listeners later.
     */
    private View tvChoiseallView;
    private View tvDelView;
    private View tvTipsView;

    @UiThread
    public MyStudyFragment_ViewBinding(final MyStudyFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error that Utils throws if the view is missing or
        // has the wrong type.
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
        tvChoiseallView = Utils.findRequiredView(source, R.id.tv_choiseall, "field 'tv_choiseall' and method 'onViewClicked'");
        target.tv_choiseall = Utils.castView(tvChoiseallView, R.id.tv_choiseall, "field 'tv_choiseall'", TextView.class);
        // Select-all, delete and tips all go to the same onViewClicked, which tells them apart by
        // view id.
        tvChoiseallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rel_nodata = Utils.findRequiredView(source, R.id.rel_nodata, "field 'rel_nodata'");

        // The local variable shadows the field and is then stored in it for unbind.
        View tvDelView = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
        this.tvDelView = tvDelView;
        tvDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View tvTipsView = Utils.findRequiredView(source, R.id.tv_tips, "method 'onViewClicked'");
        this.tvTipsView = tvTipsView;
        tvTipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStudyFragment target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh_layout = null;
        target.recycler_view = null;
        target.bottom = null;
        target.tv_choiseall = null;
        target.rel_nodata = null;

        // Removing the listeners drops their reference to the fragment held through the captured
        // target.
        tvChoiseallView.setOnClickListener(null);
        tvChoiseallView = null;
        tvDelView.setOnClickListener(null);
        tvDelView = null;
        tvTipsView.setOnClickListener(null);
        tvTipsView = null;
    }
}
