/*
 * Wires HeDynamicActivityNew's view fields to views looked up by id under a root view, and sends
 * clicks from seven views to the activity's single onClick(View). The constructor does all the
 * lookups and listener setup at once. Views that carry a listener are also kept in this object's
 * own fields so unbind can detach them later. unbind is valid once per binding: it nulls the
 * activity's fields and this object's references, and a second call throws.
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

public class HeDynamicActivityNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value here is how unbind
   * recognises that bindings were already cleared.
   */
  private HeDynamicActivityNew target;

  /**
   * Click targets are kept here because some of them (img_back_im and the three lin_* views) have
   * no field on the activity, so unbind could not reach them through target.
   */
  private View viewImgBackIm;

  private View viewTvIsfollow;

  private View viewTvZiliao;

  private View viewTvDongtai;

  private View viewLinFans;

  private View viewLinGz;

  private View viewLinDy;

  @UiThread
  public HeDynamicActivityNew_ViewBinding(HeDynamicActivityNew target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeDynamicActivityNew_ViewBinding(final HeDynamicActivityNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has the wrong
    // type; the quoted description names the field in that error.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.img_auth_statue = Utils.findRequiredViewAsType(source, R.id.img_auth_statue, "field 'img_auth_statue'", ImageView.class);
    target.tv_resume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'tv_resume'", TextView.class);
    target.tv_fensi = Utils.findRequiredViewAsType(source, R.id.tv_fensi, "field 'tv_fensi'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_dingyue = Utils.findRequiredViewAsType(source, R.id.tv_dingyue, "field 'tv_dingyue'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same View instance.
    view = Utils.findRequiredView(source, R.id.tv_isfollow, "field 'tv_isfollow' and method 'onClick'");
    target.tv_isfollow = Utils.castView(view, R.id.tv_isfollow, "field 'tv_isfollow'", TextView.class);
    viewTvIsfollow = view;
    // Every listener forwards to the same target.onClick(v), so the activity must tell the sources
    // apart by v's id; the debouncing base class drops a second click that arrives before the
    // first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ziliao, "field 'tv_ziliao' and method 'onClick'");
    target.tv_ziliao = Utils.castView(view, R.id.tv_ziliao, "field 'tv_ziliao'", TextView.class);
    viewTvZiliao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dongtai, "field 'tv_dongtai' and method 'onClick'");
    target.tv_dongtai = Utils.castView(view, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    viewTvDongtai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two underline views are bound as plain View with no cast, so any view type in the layout
    // is accepted.
    target.tv_ziliao_line = Utils.findRequiredView(source, R.id.tv_ziliao_line, "field 'tv_ziliao_line'");
    target.tv_dongtai_line = Utils.findRequiredView(source, R.id.tv_dongtai_line, "field 'tv_dongtai_line'");
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // This and the next three lookups exist only to attach click handlers; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.img_back_im, "method 'onClick'");
    viewImgBackIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fans, "method 'onClick'");
    viewLinFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gz, "method 'onClick'");
    viewLinGz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dy, "method 'onClick'");
    viewLinDy = view;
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
    HeDynamicActivityNew target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.tv_nickname = null;
    target.img_auth_statue = null;
    target.tv_resume = null;
    target.tv_fensi = null;
    target.tv_guanzhu = null;
    target.tv_dingyue = null;
    target.tv_isfollow = null;
    target.tv_ziliao = null;
    target.tv_dongtai = null;
    target.tv_ziliao_line = null;
    target.tv_dongtai_line = null;
    target.recycler_view = null;

    // Listeners are removed through the references kept by this class, because the activity's
    // fields were just nulled and some click views never had one.
    viewTvIsfollow.setOnClickListener(null);
    viewTvIsfollow = null;
    viewTvZiliao.setOnClickListener(null);
    viewTvZiliao = null;
    viewTvDongtai.setOnClickListener(null);
    viewTvDongtai = null;
    viewImgBackIm.setOnClickListener(null);
    viewImgBackIm = null;
    viewLinFans.setOnClickListener(null);
    viewLinFans = null;
    viewLinGz.setOnClickListener(null);
    viewLinGz = null;
    viewLinDy.setOnClickListener(null);
    viewLinDy = null;
  }
}
