/*
 * Wires the dialog's confirm button to the dialog's onClick through ButterKnife, using a
 * debouncing listener so rapid repeat taps are dropped. unbind detaches that listener and drops
 * both references, and the binding cannot be used again afterwards.
 */
package com.norritra.greenlightpi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class WithdrawSuccessDialog_ViewBinding implements Unbinder {
  private WithdrawSuccessDialog target;

  private View btnConfirm;

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target) {
    // Looks views up under the dialog window's decor view, so the dialog's content must already be
    // set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(final WithdrawSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirm = view;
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
    WithdrawSuccessDialog target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
