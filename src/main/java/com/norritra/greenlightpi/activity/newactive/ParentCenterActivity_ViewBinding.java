/*
 * Butter Knife view binding for ParentCenterActivity. The constructor looks up each required view
 * by id, casts it and assigns it to the activity's fields. It then attaches debouncing click
 * listeners on the start, end and remind rows, and all three forward to the activity's onClick.
 * The clickable views are kept in fields so unbind can detach their listeners. unbind also nulls
 * the activity fields and may run only once.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class ParentCenterActivity_ViewBinding implements Unbinder {
  private ParentCenterActivity target;

  private View view2131297082;

  private View view2131297067;

  private View view2131297079;

  @UiThread
  public ParentCenterActivity_ViewBinding(ParentCenterActivity target) {
    // With no explicit root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentCenterActivity_ViewBinding(final ParentCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchCompat.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    // rel_start is both a bound field and a click target, so it is looked up once and then cast.
    // rel_remind below has a listener but no field.
    view = Utils.findRequiredView(source, R.id.rel_start, "field 'rel_start' and method 'onClick'");
    target.rel_start = Utils.castView(view, R.id.rel_start, "field 'rel_start'", RelativeLayout.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_end, "field 'rel_end' and method 'onClick'");
    target.rel_end = Utils.castView(view, R.id.rel_end, "field 'rel_end'", RelativeLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_remind, "method 'onClick'");
    view2131297079 = view;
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
    ParentCenterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.switch_button = null;
    target.tv_remind = null;
    target.rel_start = null;
    target.rel_end = null;

    // Removing the listeners stops these views from forwarding clicks to the released activity.
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
  }
}
