/*
 * Connects NewMyFragment to its inflated layout. The constructor looks up eleven views by id and
 * stores three of them in the fragment's fields. It gives ten of them a click listener that
 * forwards to the fragment's onClick. The clickable views are also kept here so unbind can detach
 * their listeners and drop every reference, including the fragment. Construct it on the UI thread
 * once the layout exists, and call unbind at most once.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import org.hg.library.view.HGNetworkImageView;
import org.hg.library.view.HGRoundRectBgFrameLayout;

public class NewMyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private NewMyFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View ivUserHeadView;
  private View tvPhoneView;
  private View btnSettingsView;
  private View btnNewsView;
  private View linWdlyView;
  private View relWdscView;
  private View relWdkcView;
  private View relCouponView;
  private View imgActivtionView;
  private View relFamilyView;

  @UiThread
  public NewMyFragment_ViewBinding(final NewMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, when the id is absent
    // from the source layout, so every listed id must exist for binding to succeed.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head' and method 'onClick'");
    target.iv_user_head = Utils.castView(view, R.id.iv_user_head, "field 'iv_user_head'", HGNetworkImageView.class);
    ivUserHeadView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a rapid double tap starts only one screen. Each listener passes the
    // clicked view on, letting onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dot_news is only looked up and cast; it gets no listener, so no reference to it is kept for
    // unbind.
    target.dot_news = Utils.findRequiredViewAsType(source, R.id.dot_news, "field 'dot_news'", HGRoundRectBgFrameLayout.class);
    // Views bound only for clicks have no field in the fragment, which is why the description
    // string names just the method.
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onClick'");
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news, "method 'onClick'");
    btnNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wdly, "method 'onClick'");
    linWdlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_wdsc, "method 'onClick'");
    relWdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_wdkc, "method 'onClick'");
    relWdkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_coupon, "method 'onClick'");
    relCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_activtion, "method 'onClick'");
    imgActivtionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_family, "method 'onClick'");
    relFamilyView = view;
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
    NewMyFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so it no longer holds parts of the inflated layout.
    target.iv_user_head = null;
    target.tv_phone = null;
    target.dot_news = null;

    // Each listener is removed before its reference is dropped, so these views stop forwarding
    // clicks to the fragment.
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnNewsView.setOnClickListener(null);
    btnNewsView = null;
    linWdlyView.setOnClickListener(null);
    linWdlyView = null;
    relWdscView.setOnClickListener(null);
    relWdscView = null;
    relWdkcView.setOnClickListener(null);
    relWdkcView = null;
    relCouponView.setOnClickListener(null);
    relCouponView = null;
    imgActivtionView.setOnClickListener(null);
    imgActivtionView = null;
    relFamilyView.setOnClickListener(null);
    relFamilyView = null;
  }
}
