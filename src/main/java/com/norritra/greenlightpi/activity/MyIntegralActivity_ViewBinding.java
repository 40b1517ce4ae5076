/*
 * Connects MyIntegralActivity's view fields and click handler to its layout. The constructor looks
 * up the amount input, balance text and withdraw button by id and assigns them into the activity's
 * fields. It also attaches listeners to the withdraw, title-bar right and withdraw-all views, and
 * each listener forwards to the activity's onClick. unbind reverses all of this and may run only
 * once per binding.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import org.hg.library.view.HGRoundRectBgTextView;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  private View btnWithdrawView;

  private View tvBarRightView;

  private View btnWithdrawAllView;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception if the layout has no view with that id or
    // its type does not match.
    target.et_withdraw_amount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_amount, "field 'et_withdraw_amount'", EditText.class);
    target.tv_current_integral = Utils.findRequiredViewAsType(source, R.id.tv_current_integral, "field 'tv_current_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'onClick'");
    target.btn_withdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'", HGRoundRectBgTextView.class);
    // These view references are kept only so unbind can remove the listeners later.
    btnWithdrawView = view;
    // A debouncing listener drops rapid repeated clicks, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "method 'onClick'");
    tvBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_all, "method 'onClick'");
    btnWithdrawAllView = view;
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
    MyIntegralActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.et_withdraw_amount = null;
    target.tv_current_integral = null;
    target.btn_withdraw = null;

    // Removing the listeners breaks the link from the views back to the activity through their
    // onClick callbacks.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    btnWithdrawAllView.setOnClickListener(null);
    btnWithdrawAllView = null;
  }
}
