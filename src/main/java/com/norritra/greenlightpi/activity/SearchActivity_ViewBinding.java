/*
 * Binds SearchActivity's view fields to views found by id under a root view, and routes clicks on
 * the clear-history button to the activity's onClick; unbind reverses all of it. Each lookup is
 * required and fails for an absent view, so the constructor must run after the activity's layout
 * is set. unbind may be called only once.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;
import com.norritra.greenlightpi.view.FlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btn_clear_search_history;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.container_keywords = Utils.findRequiredView(source, R.id.container_keywords, "field 'container_keywords'");
    target.flow_layout_hot_search = Utils.findRequiredViewAsType(source, R.id.flow_layout_hot_search, "field 'flow_layout_hot_search'", FlowLayout.class);
    target.flow_layout_history_search = Utils.findRequiredViewAsType(source, R.id.flow_layout_history_search, "field 'flow_layout_history_search'", FlowLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.container_of_search_result = Utils.findRequiredView(source, R.id.container_of_search_result, "field 'container_of_search_result'");
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    // The clear-history button has no field on the activity; the view is kept here only so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_clear_search_history, "method 'onClick'");
    btn_clear_search_history = view;
    // The debouncing listener forwards a tap to the activity's onClick and ignores repeat taps
    // that arrive in quick succession.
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
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_keywords = null;
    target.flow_layout_hot_search = null;
    target.flow_layout_history_search = null;
    target.et_search = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.container_of_search_result = null;
    target.empty_data_view = null;

    btn_clear_search_history.setOnClickListener(null);
    btn_clear_search_history = null;
  }
}
