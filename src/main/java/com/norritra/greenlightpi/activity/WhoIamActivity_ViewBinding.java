/*
 * Connects the two WhoIamActivity image buttons to its selectDad and selectMom methods through
 * click listeners, and keeps the views so unbind can detach them later. The one-argument
 * constructor binds against the activity's decor view and delegates to the two-argument one.
 * findRequiredView throws when either id is missing from the source view. The
 * DebouncingOnClickListener wrappers filter out rapid repeated clicks before calling the target.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class WhoIamActivity_ViewBinding implements Unbinder {
  private WhoIamActivity target;

  private View viewIbDad;

  private View viewIbMom;

  @UiThread
  public WhoIamActivity_ViewBinding(WhoIamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhoIamActivity_ViewBinding(final WhoIamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_dad, "method 'selectDad'");
    viewIbDad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDad();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_mom, "method 'selectMom'");
    viewIbMom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call finds target already null and throws rather than
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIbDad.setOnClickListener(null);
    viewIbDad = null;
    viewIbMom.setOnClickListener(null);
    viewIbMom = null;
  }
}
