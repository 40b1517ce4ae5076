/*
 * Binds ShareMomentActivity's content container and wires its six action buttons to the activity's
 * onClick through ButterKnife. Each button view is kept in a field so that unbind can remove its
 * listener. unbind also clears the container field and may run only once.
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

public class ShareMomentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private ShareMomentActivity target;

  private View btnShareToWechatView;
  private View btnShareToWechatMomentView;
  private View btnShareToQqView;
  private View btnShareToBabyImprintView;
  private View btnShareToMyDynamicView;
  private View btnSaveToLocaleView;

  @UiThread
  public ShareMomentActivity_ViewBinding(ShareMomentActivity target) {
    // The decor view serves as the lookup root, so the activity's layout must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMomentActivity_ViewBinding(final ShareMomentActivity target, View source) {
    this.target = target;

    View view;
    // Only the container becomes an activity field; the buttons are bound for clicks alone, so the
    // activity never holds them.
    target.container_content = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'container_content'", LinearLayout.class);
    // findRequiredView throws when the id is missing under source; the text only names the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_share_to_wechat, "method 'onClick'");
    btnShareToWechatView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every button calls the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_wechat_moment, "method 'onClick'");
    btnShareToWechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_qq, "method 'onClick'");
    btnShareToQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_baby_imprint, "method 'onClick'");
    btnShareToBabyImprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_my_dynamic, "method 'onClick'");
    btnShareToMyDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_to_locale, "method 'onClick'");
    btnSaveToLocaleView = view;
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
    ShareMomentActivity target = this.target;
    // Calling unbind a second time fails here, before it touches the fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_content = null;

    // Listeners are removed so the buttons no longer call back into the released activity.
    btnShareToWechatView.setOnClickListener(null);
    btnShareToWechatView = null;
    btnShareToWechatMomentView.setOnClickListener(null);
    btnShareToWechatMomentView = null;
    btnShareToQqView.setOnClickListener(null);
    btnShareToQqView = null;
    btnShareToBabyImprintView.setOnClickListener(null);
    btnShareToBabyImprintView = null;
    btnShareToMyDynamicView.setOnClickListener(null);
    btnShareToMyDynamicView = null;
    btnSaveToLocaleView.setOnClickListener(null);
    btnSaveToLocaleView = null;
  }
}
