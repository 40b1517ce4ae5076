/*
 * Finds the views of a StudyRecordFragment inside the given root view, assigns them to its
 * annotated fields, and gives tv_tips, tv_choiseall and tv_del debounced click listeners. Those
 * listeners call the fragment's no-argument onViewClicked, which finishes the activity, or its
 * View-argument onViewClicked, which toggles select-all or deletes the checked records. The
 * fragment's initCreat uses listMain and swipyrefreshlayout, so this binding has to exist before
 * that runs. unbind nulls the fields and removes the listeners, and it may be called only once.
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
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class StudyRecordFragment_ViewBinding implements Unbinder {
  private StudyRecordFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners independently of
   * the fragment's fields.
   */
  private View tvTipsView;
  private View tvChoiseallView;
  private View tvDelView;

  @UiThread
  public StudyRecordFragment_ViewBinding(final StudyRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view is of another type, so
    // a layout without one of these views fails here at binding time.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener captures target, so any click delivered before unbind reaches the
        // fragment even if its UI is being torn down.
        target.onViewClicked();
      }
    });
    target.relNodata = Utils.findRequiredViewAsType(source, R.id.rel_nodata, "field 'relNodata'", RelativeLayout.class);
    target.listMain = Utils.findRequiredViewAsType(source, R.id.list_main, "field 'listMain'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_choiseall, "field 'tvChoiseall' and method 'onViewClicked'");
    target.tvChoiseall = Utils.castView(view, R.id.tv_choiseall, "field 'tvChoiseall'", TextView.class);
    tvChoiseallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tv_choiseall and tv_del pass the clicked view itself, and the fragment switches on
        // that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttom = Utils.findRequiredViewAsType(source, R.id.buttom, "field 'buttom'", RelativeLayout.class);
    target.swipyrefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecordFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNoData = null;
    target.tvTips = null;
    target.relNodata = null;
    target.listMain = null;
    target.tvChoiseall = null;
    target.tvDel = null;
    target.buttom = null;
    target.swipyrefreshlayout = null;

    // Removing each listener releases the captured fragment reference held by the anonymous
    // listener.
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    tvChoiseallView.setOnClickListener(null);
    tvChoiseallView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
