/*
 * Assigns the VIP card activity's recycler view and empty-data view from a given root, which
 * defaults to the window's decor view, and clears both fields in unbind. The target is dropped on
 * unbind, so a second unbind throws IllegalStateException.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

public class MoreVIPCardActivity_ViewBinding implements Unbinder {
  private MoreVIPCardActivity target;

  @UiThread
  public MoreVIPCardActivity_ViewBinding(MoreVIPCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVIPCardActivity_ViewBinding(MoreVIPCardActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws here with the field named in the message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVIPCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.empty_data_view = null;
  }
}
