/*
 * Binds the activity's view fields to views found by id, and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, and every lookup is
 * required, so a missing id or wrong type fails at bind time instead of leaving a null field.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

public class VaccineInoculateActivity_ViewBinding implements Unbinder {
  private VaccineInoculateActivity target;

  @UiThread
  public VaccineInoculateActivity_ViewBinding(VaccineInoculateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaccineInoculateActivity_ViewBinding(VaccineInoculateActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.container_for_dim = Utils.findRequiredView(source, R.id.container_for_dim, "field 'container_for_dim'");
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.tv_next_day = Utils.findRequiredViewAsType(source, R.id.tv_next_day, "field 'tv_next_day'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineInoculateActivity target = this.target;
    // A second unbind is rejected, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no view references after unbind.
    target.recycler_view = null;
    target.container_for_dim = null;
    target.empty_data_view = null;
    target.tv_next_day = null;
  }
}
