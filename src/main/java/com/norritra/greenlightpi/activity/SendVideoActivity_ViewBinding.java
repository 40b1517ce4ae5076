/*
 * Binds SendVideoActivity's views and clicks with ButterKnife. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. Clicks on five of those
 * views go to the activity's single onClick. Views that get a listener are also kept here so that
 * unbind can detach them; unbind may run only once and leaves the activity's bound fields null.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import org.hg.library.view.HGNetworkImageView;

public class SendVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private SendVideoActivity target;

  /**
   * Each of these fields holds a view that got a click listener, so that unbind can remove it
   * later.
   */
  private View tvAgainView;
  private View imgPathView;
  private View tvOpenView;
  private View tvSubmitView;
  private View imgBackImView;

  @UiThread
  public SendVideoActivity_ViewBinding(SendVideoActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVideoActivity_ViewBinding(final SendVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_again is missing under source, so a bad layout fails here
    // rather than later with a null field; the description text only feeds that error message.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onClick'");
    target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
    tvAgainView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession; all five listeners
    // forward to the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_path, "field 'img_path' and method 'onClick'");
    target.img_path = Utils.castView(view, R.id.img_path, "field 'img_path'", HGNetworkImageView.class);
    imgPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'onClick'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_content gets a field but no listener, so no view is kept for it and unbind only nulls
    // the field.
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    // img_back_im is bound for clicks only; the activity has no field for it, so imgBackImView is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.img_back_im, "method 'onClick'");
    imgBackImView = view;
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
    SendVideoActivity target = this.target;
    // A second call fails here, before it reaches the views that were nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_again = null;
    target.img_path = null;
    target.tv_open = null;
    target.tv_submit = null;
    target.edit_content = null;

    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    imgPathView.setOnClickListener(null);
    imgPathView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgBackImView.setOnClickListener(null);
    imgBackImView = null;
  }
}
