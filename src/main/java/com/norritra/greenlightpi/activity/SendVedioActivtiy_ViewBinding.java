/*
 * Wires an activity's layout views to its fields and click handling. The constructor finds each
 * view by id under a source view, casts it into the target's matching field, and routes clicks on
 * five views to the target's single onClick. It keeps those five views so unbind can detach their
 * listeners and release the target.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class SendVedioActivtiy_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here marks the bindings as already cleared.
   */
  private SendVedioActivtiy target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View tvAgainView;
  private View imgPathView;
  private View tvOpenView;
  private View tvSubmitView;
  private View imgBackImView;

  @UiThread
  public SendVedioActivtiy_ViewBinding(SendVedioActivtiy target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVedioActivtiy_ViewBinding(final SendVedioActivtiy target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error raised when the id is missing under
    // source.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onClick'");
    target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
    tvAgainView = view;
    // Debouncing drops repeated clicks that come in quick succession; onClick must tell the five
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_path, "field 'img_path' and method 'onClick'");
    target.img_path = Utils.castView(view, R.id.img_path, "field 'img_path'", ImageView.class);
    imgPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'onClick'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only, with no click listener, so unbind just nulls the field.
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back_im, "method 'onClick'");
    imgBackImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVedioActivtiy target = this.target;
    // A second unbind call fails here instead of calling methods on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_again = null;
    target.img_path = null;
    target.tv_open = null;
    target.tv_submit = null;
    target.edit_content = null;

    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    imgPathView.setOnClickListener(null);
    imgPathView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgBackImView.setOnClickListener(null);
    imgBackImView = null;
  }
}
