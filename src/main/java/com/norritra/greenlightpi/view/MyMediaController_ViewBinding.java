/*
 * Binds MyMediaController's fields to views found under a source view and routes clicks on
 * iv_play, btn_fullscreen, btn_play_center and fl_center_area to its single onClick. The
 * constructor must run before the controller uses its fields. unbind clears every field, detaches
 * each click listener, and may be called only once.
 */
package com.norritra.greenlightpi.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class MyMediaController_ViewBinding implements Unbinder {
  private MyMediaController target;

  /**
   * Holds iv_play so unbind can remove its click listener.
   */
  private View view2131296792;

  /**
   * Holds btn_play_center so unbind can remove its click listener.
   */
  private View view2131296393;

  /**
   * Holds btn_fullscreen so unbind can remove its click listener.
   */
  private View view2131296377;

  /**
   * Holds fl_center_area, which has a click handler but no field in the controller.
   */
  private View view2131296634;

  @UiThread
  public MyMediaController_ViewBinding(MyMediaController target) {
    // The controller itself is the root for view lookups.
    this(target, target);
  }

  @UiThread
  public MyMediaController_ViewBinding(final MyMediaController target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
    // A single lookup serves both the field and the click handler, and castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view2131296792 = view;
    // Debouncing drops rapid repeat clicks. Every bound view goes to the same onClick, which tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_duration_time = Utils.findRequiredViewAsType(source, R.id.tv_duration_time, "field 'tv_duration_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fullscreen, "field 'btn_fullscreen' and method 'onClick'");
    target.btn_fullscreen = Utils.castView(view, R.id.btn_fullscreen, "field 'btn_fullscreen'", ImageView.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_controller_area = Utils.findRequiredView(source, R.id.ll_controller_area, "field 'll_controller_area'");
    view = Utils.findRequiredView(source, R.id.btn_play_center, "field 'btn_play_center' and method 'onClick'");
    // btn_play_center is a plain View field, so no cast is needed.
    target.btn_play_center = view;
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_play_center = Utils.findRequiredViewAsType(source, R.id.iv_play_center, "field 'iv_play_center'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_center_area, "method 'onClick'");
    view2131296634 = view;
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
    MyMediaController target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seek_bar = null;
    target.iv_play = null;
    target.tv_current_time = null;
    target.tv_duration_time = null;
    target.btn_fullscreen = null;
    target.ll_controller_area = null;
    target.btn_play_center = null;
    target.iv_play_center = null;

    // Listeners are removed so the views no longer call into the unbound controller.
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
