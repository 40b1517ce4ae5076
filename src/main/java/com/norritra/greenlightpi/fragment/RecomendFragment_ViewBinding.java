/*
 * Binds RecomendFragment's view fields and click handlers to a root view, and undoes that binding.
 * The constructor looks up each required view by id and assigns it to the matching fragment field.
 * It then wires two debounced click listeners that call showMore and hideArticle, and keeps those
 * two views so unbind can detach the listeners. unbind may run once: it clears the target first,
 * then nulls every bound field.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class RecomendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is also how a second unbind call is detected.
   */
  private RecomendFragment target;

  /**
   * Kept only so unbind can remove the listener from the show-more view. The next field does the
   * same for the hide-article view.
   */
  private View view2131624493;

  private View view2131624495;

  @UiThread
  public RecomendFragment_ViewBinding(final RecomendFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The description
    // string names the field in that error.
    target.tv_ri = Utils.findRequiredViewAsType(source, R.id.tv_ri, "field 'tv_ri'", TextView.class);
    target.tv_xingqi = Utils.findRequiredViewAsType(source, R.id.tv_xingqi, "field 'tv_xingqi'", TextView.class);
    target.rel_baby_today = Utils.findRequiredViewAsType(source, R.id.rel_baby_today, "field 'rel_baby_today'", RelativeLayout.class);
    target.rv_rec = Utils.findRequiredViewAsType(source, R.id.rv_rec, "field 'rv_rec'", RecyclerView.class);
    target.refersh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refersh'", SwipeRefreshLayout.class);
    target.page_loading = Utils.findRequiredView(source, R.id.page_loading, "field 'page_loading'");
    target.llBabyInfo = Utils.findRequiredViewAsType(source, R.id.ll_baby_info, "field 'llBabyInfo'", LinearLayout.class);
    target.llBabyArticle = Utils.findRequiredViewAsType(source, R.id.ll_baby_article, "field 'llBabyArticle'", LinearLayout.class);
    target.tvDailyRecommend = Utils.findRequiredViewAsType(source, R.id.tv_daily_recommend, "field 'tvDailyRecommend'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_baby = Utils.findRequiredViewAsType(source, R.id.rv_baby, "field 'rv_baby'", RecyclerView.class);
    target.tv_cur_day = Utils.findRequiredViewAsType(source, R.id.tv_cur_day, "field 'tv_cur_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_more, "method 'showMore'");
    view2131624493 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // showMore does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_article, "method 'hideArticle'");
    view2131624495 = view;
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
    RecomendFragment target = this.target;
    // A second call throws instead of silently doing nothing.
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
    target.rv_baby = null;
    target.tv_cur_day = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer call into it.
    view2131624493.setOnClickListener(null);
    view2131624493 = null;
    view2131624495.setOnClickListener(null);
    view2131624495 = null;
  }
}
