/*
 * Connects AddMultiBabyGrowthImprintActivity to its layout. It sets the container_content field
 * and routes clicks on tv_title_right_round to the activity's onClick, and unbind undoes both.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class AddMultiBabyGrowthImprintActivity_ViewBinding implements Unbinder {
  private AddMultiBabyGrowthImprintActivity target;

  private View tvTitleRightRoundView;

  @UiThread
  public AddMultiBabyGrowthImprintActivity_ViewBinding(AddMultiBabyGrowthImprintActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMultiBabyGrowthImprintActivity_ViewBinding(final AddMultiBabyGrowthImprintActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, with a message naming the field.
    target.container_content = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'container_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right_round, "method 'onClick'");
    tvTitleRightRoundView = view;
    // Repeated rapid clicks are filtered, which works alongside the activity's own loading flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMultiBabyGrowthImprintActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_content = null;

    // Removing the listener drops the view's reference to the activity.
    tvTitleRightRoundView.setOnClickListener(null);
    tvTitleRightRoundView = null;
  }
}
