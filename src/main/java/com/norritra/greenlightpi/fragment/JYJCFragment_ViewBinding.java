/*
 * Connects JYJCFragment's annotated fields to views in an inflated layout, and routes taps on the
 * three avatars and the report text to onViewClicked. The constructor looks up each view by id in
 * source, casts it to the field's type and assigns it, wrapping the click targets in a debouncing
 * listener. unbind reverses this by clearing target, every bound field and the four listeners. A
 * binding can be released once; a second unbind throws.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.roundview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JYJCFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, so a null value marks the binding as already released and makes a
   * second unbind throw.
   */
  private JYJCFragment target;

  /**
   * The clickable views are kept here because unbind nulls the fragment's fields before it removes
   * their listeners.
   */
  private View rivPersonCenterView;

  private View rivPersonMiddleView;

  private View rivPersonRightView;

  private View tvRepView;

  @UiThread
  public JYJCFragment_ViewBinding(final JYJCFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if source has no view with this id, so a
    // layout without it breaks binding at once.
    view = Utils.findRequiredView(source, R.id.riv_person_center, "field 'rivPersonCenter' and method 'onViewClicked'");
    target.rivPersonCenter = Utils.castView(view, R.id.riv_person_center, "field 'rivPersonCenter'", RoundedImageView.class);
    rivPersonCenterView = view;
    // The debouncing listener collapses rapid repeat taps into one call and holds the fragment,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view without a click handler is found and cast in a single call.
    target.addBaby = Utils.findRequiredViewAsType(source, R.id.add_baby, "field 'addBaby'", RoundedImageView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'babyName'", TextView.class);
    target.babyAge = Utils.findRequiredViewAsType(source, R.id.baby_age, "field 'babyAge'", TextView.class);
    target.tvHeightinfo = Utils.findRequiredViewAsType(source, R.id.tv_heightinfo, "field 'tvHeightinfo'", TextView.class);
    target.tvHeighttips = Utils.findRequiredViewAsType(source, R.id.tv_heighttips, "field 'tvHeighttips'", TextView.class);
    target.weightInfo = Utils.findRequiredViewAsType(source, R.id.weight_info, "field 'weightInfo'", TextView.class);
    target.weightTips = Utils.findRequiredViewAsType(source, R.id.weight_tips, "field 'weightTips'", TextView.class);
    target.linWeight = Utils.findRequiredViewAsType(source, R.id.lin_weight, "field 'linWeight'", LinearLayout.class);
    // The middle and right avatars get the same wiring as the center one, though getBabyInfo later
    // replaces these listeners with its own.
    view = Utils.findRequiredView(source, R.id.riv_person_middle, "field 'rivPersonMiddle' and method 'onViewClicked'");
    target.rivPersonMiddle = Utils.castView(view, R.id.riv_person_middle, "field 'rivPersonMiddle'", RoundedImageView.class);
    rivPersonMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_person_right, "field 'rivPersonRight' and method 'onViewClicked'");
    target.rivPersonRight = Utils.castView(view, R.id.riv_person_right, "field 'rivPersonRight'", RoundedImageView.class);
    rivPersonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicatorGene = Utils.findRequiredViewAsType(source, R.id.magic_indicator_gene, "field 'magicIndicatorGene'", MagicIndicator.class);
    target.viewpagerGene = Utils.findRequiredViewAsType(source, R.id.viewpager_gene, "field 'viewpagerGene'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_rep, "field 'tvRep' and method 'onViewClicked'");
    target.tvRep = Utils.castView(view, R.id.tv_rep, "field 'tvRep'", TextView.class);
    tvRepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JYJCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivPersonCenter = null;
    target.addBaby = null;
    target.babyName = null;
    target.babyAge = null;
    target.tvHeightinfo = null;
    target.tvHeighttips = null;
    target.weightInfo = null;
    target.weightTips = null;
    target.linWeight = null;
    target.rivPersonMiddle = null;
    target.rivPersonRight = null;
    target.magicIndicatorGene = null;
    target.viewpagerGene = null;
    target.tvRep = null;

    // Removing each listener drops its reference to the fragment before the stored view is
    // released.
    rivPersonCenterView.setOnClickListener(null);
    rivPersonCenterView = null;
    rivPersonMiddleView.setOnClickListener(null);
    rivPersonMiddleView = null;
    rivPersonRightView.setOnClickListener(null);
    rivPersonRightView = null;
    tvRepView.setOnClickListener(null);
    tvRepView = null;
  }
}
