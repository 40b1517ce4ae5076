/*
 * Wires the record activity to its layout. It looks up the surface, record button, flash button
 * and progress bar by id and stores them in the activity's fields, and it gives the flash,
 * camera-switch and edit buttons debounced click listeners that forward to the activity's onClick.
 * unbind reverses all of this and works once per binding.
 */
package com.norritra.greenlightpi.activity;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.qiniu.pili.droid.shortvideo.demo.view.SectionProgressBar;

public class PLShortVideoRecordActivity_ViewBinding implements Unbinder {
  private PLShortVideoRecordActivity target;

  private View viewSwitchFlash;

  private View viewSwitchCamera;

  private View viewEditVideo;

  @UiThread
  public PLShortVideoRecordActivity_ViewBinding(PLShortVideoRecordActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PLShortVideoRecordActivity_ViewBinding(final PLShortVideoRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout, so the layout must
    // contain all of them.
    target.surface_view = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surface_view'", GLSurfaceView.class);
    target.btn_record = Utils.findRequiredView(source, R.id.btn_record, "field 'btn_record'");
    view = Utils.findRequiredView(source, R.id.btn_switch_flash, "field 'btn_switch_flash' and method 'onClick'");
    target.btn_switch_flash = view;
    // The clicked views are kept here so unbind can remove their listeners. The camera-switch and
    // edit buttons exist only in this class, not as fields of the activity.
    viewSwitchFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.record_progressbar = Utils.findRequiredViewAsType(source, R.id.record_progressbar, "field 'record_progressbar'", SectionProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "method 'onClick'");
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_video, "method 'onClick'");
    viewEditVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PLShortVideoRecordActivity target = this.target;
    // target is cleared before the views, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface_view = null;
    target.btn_record = null;
    target.btn_switch_flash = null;
    target.record_progressbar = null;

    viewSwitchFlash.setOnClickListener(null);
    viewSwitchFlash = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewEditVideo.setOnClickListener(null);
    viewEditVideo = null;
  }
}
