/*
 * Binds the views of a given layout tree to fields of HeDynamicActivity and routes their clicks to
 * it, following ButterKnife's Unbinder contract. The constructor looks up each view by resource
 * id, stores typed references on the target, and gives eight clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. Those eight views are also kept in
 * this binding's own fields, because unbind has to reach them later to detach their listeners.
 * After construction, unbind is meant to be called once: it nulls the target's view fields and
 * removes the listeners, and a second call throws.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.ObservableScrollView;

public class HeDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private HeDynamicActivity target;

  /**
   * Kept here because four of these views are never stored on the target, so this binding needs
   * its own references to clear their listeners in unbind.
   */
  private View tvIsfollowView;
  private View tvZiliaoView;
  private View tvDongtaiView;
  private View imgBackImView;
  private View linFansView;
  private View linGzView;
  private View linDyView;
  private View tvMoreCourseView;

  @UiThread
  public HeDynamicActivity_ViewBinding(HeDynamicActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeDynamicActivity_ViewBinding(final HeDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field in this description if the
    // id is missing or the view has another type, so a layout change surfaces at bind time rather
    // than later.
    target.tv_dingyue_des = Utils.findRequiredViewAsType(source, R.id.tv_dingyue_des, "field 'tv_dingyue_des'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.img_auth_statue = Utils.findRequiredViewAsType(source, R.id.img_auth_statue, "field 'img_auth_statue'", ImageView.class);
    target.tv_resume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'tv_resume'", TextView.class);
    target.tv_fensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tv_fensi'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_dingyue = Utils.findRequiredViewAsType(source, R.id.tv_dingyue, "field 'tv_dingyue'", TextView.class);
    target.tv_introduc = Utils.findRequiredViewAsType(source, R.id.tv_introduc, "field 'tv_introduc'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance is both stored on the
    // target and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_isfollow, "field 'tv_isfollow' and method 'onClick'");
    target.tv_isfollow = Utils.castView(view, R.id.tv_isfollow, "field 'tv_isfollow'", TextView.class);
    tvIsfollowView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same target.onClick, which has to tell the views apart by
        // the View it receives.
        target.onClick(p0);
      }
    });
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.rel_dingyue = Utils.findRequiredViewAsType(source, R.id.rel_dingyue, "field 'rel_dingyue'", RelativeLayout.class);
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ObservableScrollView.class);
    target.lin_dt = Utils.findRequiredViewAsType(source, R.id.lin_dt, "field 'lin_dt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ziliao, "field 'tv_ziliao' and method 'onClick'");
    target.tv_ziliao = Utils.castView(view, R.id.tv_ziliao, "field 'tv_ziliao'", TextView.class);
    tvZiliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dongtai, "field 'tv_dongtai' and method 'onClick'");
    target.tv_dongtai = Utils.castView(view, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    tvDongtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two underline views are bound as plain View with no cast, so any view type with these
    // ids is accepted.
    target.tv_ziliao_line = Utils.findRequiredView(source, R.id.tv_ziliao_line, "field 'tv_ziliao_line'");
    target.tv_dongtai_line = Utils.findRequiredView(source, R.id.tv_dongtai_line, "field 'tv_dongtai_line'");
    // Only a click handler is wired for this id and the three that follow; the target has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.img_back_im, "method 'onClick'");
    imgBackImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fans, "method 'onClick'");
    linFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gz, "method 'onClick'");
    linGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dy, "method 'onClick'");
    linDyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_course, "method 'onClick'");
    tvMoreCourseView = view;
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
    HeDynamicActivity target = this.target;
    if (target == null) {
      // Reached when unbind runs a second time, since the first call already cleared the target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so a second call stops at the check above.
    this.target = null;

    target.tv_dingyue_des = null;
    target.img_head = null;
    target.tv_nickname = null;
    target.img_auth_statue = null;
    target.tv_resume = null;
    target.tv_fensi = null;
    target.tv_guanzhu = null;
    target.tv_dingyue = null;
    target.tv_introduc = null;
    target.tv_isfollow = null;
    target.rv_course = null;
    target.rel_dingyue = null;
    target.scroller = null;
    target.lin_dt = null;
    target.tv_ziliao = null;
    target.tv_dongtai = null;
    target.tv_ziliao_line = null;
    target.tv_dongtai_line = null;

    // Removing each listener drops the anonymous handler, and with it the reference to the
    // activity, from views that may outlive this binding.
    tvIsfollowView.setOnClickListener(null);
    tvIsfollowView = null;
    tvZiliaoView.setOnClickListener(null);
    tvZiliaoView = null;
    tvDongtaiView.setOnClickListener(null);
    tvDongtaiView = null;
    imgBackImView.setOnClickListener(null);
    imgBackImView = null;
    linFansView.setOnClickListener(null);
    linFansView = null;
    linGzView.setOnClickListener(null);
    linGzView = null;
    linDyView.setOnClickListener(null);
    linDyView = null;
    tvMoreCourseView.setOnClickListener(null);
    tvMoreCourseView = null;
  }
}
