/*
 * Butter Knife binding for AddBabyGrowthImprintActivity. The constructors look up the three
 * annotated views in the given root, which is the window's decor view by default. Clicks on the
 * publish and date buttons go through debouncing listeners to target.onClick. unbind clears the
 * activity's view fields and removes both listeners. It can run only once, because a second call
 * throws.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class AddBabyGrowthImprintActivity_ViewBinding implements Unbinder {
  private AddBabyGrowthImprintActivity target;

  private View tvBarRightView;

  private View btnPickDateView;

  @UiThread
  public AddBabyGrowthImprintActivity_ViewBinding(AddBabyGrowthImprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabyGrowthImprintActivity_ViewBinding(final AddBabyGrowthImprintActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_ctime = Utils.findRequiredViewAsType(source, R.id.tv_ctime, "field 'tv_ctime'", TextView.class);
    // The click views are kept in fields so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "method 'onClick'");
    tvBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pick_date, "method 'onClick'");
    btnPickDateView = view;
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
    AddBabyGrowthImprintActivity target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, so a repeated call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.et_content = null;
    target.tv_ctime = null;

    tvBarRightView.setOnClickListener(null);
    tvBarRightView = null;
    btnPickDateView.setOnClickListener(null);
    btnPickDateView = null;
  }
}
