/*
 * Binds EditVideoActivity's texture_view and edit_video_bottom_view fields to their views by id
 * under ButterKnife's Unbinder contract, and clears them again. The one-argument constructor
 * searches the activity's decor view, and findRequiredViewAsType fails if a view is missing or has
 * the wrong type.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EditVideoBottomView;

public class EditVideoActivity_ViewBinding implements Unbinder {
  private EditVideoActivity target;

  @UiThread
  public EditVideoActivity_ViewBinding(EditVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVideoActivity_ViewBinding(EditVideoActivity target, View source) {
    this.target = target;

    target.texture_view = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'texture_view'", TextureView.class);
    target.edit_video_bottom_view = Utils.findRequiredViewAsType(source, R.id.edit_video_bottom_view, "field 'edit_video_bottom_view'", EditVideoBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditVideoActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texture_view = null;
    target.edit_video_bottom_view = null;
  }
}
