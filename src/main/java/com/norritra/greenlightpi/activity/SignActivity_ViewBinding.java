/*
 * Connects SignActivity's annotated fields and click handler to the views of its layout, and
 * disconnects them again. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the activity. The three clickable views get a listener that
 * forwards to SignActivity.onClick, and they are also kept here so unbind can remove those
 * listeners later. unbind clears every field it set, so the activity must not touch those views
 * after it runs.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import org.hg.library.view.HGRoundRectBgFrameLayout;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call sees null and throws.
   */
  private SignActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View btnSignView;
  private View btnIntegralDetailsView;
  private View btnSignRulesView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.tv_today_integral = Utils.findRequiredViewAsType(source, R.id.tv_today_integral, "field 'tv_today_integral'", TextView.class);
    target.tv_current_integral = Utils.findRequiredViewAsType(source, R.id.tv_current_integral, "field 'tv_current_integral'", TextView.class);
    // btn_sign is both a field and a click target. It is found once, cast separately for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btn_sign' and method 'onClick'");
    target.btn_sign = Utils.castView(view, R.id.btn_sign, "field 'btn_sign'", HGRoundRectBgFrameLayout.class);
    btnSignView = view;
    // The debouncing listener ignores further clicks until the current one has been processed,
    // then calls doClick. This adds to the mSigned check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    // This view has no field, so only the listener and the reference kept for unbind are set.
    view = Utils.findRequiredView(source, R.id.btn_integral_details, "method 'onClick'");
    btnIntegralDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_rules, "method 'onClick'");
    btnSignRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids 1 to 7 land at indexes 0 to 6, which is the order refreshViews pairs with mData. Each
    // lookup throws if its view is missing from the layout or has another type.
    target.tv_date_arr = Utils.arrayOf((TextView) Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tv_date_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_date4, "field 'tv_date_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_date5, "field 'tv_date_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_date6, "field 'tv_date_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_date7, "field 'tv_date_arr'", TextView.class));
    target.iv_signed_arr = Utils.arrayOf((ImageView) Utils.findRequiredViewAsType(source, R.id.iv_signed1, "field 'iv_signed_arr'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_signed2, "field 'iv_signed_arr'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_signed3, "field 'iv_signed_arr'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_signed4, "field 'iv_signed_arr'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_signed5, "field 'iv_signed_arr'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_signed6, "field 'iv_signed_arr'", ImageView.class), (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_signed7, "field 'iv_signed_arr'", ImageView.class));
    target.tv_integral_arr = Utils.arrayOf((TextView) Utils.findRequiredViewAsType(source, R.id.tv_integral1, "field 'tv_integral_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_integral2, "field 'tv_integral_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_integral3, "field 'tv_integral_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_integral4, "field 'tv_integral_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_integral5, "field 'tv_integral_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_integral6, "field 'tv_integral_arr'", TextView.class), (TextView) Utils.findRequiredViewAsType(source, R.id.tv_integral7, "field 'tv_integral_arr'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard trips on any later call.
    this.target = null;

    target.tv_today_integral = null;
    target.tv_current_integral = null;
    target.btn_sign = null;
    target.tv_sign = null;
    target.tv_date_arr = null;
    target.iv_signed_arr = null;
    target.tv_integral_arr = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous click
    // classes.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    btnIntegralDetailsView.setOnClickListener(null);
    btnIntegralDetailsView = null;
    btnSignRulesView.setOnClickListener(null);
    btnSignRulesView = null;
  }
}
