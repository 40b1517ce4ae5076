/*
 * Routes the cancel and go-login buttons of LoginTipsDialog to its onClick. The dialog has no
 * bound fields, so unbind only detaches the two listeners. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.norritra.greenlightpi.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class LoginTipsDialog_ViewBinding implements Unbinder {
  private LoginTipsDialog target;

  private View view2131297317;

  private View view2131297400;

  /**
   * Looks up views under the dialog window's decor view, so the window must exist first.
   */
  @UiThread
  public LoginTipsDialog_ViewBinding(LoginTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTipsDialog_ViewBinding(final LoginTipsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The debounced listener then forwards
    // the tapped view to onClick, which branches on its id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gologin, "method 'onClick'");
    view2131297400 = view;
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
    LoginTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Listeners are removed before the view references are dropped, so later taps cannot reach the
    // released dialog.
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
  }
}
