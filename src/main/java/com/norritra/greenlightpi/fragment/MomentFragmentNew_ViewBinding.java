/*
 * Connects MomentFragmentNew to its inflated layout. The constructor looks up the three required
 * views and wires the capture button, and unbind reverses this. Each lookup throws if its view id
 * is missing from the layout.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.EmptyDataView;

public class MomentFragmentNew_ViewBinding implements Unbinder {
  private MomentFragmentNew target;

  /**
   * Kept only so unbind can remove the capture button's listener.
   */
  private View view2131296368;

  @UiThread
  public MomentFragmentNew_ViewBinding(final MomentFragmentNew target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.empty_data_view = Utils.findRequiredViewAsType(source, R.id.empty_data_view, "field 'empty_data_view'", EmptyDataView.class);
    target.container_empty_moment = Utils.findRequiredView(source, R.id.container_empty_moment, "field 'container_empty_moment'");
    view = Utils.findRequiredView(source, R.id.btn_capture, "method 'onClick'");
    view2131296368 = view;
    // The debouncing listener drops rapid repeat taps before calling the fragment's onClick.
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
    MomentFragmentNew target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.empty_data_view = null;
    target.container_empty_moment = null;

    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
