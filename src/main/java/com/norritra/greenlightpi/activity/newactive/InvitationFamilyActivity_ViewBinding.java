/*
 * Connects InvitationFamilyActivity's annotated fields and click handler to the views in its
 * layout. The one-argument constructor binds against the window's decor view. The two-argument
 * constructor looks up rv_family, rv_empty and tv_out, and sends clicks on tv_out, tv_invatation
 * and tv_bar_right to target.onClick through debouncing listeners, keeping each clicked view in a
 * field. unbind undoes this once: it nulls the target's fields and detaches the listeners, and a
 * second call throws IllegalStateException.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class InvitationFamilyActivity_ViewBinding implements Unbinder {
  private InvitationFamilyActivity target;

  private View view2131297481;

  private View view2131297423;

  private View view2131297309;

  @UiThread
  public InvitationFamilyActivity_ViewBinding(InvitationFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationFamilyActivity_ViewBinding(final InvitationFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.rv_family = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rv_family'", RecyclerView.class);
    target.rv_empty = Utils.findRequiredViewAsType(source, R.id.rv_empty, "field 'rv_empty'", RecyclerView.class);
    // tv_out is both a bound field and a click source, so it is fetched as a plain View first and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tv_out' and method 'onClick'");
    target.tv_out = Utils.castView(view, R.id.tv_out, "field 'tv_out'", TextView.class);
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invatation, "method 'onClick'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup is required, so if the layout lacks tv_bar_right, binding fails instead of
    // leaving the handler unattached.
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "method 'onClick'");
    view2131297309 = view;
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
    InvitationFamilyActivity target = this.target;
    // The target is cleared first, so the guard trips on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_family = null;
    target.rv_empty = null;
    target.tv_out = null;

    // Clearing listeners drops the anonymous callbacks that hold the target activity.
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
  }
}
