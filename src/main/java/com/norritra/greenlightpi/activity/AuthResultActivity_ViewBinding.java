/*
 * Binds AuthResultActivity's four view fields to layout views by id and routes taps on tv_again to
 * the activity's onClick. Taps go through a debouncing listener. unbind clears every bound field
 * and removes the click listener, and it may run only once per binding.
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

public class AuthResultActivity_ViewBinding implements Unbinder {
  private AuthResultActivity target;

  private View tvAgainView;

  @UiThread
  public AuthResultActivity_ViewBinding(AuthResultActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthResultActivity_ViewBinding(final AuthResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.img_statue = Utils.findRequiredViewAsType(source, R.id.img_statue, "field 'img_statue'", ImageView.class);
    target.tv_statue1 = Utils.findRequiredViewAsType(source, R.id.tv_statue1, "field 'tv_statue1'", TextView.class);
    target.tv_statue2 = Utils.findRequiredViewAsType(source, R.id.tv_statue2, "field 'tv_statue2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onClick'");
    target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    tvAgainView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so onClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_statue = null;
    target.tv_statue1 = null;
    target.tv_statue2 = null;
    target.tv_again = null;

    // Removing the listener drops its reference to the activity, so the view no longer holds it.
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
  }
}
