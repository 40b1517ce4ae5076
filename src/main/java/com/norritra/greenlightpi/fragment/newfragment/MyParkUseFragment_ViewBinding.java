/*
 * Connects MyParkUseFragment to its inflated layout by finding the list, the two text views and
 * the lin_big container by id and assigning them to the fragment's fields; unbind clears all four
 * and the target.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class MyParkUseFragment_ViewBinding implements Unbinder {
  private MyParkUseFragment target;

  @UiThread
  public MyParkUseFragment_ViewBinding(MyParkUseFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or the view has another type, so
    // the layout must contain all four ids with these classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.lin_big = Utils.findRequiredViewAsType(source, R.id.lin_big, "field 'lin_big'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParkUseFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_time = null;
    target.tv_des = null;
    target.lin_big = null;
  }
}
