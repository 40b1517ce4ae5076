/*
 * Fills the fragment's list, refresh layout and loading view fields from the inflated view through
 * ButterKnife, and each lookup is required. unbind clears all three so the fragment releases them.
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

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    target.rv_article = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rv_article'", RecyclerView.class);
    target.refersh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refersh'", SwipeRefreshLayout.class);
    target.page_loading = Utils.findRequiredView(source, R.id.page_loading, "field 'page_loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // Unbinding twice throws rather than passing silently; the local copy keeps the target
    // reachable while its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_article = null;
    target.refersh = null;
    target.page_loading = null;
  }
}
