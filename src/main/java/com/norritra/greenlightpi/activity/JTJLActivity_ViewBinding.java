/*
 * Binds the refresh layout, the recycler view and the empty-state container into JTJLActivity, and
 * routes debounced clicks on the container to the activity's onClick. unbind nulls those fields,
 * detaches the listener through a reference kept here, and throws if it is called twice.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class JTJLActivity_ViewBinding implements Unbinder {
  private JTJLActivity target;

  private View viewContainerEmptyEmotionMagician;

  @UiThread
  public JTJLActivity_ViewBinding(JTJLActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JTJLActivity_ViewBinding(final JTJLActivity target, View source) {
    this.target = target;

    View view;
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The placeholder is bound as a plain View with no cast, and it is also the only click target.
    view = Utils.findRequiredView(source, R.id.container_empty_emotion_magician, "field 'container_empty_emotion_magician' and method 'onClick'");
    target.container_empty_emotion_magician = view;
    viewContainerEmptyEmotionMagician = view;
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
    JTJLActivity target = this.target;
    // This check is what makes a second unbind fail instead of reaching the already-nulled
    // listener reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.recycler_view = null;
    target.container_empty_emotion_magician = null;

    // Detached through this class's own reference because the activity's field was nulled just
    // above.
    viewContainerEmptyEmotionMagician.setOnClickListener(null);
    viewContainerEmptyEmotionMagician = null;
  }
}
