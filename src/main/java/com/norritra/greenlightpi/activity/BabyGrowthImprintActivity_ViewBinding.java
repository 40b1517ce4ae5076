/*
 * Connects BabyGrowthImprintActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's matching field, and makes btn_add_imprint call the activity's
 * onClick. unbind clears those fields and the listener again. A missing view makes the lookup
 * throw, naming the field or method given in the description string.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import org.hg.library.view.HGNetworkImageView;

public class BabyGrowthImprintActivity_ViewBinding implements Unbinder {
  private BabyGrowthImprintActivity target;

  private View viewBtnAddImprint;

  @UiThread
  public BabyGrowthImprintActivity_ViewBinding(BabyGrowthImprintActivity target) {
    // Without a source view, the ids are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyGrowthImprintActivity_ViewBinding(final BabyGrowthImprintActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", HGNetworkImageView.class);
    target.container_other_info = Utils.findRequiredView(source, R.id.container_other_info, "field 'container_other_info'");
    target.iv_other_head = Utils.findRequiredViewAsType(source, R.id.iv_other_head, "field 'iv_other_head'", HGNetworkImageView.class);
    target.tv_other_nickname = Utils.findRequiredViewAsType(source, R.id.tv_other_nickname, "field 'tv_other_nickname'", TextView.class);
    target.iv_add_other = Utils.findRequiredViewAsType(source, R.id.iv_add_other, "field 'iv_add_other'", ImageView.class);
    target.tv_hello = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_imprint, "method 'onClick'");
    // Kept so unbind can remove the click listener later.
    viewBtnAddImprint = view;
    // A DebouncingOnClickListener ignores clicks that come too soon after another, so a quick
    // double tap reaches onClick once.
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
    BabyGrowthImprintActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.iv_user_head = null;
    target.container_other_info = null;
    target.iv_other_head = null;
    target.tv_other_nickname = null;
    target.iv_add_other = null;
    target.tv_hello = null;

    viewBtnAddImprint.setOnClickListener(null);
    viewBtnAddImprint = null;
  }
}
