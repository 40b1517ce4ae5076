/*
 * Wires an EmptyDataView to its child views: the constructor looks up the image, text and reload
 * button by id, stores them in the target's fields, and attaches click handlers to the reload
 * button and the outer container that both pass the clicked view to target.onClick. unbind
 * reverses this and may run only once.
 */
package com.norritra.greenlightpi.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class EmptyDataView_ViewBinding implements Unbinder {
  private EmptyDataView target;

  private View viewBtnReload;

  private View viewContainer;

  @UiThread
  public EmptyDataView_ViewBinding(EmptyDataView target) {
    // Uses the view itself as the root that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public EmptyDataView_ViewBinding(final EmptyDataView target, View source) {
    this.target = target;

    View view;
    target.iv_empty_data = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'iv_empty_data'", ImageView.class);
    target.tv_empty_data = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tv_empty_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btn_reload' and method 'onClick'");
    target.btn_reload = view;
    // Kept apart from target.btn_reload so unbind can detach the listener without going back
    // through the target's fields.
    viewBtnReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_of_empty_data_view, "method 'onClick'");
    viewContainer = view;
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
    EmptyDataView target = this.target;
    // Clearing target first makes a second unbind call throw instead of working on references that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_empty_data = null;
    target.tv_empty_data = null;
    target.btn_reload = null;

    // Removing the listeners drops their hold on the target, since each anonymous listener
    // captures it.
    viewBtnReload.setOnClickListener(null);
    viewBtnReload = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
