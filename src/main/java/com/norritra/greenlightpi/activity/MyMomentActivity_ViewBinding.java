/*
 * Binds MyMomentActivity's annotated fields to views found by id under a source view, and routes
 * clicks on the add-to, other-shop and become-VIP buttons to its onClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the source. The button
 * views are kept so unbind can detach their listeners; unbind also nulls every bound field and
 * throws if called a second time.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

public class MyMomentActivity_ViewBinding implements Unbinder {
  private MyMomentActivity target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View viewBtnAddTo;

  private View viewBtnOtherShop;

  private View viewBtnBecomeVip;

  @UiThread
  public MyMomentActivity_ViewBinding(MyMomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMomentActivity_ViewBinding(final MyMomentActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // btn_add_to is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_add_to, "field 'btn_add_to' and method 'onClick'");
    target.btn_add_to = Utils.castView(view, R.id.btn_add_to, "field 'btn_add_to'", TextView.class);
    viewBtnAddTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.container_not_vip = Utils.findRequiredView(source, R.id.container_not_vip, "field 'container_not_vip'");
    target.recycler_view_shop = Utils.findRequiredViewAsType(source, R.id.recycler_view_shop, "field 'recycler_view_shop'", RecyclerView.class);
    target.container_empty_moment = Utils.findRequiredView(source, R.id.container_empty_moment, "field 'container_empty_moment'");
    // The other-shop and become-VIP buttons have no field in the activity; they are looked up only
    // to attach click listeners.
    view = Utils.findRequiredView(source, R.id.btn_other_shop, "method 'onClick'");
    viewBtnOtherShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_become_vip, "method 'onClick'");
    viewBtnBecomeVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMomentActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.btn_add_to = null;
    target.empty_data_view = null;
    target.container_not_vip = null;
    target.recycler_view_shop = null;
    target.container_empty_moment = null;

    // Listeners are removed before the references are dropped, so these buttons no longer reach
    // the activity.
    viewBtnAddTo.setOnClickListener(null);
    viewBtnAddTo = null;
    viewBtnOtherShop.setOnClickListener(null);
    viewBtnOtherShop = null;
    viewBtnBecomeVip.setOnClickListener(null);
    viewBtnBecomeVip = null;
  }
}
