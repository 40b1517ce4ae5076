/*
 * Connects ActivtionDialog's annotated fields and click handler to the views in its layout. The
 * constructor finds the four panels and inputs plus the get-code label, and routes six clickable
 * views to the dialog's onClick. unbind undoes this once by clearing the fields and detaching
 * every listener. Each clickable view is kept in a field so unbind can reach it after the dialog's
 * own references are cleared.
 */
package com.norritra.greenlightpi.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class ActivtionDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog, set to null by unbind and used to detect a second unbind.
   */
  private ActivtionDialog target;

  /**
   * Holds the get-code label so its listener can be removed in unbind.
   */
  private View view2131297397;

  private View view2131297366;

  private View view2131297367;

  private View view2131297405;

  private View view2131297465;

  private View view2131297404;

  /**
   * Uses the dialog window's decor view as the lookup root, so the dialog's window must already
   * exist when this runs.
   */
  @UiThread
  public ActivtionDialog_ViewBinding(ActivtionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivtionDialog_ViewBinding(final ActivtionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a layout change surfaces here instead of as a later null.
    target.lin_main = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'lin_main'", LinearLayout.class);
    target.lin_main1 = Utils.findRequiredViewAsType(source, R.id.lin_main1, "field 'lin_main1'", LinearLayout.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    // tv_getcode is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view2131297397 = view;
    // Each listener is a DebouncingOnClickListener, which drops rapid repeat taps before
    // forwarding the tapped view to onClick; onClick then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diss, "method 'onClick'");
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diss1, "method 'onClick'");
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_herself_active, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myself_active, "method 'onClick'");
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_her_active, "method 'onClick'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May be called only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivtionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are cleared before the listeners, so neither the dialog nor this
    // object keeps the views reachable.
    target.lin_main = null;
    target.lin_main1 = null;
    target.edit_code = null;
    target.edit_phone = null;
    target.tv_getcode = null;

    // Each stored view loses its listener before the reference is dropped, so a late tap cannot
    // reach the released dialog.
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
  }
}
