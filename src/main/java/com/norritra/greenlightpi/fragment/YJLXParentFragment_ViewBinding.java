/*
 * Binds views by id into YJLXParentFragment's fields when its view is created, and routes clicks
 * on tv_city, tv_xiaochi, btn_moment and btn_yjlx to its onClick. unbind undoes both the field
 * assignments and the click listeners.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

public class YJLXParentFragment_ViewBinding implements Unbinder {
  private YJLXParentFragment target;

  /**
   * References to the clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvCityView;
  private View tvXiaochiView;
  private View btnMomentView;
  private View btnYjlxView;

  @UiThread
  public YJLXParentFragment_ViewBinding(final YJLXParentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaochi, "field 'tv_xiaochi' and method 'onClick'");
    target.tv_xiaochi = Utils.castView(view, R.id.tv_xiaochi, "field 'tv_xiaochi'", TextView.class);
    tvXiaochiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are assigned directly, and no reference is kept for them.
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    view = Utils.findRequiredView(source, R.id.btn_moment, "field 'btn_moment' and method 'onClick'");
    target.btn_moment = Utils.castView(view, R.id.btn_moment, "field 'btn_moment'", TextView.class);
    btnMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cursor_moment = Utils.findRequiredView(source, R.id.cursor_moment, "field 'cursor_moment'");
    view = Utils.findRequiredView(source, R.id.btn_yjlx, "field 'btn_yjlx' and method 'onClick'");
    target.btn_yjlx = Utils.castView(view, R.id.btn_yjlx, "field 'btn_yjlx'", TextView.class);
    btnYjlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cursor_yjlx = Utils.findRequiredView(source, R.id.cursor_yjlx, "field 'cursor_yjlx'");
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  /**
   * target is nulled before the fields are cleared, so a second call throws instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    YJLXParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.tv_xiaochi = null;
    target.empty_data_view = null;
    target.btn_moment = null;
    target.cursor_moment = null;
    target.btn_yjlx = null;
    target.cursor_yjlx = null;
    target.view_pager = null;

    // Removing the listeners drops their references to the fragment held by the views.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvXiaochiView.setOnClickListener(null);
    tvXiaochiView = null;
    btnMomentView.setOnClickListener(null);
    btnMomentView = null;
    btnYjlxView.setOnClickListener(null);
    btnYjlxView = null;
  }
}
