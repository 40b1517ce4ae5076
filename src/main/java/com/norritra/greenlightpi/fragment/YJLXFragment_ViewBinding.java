/*
 * Wires YJLXFragment to its layout. The constructor looks up ten required views by id, stores them
 * on the fragment, and routes taps on the all-activities text and the VIP button to the fragment's
 * single onClick, which tells the two apart by view id. unbind may run once: it nulls those fields
 * and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class YJLXFragment_ViewBinding implements Unbinder {
  private YJLXFragment target;

  /**
   * The two views that receive click listeners are kept so unbind can remove those listeners.
   */
  private View view7f0805df;

  private View view7f0804fb;

  @UiThread
  public YJLXFragment_ViewBinding(final YJLXFragment target, View source) {
    this.target = target;

    View view;
    target.lin_botto = Utils.findRequiredViewAsType(source, R.id.lin_botto, "field 'lin_botto'", LinearLayout.class);
    target.lin_classi = Utils.findRequiredViewAsType(source, R.id.lin_classi, "field 'lin_classi'", LinearLayout.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    // ic_arctive is a plain View field, so it is stored without a cast.
    target.ic_arctive = Utils.findRequiredView(source, R.id.ic_arctive, "field 'ic_arctive'");
    target.scro_title = Utils.findRequiredViewAsType(source, R.id.scro_title, "field 'scro_title'", LinearLayout.class);
    target.lin_content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
    target.refersh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refersh'", SwipeRefreshLayout.class);
    target.container_of_yjlx_articles = Utils.findRequiredViewAsType(source, R.id.container_of_yjlx_articles, "field 'container_of_yjlx_articles'", LinearLayout.class);
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    // Looked up with the raw ConvenientBanner class, so the fragment's FilelistBean element type
    // is not checked here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // The description names only the method because this view is not stored on the fragment; it
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_all_active_new, "method 'onClick'");
    view7f0805df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip_entrance, "method 'onClick'");
    view7f0804fb = view;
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
    YJLXFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call hits the guard above.
    this.target = null;

    target.lin_botto = null;
    target.lin_classi = null;
    target.tv_type_name = null;
    target.ic_arctive = null;
    target.scro_title = null;
    target.lin_content = null;
    target.refersh = null;
    target.container_of_yjlx_articles = null;
    target.empty_data_view = null;
    target.banner = null;

    view7f0805df.setOnClickListener(null);
    view7f0805df = null;
    view7f0804fb.setOnClickListener(null);
    view7f0804fb = null;
  }
}
