/*
 * Binds MyAutoRepeatVideoPlayerView's fields to views found under a source view and routes
 * btn_play_pause clicks to its onClick; unbind undoes both.
 */
package com.norritra.greenlightpi.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class MyAutoRepeatVideoPlayerView_ViewBinding implements Unbinder {
  private MyAutoRepeatVideoPlayerView target;

  /**
   * Holds the btn_play_pause view so unbind can detach its click listener.
   */
  private View view2131296394;

  @UiThread
  public MyAutoRepeatVideoPlayerView_ViewBinding(MyAutoRepeatVideoPlayerView target) {
    // Uses the player view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public MyAutoRepeatVideoPlayerView_ViewBinding(final MyAutoRepeatVideoPlayerView target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here instead of leaving a null field.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", PLVideoTextureView.class);
    target.btn_play = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play'");
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "method 'onClick'");
    view2131296394 = view;
    // Debouncing drops rapid repeat clicks before they reach onClick.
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
    MyAutoRepeatVideoPlayerView target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
    target.btn_play = null;

    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
