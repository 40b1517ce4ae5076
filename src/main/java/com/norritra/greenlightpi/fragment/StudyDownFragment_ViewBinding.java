/*
 * Binds StudyDownFragment to views in its inflated layout and sends clicks on the tips text to
 * target.onViewClicked, then undoes both in unbind. The constructor looks up each required view by
 * id and stores it on the target. unbind clears those fields and the click listener, and it may
 * run only once, because a second call throws IllegalStateException.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class StudyDownFragment_ViewBinding implements Unbinder {
  private StudyDownFragment target;

  /**
   * Holds the tips view so unbind can still detach its click listener after the target's fields
   * are nulled.
   */
  private View view7f0803dd;

  @UiThread
  public StudyDownFragment_ViewBinding(final StudyDownFragment target, View source) {
    this.target = target;

    View view;
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    // One lookup serves both the tvTips field and the click listener, so the view is fetched
    // untyped and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view7f0803dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relNodata = Utils.findRequiredViewAsType(source, R.id.rel_nodata, "field 'relNodata'", RelativeLayout.class);
    target.listMain = Utils.findRequiredViewAsType(source, R.id.list_main, "field 'listMain'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call hits the guard above.
    this.target = null;

    target.imgNoData = null;
    target.tvTips = null;
    target.relNodata = null;
    target.listMain = null;

    view7f0803dd.setOnClickListener(null);
    view7f0803dd = null;
  }
}
