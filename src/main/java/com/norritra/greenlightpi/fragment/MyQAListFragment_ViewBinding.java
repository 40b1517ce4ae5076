/*
 * Binds MyQAListFragment's four view fields to views found by id in the given root view, and
 * unbind sets them back to null. unbind must be called only once per binding.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class MyQAListFragment_ViewBinding implements Unbinder {
  private MyQAListFragment target;

  @UiThread
  public MyQAListFragment_ViewBinding(MyQAListFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field.
    target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
    target.refersh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refersh'", SwipeRefreshLayout.class);
    target.rv_qa = Utils.findRequiredViewAsType(source, R.id.rv_qa, "field 'rv_qa'", RecyclerView.class);
    target.page_loading = Utils.findRequiredView(source, R.id.page_loading, "field 'page_loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQAListFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_none = null;
    target.refersh = null;
    target.rv_qa = null;
    target.page_loading = null;
  }
}
