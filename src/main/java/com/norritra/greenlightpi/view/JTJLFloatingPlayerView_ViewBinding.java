/*
 * Binds a JTJLFloatingPlayerView to its children: the constructor finds the photo, title, time and
 * play views by id and assigns them to the target's fields. It attaches debounced click handlers
 * to the play button, container, close and top icons, and each forwards the clicked view to
 * target.onClick. unbind clears the fields and handlers and may be called only once.
 */
package com.norritra.greenlightpi.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class JTJLFloatingPlayerView_ViewBinding implements Unbinder {
  private JTJLFloatingPlayerView target;

  private View viewImgPlay;

  private View viewContainer;

  private View viewClose;

  private View viewTop;

  @UiThread
  public JTJLFloatingPlayerView_ViewBinding(JTJLFloatingPlayerView target) {
    // Searches the target view itself for the child ids.
    this(target, target);
  }

  @UiThread
  public JTJLFloatingPlayerView_ViewBinding(final JTJLFloatingPlayerView target, View source) {
    this.target = target;

    View view;
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'onClick'");
    // The play view is both a field and a click source, so the found view is cast to ImageView for
    // the field and kept as a plain View for the listener.
    target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
    viewImgPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_jtjl_floating_player_view, "method 'onClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top, "method 'onClick'");
    viewTop = view;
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
    JTJLFloatingPlayerView target = this.target;
    // target is cleared first, so a repeated unbind throws rather than running on cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_photo = null;
    target.tv_title = null;
    target.tv_time = null;
    target.img_play = null;

    // Detaching the listeners releases the reference each one holds to the target.
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
  }
}
