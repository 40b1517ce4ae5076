/*
 * Connects StudyWantFragment's annotated fields to views found under a root view, and routes
 * clicks to the fragment's two onViewClicked methods. The constructor looks up each required view
 * by id, casts it, stores it in the fragment, and keeps the three clickable views so that unbind
 * can detach their listeners. unbind clears every field it set and can run only once.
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

public class StudyWantFragment_ViewBinding implements Unbinder {
  private StudyWantFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131624371;
  private View view2131624710;
  private View view2131624711;

  @UiThread
  public StudyWantFragment_ViewBinding(final StudyWantFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view2131624371 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a double
    // tap cannot start two handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tvTips click goes to the no-argument onViewClicked.
        target.onViewClicked();
      }
    });
    target.relNodata = Utils.findRequiredViewAsType(source, R.id.rel_nodata, "field 'relNodata'", RelativeLayout.class);
    target.listMain = Utils.findRequiredViewAsType(source, R.id.list_main, "field 'listMain'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_choiseall, "field 'tvChoiseall' and method 'onViewClicked'");
    target.tvChoiseall = Utils.castView(view, R.id.tv_choiseall, "field 'tvChoiseall'", TextView.class);
    view2131624710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    view2131624711 = view;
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
    StudyWantFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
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

    // Removing the listeners stops their anonymous classes from keeping a reference to the
    // fragment after unbinding.
    view2131624371.setOnClickListener(null);
    view2131624371 = null;
    view2131624710.setOnClickListener(null);
    view2131624710 = null;
    view2131624711.setOnClickListener(null);
    view2131624711 = null;
  }
}
