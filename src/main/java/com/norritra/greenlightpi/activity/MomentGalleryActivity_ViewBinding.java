/*
 * Binds the moment gallery activity's three view fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches under the window's decor view. unbind
 * nulls the fields and drops the target, so the binding can be cleared only once.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class MomentGalleryActivity_ViewBinding implements Unbinder {
  private MomentGalleryActivity target;

  @UiThread
  public MomentGalleryActivity_ViewBinding(MomentGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentGalleryActivity_ViewBinding(MomentGalleryActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing. The two typed lookups
    // also throw if the view is of another class; the empty-moment container is kept as a plain
    // View.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", VerticalViewPager.class);
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.container_empty_moment = Utils.findRequiredView(source, R.id.container_empty_moment, "field 'container_empty_moment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentGalleryActivity target = this.target;
    // A second unbind call finds the target already dropped and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.empty_data_view = null;
    target.container_empty_moment = null;
  }
}
