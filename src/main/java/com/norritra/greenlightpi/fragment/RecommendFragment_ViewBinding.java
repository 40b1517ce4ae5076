/*
 * Attaches a RecommendFragment to its inflated layout. The constructor looks up each annotated
 * view in source, stores it into the fragment's field and hooks up click handlers, and unbind
 * undoes all of it. Two views route to showMore (ll_baby_info, iv_show_more) and two to
 * hideArticle (iv_hide_article, btn_hide). The four clickable views are also kept in this
 * binding's own fields so unbind can detach their listeners. The constructor is marked to run on
 * the UI thread, and unbind works only once.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * Clickable views kept only so unbind can clear their listeners after the fragment's own
     * fields are nulled.
     */
    private View view2131296905;
    private View view2131296798;
    private View view2131296781;
    private View view2131296379;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        // Every lookup is required: if an id is missing from the layout, the call fails with a
        // message naming the field or method given here.
        View view;
        target.tv_ri = Utils.findRequiredViewAsType(source, R.id.tv_ri, "field 'tv_ri'", TextView.class);
        target.tv_xingqi = Utils.findRequiredViewAsType(source, R.id.tv_xingqi, "field 'tv_xingqi'", TextView.class);
        target.rel_baby_today = Utils.findRequiredViewAsType(source, R.id.rel_baby_today, "field 'rel_baby_today'", ViewGroup.class);
        target.rv_rec = Utils.findRequiredViewAsType(source, R.id.rv_rec, "field 'rv_rec'", RecyclerView.class);
        target.refersh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refersh'", SwipeRefreshLayout.class);
        target.page_loading = Utils.findRequiredView(source, R.id.page_loading, "field 'page_loading'");
        // ll_baby_info is both a bound field and a click target, so it is found once as a plain
        // View, cast to LinearLayout for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_baby_info, "field 'llBabyInfo' and method 'showMore'");
        target.llBabyInfo = Utils.castView(view, R.id.ll_baby_info, "field 'llBabyInfo'", LinearLayout.class);
        view2131296905 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to showMore;
        // the other three listeners below do the same for their methods.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMore();
            }
        });
        target.llBabyArticle = Utils.findRequiredViewAsType(source, R.id.ll_baby_article, "field 'llBabyArticle'", LinearLayout.class);
        target.tvDailyRecommend = Utils.findRequiredViewAsType(source, R.id.tv_daily_recommend, "field 'tvDailyRecommend'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_cur_day = Utils.findRequiredViewAsType(source, R.id.tv_cur_day, "field 'tv_cur_day'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_show_more, "method 'showMore'");
        view2131296798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hide_article, "method 'hideArticle'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideArticle();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hide, "method 'hideArticle'");
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideArticle();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ri = null;
        target.tv_xingqi = null;
        target.rel_baby_today = null;
        target.rv_rec = null;
        target.refersh = null;
        target.page_loading = null;
        target.llBabyInfo = null;
        target.llBabyArticle = null;
        target.tvDailyRecommend = null;
        target.tv_content = null;
        target.tv_cur_day = null;

        // The anonymous listeners capture the fragment, so they are removed to stop these views
        // from keeping it reachable.
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131296798.setOnClickListener(null);
        view2131296798 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
    }
}
