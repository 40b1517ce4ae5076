/*
 * Connects CouponUseFragment to its inflated layout: the constructor finds R.id.tv_balance in the
 * source view and assigns it to the fragment's field, and unbind drops that reference and the
 * target so the view is not held after teardown.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class CouponUseFragment_ViewBinding implements Unbinder {
  private CouponUseFragment target;

  @UiThread
  public CouponUseFragment_ViewBinding(CouponUseFragment target, View source) {
    this.target = target;

    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_balance = null;
  }
}
