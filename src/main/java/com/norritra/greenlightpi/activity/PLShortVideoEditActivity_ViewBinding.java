/*
 * Connects the edit screen's layout to the activity: it looks up the surface, the play/pause
 * button and the add-text button into the activity's fields. It also sends clicks from four
 * buttons (play/pause, add text, image and paint) to the activity's single `onClick`. `unbind`
 * undoes all of this and may run only once.
 */
package com.norritra.greenlightpi.activity;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class PLShortVideoEditActivity_ViewBinding implements Unbinder {
  private PLShortVideoEditActivity target;

  @UiThread
  public PLShortVideoEditActivity_ViewBinding(PLShortVideoEditActivity target) {
    // With no view given, views are looked up from the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PLShortVideoEditActivity_ViewBinding(PLShortVideoEditActivity target, View source) {
    this.target = target;

    // A missing id fails at bind time, and the description string names the field in the error
    // message.
    target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", GLSurfaceView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btn_play_pause' and method 'onClick'");
    target.btn_play_pause = Utils.castView(view, R.id.btn_play_pause, "field 'btn_play_pause'", Button.class);
    view2131296394 = view;
    // The debouncing listener drops clicks that come too quickly after another, so a fast double
    // press does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_text, "field 'btn_add_text' and method 'onClick'");
    target.btn_add_text = view;
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image and paint buttons are kept only for their click listeners, not as activity fields.
    view = Utils.findRequiredView(source, R.id.btn_image, "method 'onClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paint, "method 'onClick'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PLShortVideoEditActivity target = this.target;
    // A second call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface_view = null;
    target.btn_play_pause = null;
    target.btn_add_text = null;

    // Detaching the listeners stops clicks from reaching an activity whose bound fields are
    // already null.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }

  /**
   * Held so `unbind` can remove the click listeners it set.
   */
  private View view2131296394;

  private View view2131296360;

  private View view2131296380;

  private View view2131296390;
}
