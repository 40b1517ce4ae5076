/*
 * Connects WanBaActivity's annotated fields and click handler to the views in its layout. Building
 * it from an activity searches the window's decor view and assigns each required view to its
 * field. It also registers a debounced click listener on container_item, tv_more1 and rel_yxk that
 * forwards to onClick. unbind reverses all of this and can succeed only once.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class WanBaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private WanBaActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View view2131296486;

  private View view2131297452;

  private View view2131297092;

  @UiThread
  public WanBaActivity_ViewBinding(WanBaActivity target) {
    // Uses the decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WanBaActivity_ViewBinding(final WanBaActivity target, View source) {
    this.target = target;

    View view;
    // Throws when a view is missing or has the wrong type. The string names the field in that
    // error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.lin_big = Utils.findRequiredViewAsType(source, R.id.lin_big, "field 'lin_big'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.container_item, "method 'onClick'");
    view2131296486 = view;
    // ButterKnife's debouncing listener ignores taps that arrive before clicks are re-enabled on
    // the main thread, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more1, "method 'onClick'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_yxk, "method 'onClick'");
    view2131297092 = view;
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
    WanBaActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.img_top = null;
    target.tv_age = null;
    target.tv_title = null;
    target.tv_detail = null;
    target.lin_big = null;

    // Removing the listeners drops their references to the activity through target.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
