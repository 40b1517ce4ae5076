/*
 * Connects DynamicActivityNew's three @BindView fields to the views with the matching ids inside a
 * source view. When no source is given, the window's decor view is used. unbind clears the fields
 * and can run only once.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class DynamicActivityNew_ViewBinding implements Unbinder {
  private DynamicActivityNew target;

  @UiThread
  public DynamicActivityNew_ViewBinding(DynamicActivityNew target) {
    // The decor view holds the whole content layout, so all three ids can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivityNew_ViewBinding(DynamicActivityNew target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.container_of_indicator_copy = Utils.findRequiredViewAsType(source, R.id.container_of_indicator_copy, "field 'container_of_indicator_copy'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivityNew target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_title = null;
    target.container_of_indicator_copy = null;
  }
}
