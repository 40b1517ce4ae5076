/*
 * Binds MyStudyActivity's right title-bar view to its onClick handler through a debouncing
 * listener. unbind removes that listener and clears the target, so a second unbind throws.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class MyStudyActivity_ViewBinding implements Unbinder {
  private MyStudyActivity target;

  private View tvBarRightView;

  @UiThread
  public MyStudyActivity_ViewBinding(MyStudyActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyActivity_ViewBinding(final MyStudyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the message names the
    // onClick method it was bound for.
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "method 'onClick'");
    tvBarRightView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
  }
}
