/*
 * Connects VIPCenterActivity's annotated fields to the views in its layout and routes clicks on
 * its two buttons to its onClick method. The two-argument constructor looks up each view by id
 * under the given root and fails if a view is missing or has the wrong type; otherwise it stores
 * the view in the activity's field. The one-argument form uses the window's decor view as that
 * root. unbind reverses all of this and may be called only once: it nulls the fields and detaches
 * the click listeners.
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

public class VIPCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the bindings as already released.
   */
  private VIPCenterActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after that field
   * has been nulled.
   */
  private View btnMoreVipCardView;

  private View btnConsumptionHistoriesView;

  @UiThread
  public VIPCenterActivity_ViewBinding(VIPCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPCenterActivity_ViewBinding(final VIPCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view produces an error
    // that points at both uses.
    view = Utils.findRequiredView(source, R.id.btn_more_vip_card, "field 'btn_more_vip_card' and method 'onClick'");
    target.btn_more_vip_card = view;
    btnMoreVipCardView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.container_pager_cursor = Utils.findRequiredViewAsType(source, R.id.container_pager_cursor, "field 'container_pager_cursor'", ViewGroup.class);
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.container_store_info = Utils.findRequiredView(source, R.id.container_store_info, "field 'container_store_info'");
    target.iv_store_photo = Utils.findRequiredViewAsType(source, R.id.iv_store_photo, "field 'iv_store_photo'", HGNetworkImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_consumption_histories, "field 'btn_consumption_histories' and method 'onClick'");
    // Looked up as a plain View for the click listener, then cast to TextView for the field.
    target.btn_consumption_histories = Utils.castView(view, R.id.btn_consumption_histories, "field 'btn_consumption_histories'", TextView.class);
    btnConsumptionHistoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_belong_shop = Utils.findRequiredView(source, R.id.tv_belong_shop, "field 'tv_belong_shop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPCenterActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_more_vip_card = null;
    target.view_pager = null;
    target.container_pager_cursor = null;
    target.empty_data_view = null;
    target.container_store_info = null;
    target.iv_store_photo = null;
    target.tv_store_name = null;
    target.tv_store_address = null;
    target.btn_consumption_histories = null;
    target.tv_belong_shop = null;

    btnMoreVipCardView.setOnClickListener(null);
    btnMoreVipCardView = null;

    btnConsumptionHistoriesView.setOnClickListener(null);
    btnConsumptionHistoriesView = null;
  }
}
