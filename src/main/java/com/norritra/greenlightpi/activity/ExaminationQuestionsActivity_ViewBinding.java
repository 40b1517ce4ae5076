/*
 * Looks up the activity's views from a root view, stores them in its fields, and sends clicks on
 * five views to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup throws if the id is absent, and the description string names the
 * field or method in that error. unbind clears the fields and detaches every listener, and it
 * works only once.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.utils.NoViewpager;

import org.hg.library.view.HGRoundRectBgFrameLayout;

public class ExaminationQuestionsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null target marks the bindings as cleared.
     */
    private ExaminationQuestionsActivity target;

    /**
     * Clicked views are kept here only so unbind can remove their listeners.
     */
    private View viewTvContent;
    private View viewBtnSubmit;
    private View viewTvLast;
    private View viewTvLast2;
    private View viewTvNext;

    @UiThread
    public ExaminationQuestionsActivity_ViewBinding(ExaminationQuestionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationQuestionsActivity_ViewBinding(final ExaminationQuestionsActivity target, View source) {
        this.target = target;

        View view;
        target.viewpagerGene = Utils.findRequiredViewAsType(source, R.id.viewpager_gene, "field 'viewpagerGene'", NoViewpager.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        // tv_content is both a field and a click target, so it is found once, then cast and
        // stored.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        viewTvContent = view;
        // Debouncing listener ignores a second click arriving before the first is re-enabled, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearTest = Utils.findRequiredViewAsType(source, R.id.linear_test, "field 'linearTest'", LinearLayout.class);
        target.relTest = Utils.findRequiredViewAsType(source, R.id.rel_test, "field 'relTest'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", HGRoundRectBgFrameLayout.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bottom bars are bound as plain View because only their visibility is changed.
        target.container_of_bottom = Utils.findRequiredView(source, R.id.container_of_bottom, "field 'container_of_bottom'");
        target.container_of_bottom_for_last_item = Utils.findRequiredView(source, R.id.container_of_bottom_for_last_item, "field 'container_of_bottom_for_last_item'");
        // tv_last, tv_last2 and tv_next have no fields; they are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
        viewTvLast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last2, "method 'onViewClicked'");
        viewTvLast2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExaminationQuestionsActivity target = this.target;
        // A second unbind call throws here instead of failing on the already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpagerGene = null;
        target.tvDes = null;
        target.tvContent = null;
        target.linearTest = null;
        target.relTest = null;
        target.btn_submit = null;
        target.container_of_bottom = null;
        target.container_of_bottom_for_last_item = null;

        // Listener references are dropped before the views so they no longer hold the activity.
        viewTvContent.setOnClickListener(null);
        viewTvContent = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvLast.setOnClickListener(null);
        viewTvLast = null;
        viewTvLast2.setOnClickListener(null);
        viewTvLast2 = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
