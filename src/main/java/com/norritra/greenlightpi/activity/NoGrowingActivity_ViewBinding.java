/*
 * Binding class for NoGrowingActivity. The constructor looks up the phone field, the two clickable
 * views and tv_baby under the source view, and assigns them to the activity's fields. Clicks on
 * sure and tv_nobind go to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners in one pass, and nulling target first makes a second call throw.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class NoGrowingActivity_ViewBinding implements Unbinder {
  private NoGrowingActivity target;

  private View sureView;

  private View tvNobindView;

  @UiThread
  public NoGrowingActivity_ViewBinding(NoGrowingActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoGrowingActivity_ViewBinding(final NoGrowingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // One lookup serves as both the sure field and the click source; castView then checks the
    // Button type.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as sure: field and click handler share one view, and both taps end in
    // onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_nobind, "field 'tvNobind' and method 'onViewClicked'");
    target.tvNobind = Utils.castView(view, R.id.tv_nobind, "field 'tvNobind'", TextView.class);
    tvNobindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_baby = Utils.findRequiredViewAsType(source, R.id.tv_baby, "field 'tv_baby'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // set to null.
    NoGrowingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.sure = null;
    target.tvNobind = null;
    target.tv_baby = null;

    // The listeners are removed so the views no longer point back to the activity after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
    tvNobindView.setOnClickListener(null);
    tvNobindView = null;
  }
}
