/*
 * Assigns the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view through
 * ButterKnife, failing if either id is missing. unbind clears both fields so the fragment no
 * longer holds those views.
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

public class AllContentListFragment_ViewBinding implements Unbinder {
  private AllContentListFragment target;

  @UiThread
  public AllContentListFragment_ViewBinding(AllContentListFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllContentListFragment target = this.target;
    // A second unbind throws; the local copy lets the fields be cleared after the binding drops
    // its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipe_refresh_layout = null;
  }
}
