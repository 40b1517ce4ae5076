/*
 * Connects HomeFragmentNew's fields and click handler to views in its inflated layout. The
 * constructor looks up each required view, assigns the six view fields and attaches debouncing
 * click listeners to five views, all of which forward to the fragment's onClick, where the action
 * is chosen by view id. unbind reverses this by nulling the fragment's view fields and detaching
 * the listeners, and it may run only once.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;

  /**
   * Views that carry click listeners are kept so unbind can detach them; this one is also the
   * riv_person_center field.
   */
  private View view2131297101;

  private View view2131296672;

  private View view2131297488;

  private View view2131296679;

  private View view2131296460;

  @UiThread
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // or method that needed it.
    view = Utils.findRequiredView(source, R.id.riv_person_center, "field 'riv_person_center' and method 'onClick'");
    target.riv_person_center = Utils.castView(view, R.id.riv_person_center, "field 'riv_person_center'", ImageView.class);
    view2131297101 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are fields only and get no listener.
    target.status_bar_placeholder = Utils.findRequiredView(source, R.id.status_bar_placeholder, "field 'status_bar_placeholder'");
    target.container_of_home = Utils.findRequiredView(source, R.id.container_of_home, "field 'container_of_home'");
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The remaining ids are click targets only, and their views are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ib_channel_detail, "method 'onClick'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onClick'");
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'onClick'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_baby_head, "method 'onClick'");
    view2131296460 = view;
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
    HomeFragmentNew target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_person_center = null;
    target.status_bar_placeholder = null;
    target.container_of_home = null;
    target.empty_data_view = null;
    target.magic_indicator = null;
    target.viewpager = null;

    // Listeners are removed so these views no longer reference the fragment.
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
