/*
 * Connects BindConfirmActivity's annotated fields and click handlers to its layout views. The
 * constructor finds each required view by id under the source view and assigns it to the activity
 * field. It installs debouncing click listeners that call register, getVerifyCode and back. unbind
 * reverses this by nulling the fields and removing the listeners, and a second call throws because
 * target is already null.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class BindConfirmActivity_ViewBinding implements Unbinder {
  private BindConfirmActivity target;

  private View btnBindView;
  private View btnGetVerifyCodeView;
  private View ibReturnView;

  @UiThread
  public BindConfirmActivity_ViewBinding(BindConfirmActivity target) {
    // The required views are searched under the window's decor view, so the layout must already be
    // set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindConfirmActivity_ViewBinding(final BindConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'register'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verifycode, "field 'btnGetVerifyCode' and method 'getVerifyCode'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verifycode, "field 'btnGetVerifyCode'", TextView.class);
    btnGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // ib_return is bound only for its click method, so no activity field is set; the view is kept
    // so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ib_return, "method 'back'");
    ibReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared first, so a repeated call reaches the IllegalStateException
    // instead of clearing the fields twice.
    BindConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_bind = null;
    target.tvMobile = null;
    target.etVerifyCode = null;
    target.btnGetVerifyCode = null;

    btnBindView.setOnClickListener(null);
    btnBindView = null;
    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    ibReturnView.setOnClickListener(null);
    ibReturnView = null;
  }
}
