/*
 * Connects LoginActivity's fields and click methods to views found under a source view, and undoes
 * it in unbind. The constructor looks up each required view, casts it into the matching activity
 * field where one exists, and gives clickable views a DebouncingOnClickListener that calls the
 * activity's handler. Each clickable view is also kept in a view field so that unbind can clear
 * its listener. The activity's layout must already be set when the constructor runs, because every
 * lookup is required.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * This and the other view fields keep the clickable views, so unbind can remove their listeners
   * after the activity's fields are cleared.
   */
  private View view2131296384;

  private View view2131296378;

  private View view2131296410;

  private View view2131297500;

  private View view2131297393;

  private View view2131296677;

  private View view2131296675;

  private View view2131297220;

  private View view2131297221;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the source, so all ids are searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The login button is both stored in btn_login and wired to loginClick. The description string
    // names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'loginClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // These two edit fields only get field bindings; LoginActivity adds its own text watchers to
    // them.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPsdOrVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_psd_or_verify_code, "field 'etPsdOrVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verifycode, "field 'btnGetVerifyCode' and method 'getVerifyCode'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verifycode, "field 'btnGetVerifyCode'", TextView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'register'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'forgetPsd'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPsd();
      }
    });
    target.llPsdLogin = Utils.findRequiredViewAsType(source, R.id.ll_psd_login, "field 'llPsdLogin'", LinearLayout.class);
    target.llVertifyLogin = Utils.findRequiredViewAsType(source, R.id.ll_vertify_login, "field 'llVertifyLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_skip_login, "field 'btn_skip_login' and method 'skipLogin'");
    // btn_skip_login is typed as a plain View, so it is assigned with no cast.
    target.btn_skip_login = view;
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLogin();
      }
    });
    // The WeChat, QQ and mode-switch views have no field in the activity; they are looked up only
    // so their listeners can be attached and kept here.
    view = Utils.findRequiredView(source, R.id.ib_wechat_login, "method 'wechatLogin'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qq_login, "method 'qqLogin'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_psd_login, "method 'switchPsdLogin'");
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPsdLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_verify_login, "method 'switchVerifyLogin'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchVerifyLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first, then each kept view loses its listener and is released, so
    // no click can reach the activity after unbinding.
    target.btn_login = null;
    target.etMobile = null;
    target.etPsdOrVerifyCode = null;
    target.btnGetVerifyCode = null;
    target.tvRegister = null;
    target.tvForgetPsd = null;
    target.llPsdLogin = null;
    target.llVertifyLogin = null;
    target.btn_skip_login = null;

    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}
