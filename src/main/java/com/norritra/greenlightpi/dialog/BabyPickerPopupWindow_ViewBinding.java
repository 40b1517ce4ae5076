/*
 * Connects BabyPickerPopupWindow's views and click handler to its inflated layout, and undoes that
 * on unbind. The constructor finds the recycler view and the Add button for the target's fields.
 * It routes clicks on both Add and Cancel to the target's single onClick method, through
 * ButterKnife's debouncing listener. unbind clears the target's fields and detaches both
 * listeners, and it may run only once.
 */
package com.norritra.greenlightpi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class BabyPickerPopupWindow_ViewBinding implements Unbinder {
  private BabyPickerPopupWindow target;

  /**
   * The Add and Cancel views are kept here only so that unbind can remove their listeners. Cancel
   * has no field on the target.
   */
  private View viewBtnAddBaby;

  private View viewBtnCancel;

  @UiThread
  public BabyPickerPopupWindow_ViewBinding(BabyPickerPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail with an exception naming the field or
    // method when the layout lacks the id. A layout mismatch therefore shows up at construction,
    // not as a later null.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_baby, "field 'btn_add_baby' and method 'onClick'");
    target.btn_add_baby = view;
    viewBtnAddBaby = view;
    // Both listeners forward to the same target.onClick, which chooses the action from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyPickerPopupWindow target = this.target;
    // The target is cleared first, so a second unbind call fails at this check instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.btn_add_baby = null;

    viewBtnAddBaby.setOnClickListener(null);
    viewBtnAddBaby = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
