/*
 * Fills MomentFragment's vertical pager, empty-data view and empty-moment container from the
 * inflated layout, and clears them again on unbind. Each lookup is required, so a layout missing
 * one of these ids fails at bind time; there are no click bindings.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class MomentFragment_ViewBinding implements Unbinder {
  private MomentFragment target;

  @UiThread
  public MomentFragment_ViewBinding(MomentFragment target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", VerticalViewPager.class);
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.container_empty_moment = Utils.findRequiredView(source, R.id.container_empty_moment, "field 'container_empty_moment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.empty_data_view = null;
    target.container_empty_moment = null;
  }
}
