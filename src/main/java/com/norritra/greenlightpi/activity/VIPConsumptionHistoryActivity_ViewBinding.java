/*
 * Binds VIPConsumptionHistoryActivity's annotated fields to the views in its layout. The
 * two-argument constructor looks up each id under the given root and fails if a view is missing or
 * has the wrong type. The one-argument form uses the window's decor view as the root. No click
 * handlers are attached here, so unbind only has to null the fields, and it may run only once.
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

public class VIPConsumptionHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private VIPConsumptionHistoryActivity target;

  @UiThread
  public VIPConsumptionHistoryActivity_ViewBinding(VIPConsumptionHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPConsumptionHistoryActivity_ViewBinding(VIPConsumptionHistoryActivity target,
      View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.tv_expire_days = Utils.findRequiredViewAsType(source, R.id.tv_expire_days, "field 'tv_expire_days'", TextView.class);
    target.tv_expire_unit = Utils.findRequiredViewAsType(source, R.id.tv_expire_unit, "field 'tv_expire_unit'", TextView.class);
    target.tv_expire_hint = Utils.findRequiredViewAsType(source, R.id.tv_expire_hint, "field 'tv_expire_hint'", TextView.class);
    target.tv_expire_date = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tv_expire_date'", TextView.class);
    target.tv_consumption_count = Utils.findRequiredViewAsType(source, R.id.tv_consumption_count, "field 'tv_consumption_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPConsumptionHistoryActivity target = this.target;
    // A second unbind throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.empty_data_view = null;
    target.tv_expire_days = null;
    target.tv_expire_unit = null;
    target.tv_expire_hint = null;
    target.tv_expire_date = null;
    target.tv_consumption_count = null;
  }
}
