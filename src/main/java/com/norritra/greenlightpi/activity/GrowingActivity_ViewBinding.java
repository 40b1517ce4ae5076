/*
 * Connects GrowingActivity's annotated fields and click handlers to the views in its layout, and
 * later releases them. The constructor finds each required view in source and casts it into the
 * matching field. For clickable views it also installs a ButterKnife DebouncingOnClickListener
 * that forwards to one of the onViewClicked methods. The numbered View fields keep those clickable
 * views so that unbind can detach their listeners. unbind clears the target's fields and the
 * listeners, and it may be called only once.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.roundview.RoundedImageView;

public class GrowingActivity_ViewBinding implements Unbinder {
  private GrowingActivity target;

  private View view2131296727;

  private View view2131296382;

  private View view2131296695;

  private View view2131296691;

  private View view2131296693;

  private View view2131296701;

  /**
   * Uses the window's decor view as the root, so every bound id must already be present in the
   * activity's content when this runs.
   */
  @UiThread
  public GrowingActivity_ViewBinding(GrowingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowingActivity_ViewBinding(final GrowingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_middle, "field 'imgMiddle' and method 'onViewClicked'");
    target.imgMiddle = Utils.castView(view, R.id.img_middle, "field 'imgMiddle'", RoundedImageView.class);
    view2131296727 = view;
    // Each listener calls the handler on target, which is captured as a final parameter rather
    // than read from this.target. The listener therefore keeps a reference to the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFaName = Utils.findRequiredViewAsType(source, R.id.tv_fa_name, "field 'tvFaName'", TextView.class);
    target.tvMaName = Utils.findRequiredViewAsType(source, R.id.tv_ma_name, "field 'tvMaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_ma, "field 'btn_invite_ma' and method 'onViewClicked'");
    target.btn_invite_ma = Utils.castView(view, R.id.btn_invite_ma, "field 'btn_invite_ma'", TextView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // img_add is bound to the no-argument onViewClicked(), which opens AddNewsActivtiy; all
        // other clickable views go to onViewClicked(View).
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", RoundedImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", RoundedImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // img_back1 has no field in GrowingActivity, so only its click listener is set, and the view
    // is kept in view2131296701.
    view = Utils.findRequiredView(source, R.id.img_back1, "method 'onViewClicked'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowingActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relBack = null;
    target.imgMiddle = null;
    target.tvFaName = null;
    target.tvMaName = null;
    target.btn_invite_ma = null;
    target.imgAdd = null;
    target.img1 = null;
    target.img3 = null;
    target.recycler_view = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
