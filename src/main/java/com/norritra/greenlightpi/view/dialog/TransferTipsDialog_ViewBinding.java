/*
 * Connects TransferTipsDialog's title field and its cancel and confirm buttons to the layout. The
 * constructor binds the title and sets a debounced listener on each button that forwards to
 * onClick. unbind clears the title and both listeners, and may run only once.
 */
package com.norritra.greenlightpi.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class TransferTipsDialog_ViewBinding implements Unbinder {
  private TransferTipsDialog target;

  private View view2131297317;

  private View view2131297399;

  /**
   * Views are found under the dialog window's decor view, so the window must exist when this runs.
   */
  @UiThread
  public TransferTipsDialog_ViewBinding(TransferTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferTipsDialog_ViewBinding(final TransferTipsDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks tv_title or it is not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button gets the same debounced listener as cancel, so a quick double tap cannot
    // start two transfers through this path.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    view2131297399 = view;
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
    // A second unbind finds target null and throws IllegalStateException instead of clearing
    // twice.
    TransferTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
