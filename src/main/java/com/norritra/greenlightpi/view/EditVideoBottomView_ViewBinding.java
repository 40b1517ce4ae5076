/*
 * Looks up the three views that EditVideoBottomView needs by id, assigns them to its fields, and
 * clears them again on unbind.
 */
package com.norritra.greenlightpi.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class EditVideoBottomView_ViewBinding implements Unbinder {
  private EditVideoBottomView target;

  @UiThread
  public EditVideoBottomView_ViewBinding(EditVideoBottomView target) {
    // With no separate source, the target view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public EditVideoBottomView_ViewBinding(EditVideoBottomView target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, makes the call throw with
    // the quoted field name in the message.
    target.parent_of_indicator = Utils.findRequiredViewAsType(source, R.id.parent_of_indicator, "field 'parent_of_indicator'", ViewGroup.class);
    target.view_indicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'view_indicator'");
    target.container_of_thumbs = Utils.findRequiredViewAsType(source, R.id.container_of_thumbs, "field 'container_of_thumbs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoBottomView target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_of_indicator = null;
    target.view_indicator = null;
    target.container_of_thumbs = null;
  }
}
