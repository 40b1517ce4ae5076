/*
 * Binds the detail screen's views to the fields of a BabyGrowthimprintDetailActivity and later
 * clears them. The constructor looks up each view by id in a source view: a user avatar, a
 * nickname, a date, a content text, an image container, a single image with a type badge, and an
 * image list. unbind() sets every field back to null.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import org.hg.library.view.HGNetworkImageView;

public class BabyGrowthimprintDetailActivity_ViewBinding implements Unbinder {
  private BabyGrowthimprintDetailActivity target;

  @UiThread
  public BabyGrowthimprintDetailActivity_ViewBinding(BabyGrowthimprintDetailActivity target) {
    // Uses the window's decor view as the source, so the lookups search the whole content tree of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyGrowthimprintDetailActivity_ViewBinding(BabyGrowthimprintDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong class throws at once, and the
    // quoted field name is used in the error message.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", HGNetworkImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The container is kept as a plain View, so no type check is made for it.
    target.container_of_image = Utils.findRequiredView(source, R.id.container_of_image, "field 'container_of_image'");
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", HGNetworkImageView.class);
    target.iv_image_type = Utils.findRequiredViewAsType(source, R.id.iv_image_type, "field 'iv_image_type'", ImageView.class);
    target.rv_images = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rv_images'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyGrowthimprintDetailActivity target = this.target;
    // A second unbind() call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_head = null;
    target.tv_nickname = null;
    target.tv_date = null;
    target.tv_content = null;
    target.container_of_image = null;
    target.iv_image = null;
    target.iv_image_type = null;
    target.rv_images = null;
  }
}
