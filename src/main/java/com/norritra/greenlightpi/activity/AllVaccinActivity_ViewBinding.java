/*
 * Butter Knife binding for AllVaccinActivity. It fills the sg_vaccin field from the inflated
 * layout when constructed, and nulls it again in unbind.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class AllVaccinActivity_ViewBinding implements Unbinder {
  private AllVaccinActivity target;

  @UiThread
  public AllVaccinActivity_ViewBinding(AllVaccinActivity target) {
    // The one-argument form looks for views in the activity's whole window, starting from its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVaccinActivity_ViewBinding(AllVaccinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.sg_vaccin is absent from the source view or is not a
    // StickyGridHeadersGridView.
    target.sg_vaccin = Utils.findRequiredViewAsType(source, R.id.sg_vaccin, "field 'sg_vaccin'", StickyGridHeadersGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVaccinActivity target = this.target;
    // unbind may run only once. It nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sg_vaccin = null;
  }
}
