/*
 * Binds the list screen's RecyclerView and top LinearLayout to the fields of a
 * BbsfTopListActivity, and clears them again in unbind().
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class BbsfTopListActivity_ViewBinding implements Unbinder {
  private BbsfTopListActivity target;

  @UiThread
  public BbsfTopListActivity_ViewBinding(BbsfTopListActivity target) {
    // Looks up the views in the activity's decor view, which holds all of its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbsfTopListActivity_ViewBinding(BbsfTopListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, and the quoted field name is used in the
    // message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsfTopListActivity target = this.target;
    // Unbinding twice throws, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.linearTop = null;
  }
}
