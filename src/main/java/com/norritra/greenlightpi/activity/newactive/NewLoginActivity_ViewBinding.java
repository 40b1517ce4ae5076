/*
 * Binds the login screen's three buttons to the activity's single onClick handler, which tells
 * them apart by view id. It keeps the views so unbind can detach their listeners. Each view is
 * found under the given root, and binding throws if any id is missing; unbind may run only once.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View tvNewLoginView;

  private View tvRegView;

  private View tvYesLoginView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_new_lgoin, "method 'onClick'");
    tvNewLoginView = view;
    // The clicked view is passed on, since onClick switches on getId to pick the popup or guest
    // entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onClick'");
    tvRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yeslogin, "method 'onClick'");
    tvYesLoginView = view;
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
    NewLoginActivity target = this.target;
    // A second unbind throws here rather than reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops its reference to the activity.
    tvNewLoginView.setOnClickListener(null);
    tvNewLoginView = null;
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    tvYesLoginView.setOnClickListener(null);
    tvYesLoginView = null;
  }
}
