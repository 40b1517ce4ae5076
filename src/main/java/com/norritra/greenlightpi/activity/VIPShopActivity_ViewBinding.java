/*
 * Binds VIPShopActivity's annotated view fields from a root view and routes taps on the purchase
 * and other-shop buttons to its onClick. The constructor looks up each view by id, failing if it
 * is missing or of the wrong type, and keeps both buttons so unbind can detach their listeners.
 * unbind sets every bound field and listener to null and can run only once.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

import org.hg.library.view.HGNetworkImageView;

public class VIPShopActivity_ViewBinding implements Unbinder {
  private VIPShopActivity target;

  /**
   * Kept so unbind can clear the purchase button's listener.
   */
  private View view2131296396;

  /**
   * Kept so unbind can clear the other-shop button's listener.
   */
  private View view2131296389;

  @UiThread
  public VIPShopActivity_ViewBinding(VIPShopActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPShopActivity_ViewBinding(final VIPShopActivity target, View source) {
    this.target = target;

    View view;
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.container_pager_cursor = Utils.findRequiredViewAsType(source, R.id.container_pager_cursor, "field 'container_pager_cursor'", ViewGroup.class);
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.iv_store_photo = Utils.findRequiredViewAsType(source, R.id.iv_store_photo, "field 'iv_store_photo'", HGNetworkImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    // Looked up without a type check because the field is a plain View.
    target.container_store_distance = Utils.findRequiredView(source, R.id.container_store_distance, "field 'container_store_distance'");
    target.tv_store_distance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'tv_store_distance'", TextView.class);
    target.container_card_list = Utils.findRequiredViewAsType(source, R.id.container_card_list, "field 'container_card_list'", ViewGroup.class);
    target.tv_vip_benefit = Utils.findRequiredViewAsType(source, R.id.tv_vip_benefit, "field 'tv_vip_benefit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase, "method 'onClick'");
    view2131296396 = view;
    // The debouncing listener drops taps that arrive in rapid succession, so one quick double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_shop, "method 'onClick'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPShopActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.container_pager_cursor = null;
    target.empty_data_view = null;
    target.iv_store_photo = null;
    target.tv_store_name = null;
    target.tv_store_address = null;
    target.container_store_distance = null;
    target.tv_store_distance = null;
    target.container_card_list = null;
    target.tv_vip_benefit = null;

    // Detaching the listeners drops their references to the activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
