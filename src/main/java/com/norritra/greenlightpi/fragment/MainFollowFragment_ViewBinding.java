/*
 * Connects the fragment's three annotated fields to views and releases them. The constructor finds
 * each id in the inflated source view and assigns it to the target; unbind nulls those fields and
 * drops the target. unbind can therefore succeed only once, and a second call throws
 * IllegalStateException.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class MainFollowFragment_ViewBinding implements Unbinder {
  private MainFollowFragment target;

  @UiThread
  public MainFollowFragment_ViewBinding(MainFollowFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails at bind time, naming the
    // field.
    target.refersh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refersh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.page_loading = Utils.findRequiredView(source, R.id.page_loading, "field 'page_loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refersh = null;
    target.recyclerView = null;
    target.page_loading = null;
  }
}
