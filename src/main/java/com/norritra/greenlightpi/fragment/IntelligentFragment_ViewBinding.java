/*
 * Connects IntelligentFragment's list and refresh-layout fields to views inside a given root view,
 * and sets them back to null on unbind.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class IntelligentFragment_ViewBinding implements Unbinder {
  private IntelligentFragment target;

  @UiThread
  public IntelligentFragment_ViewBinding(IntelligentFragment target, View source) {
    this.target = target;

    target.rvIntelligent = Utils.findRequiredViewAsType(source, R.id.rv_intelligent, "field 'rvIntelligent'", ListView.class);
    target.swipyrefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIntelligent = null;
    target.swipyrefreshlayout = null;
  }
}
