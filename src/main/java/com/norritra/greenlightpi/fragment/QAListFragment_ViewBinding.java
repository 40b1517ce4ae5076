/*
 * Binds the three view fields of QAListFragment from the source view by id, failing with an error
 * naming the field when a view is missing. unbind nulls them again.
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

public class QAListFragment_ViewBinding implements Unbinder {
  private QAListFragment target;

  @UiThread
  public QAListFragment_ViewBinding(QAListFragment target, View source) {
    this.target = target;

    target.refersh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refersh'", SwipeRefreshLayout.class);
    target.rv_qa = Utils.findRequiredViewAsType(source, R.id.rv_qa, "field 'rv_qa'", RecyclerView.class);
    // page_loading is looked up as a plain View, so no type check is made for it.
    target.page_loading = Utils.findRequiredView(source, R.id.page_loading, "field 'page_loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QAListFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refersh = null;
    target.rv_qa = null;
    target.page_loading = null;
  }
}
