/*
 * Fills the activity's tab strip and pager fields from its layout and nulls them again on unbind.
 * Both lookups throw if a view is missing or of the wrong type, so the layout must contain
 * magic_indicator_father and viewpager_father.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DuBaActivity_ViewBinding implements Unbinder {
    private DuBaActivity target;

    @UiThread
    public DuBaActivity_ViewBinding(DuBaActivity target) {
        // The decor view covers the whole window, so both views are found wherever they sit in the
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DuBaActivity_ViewBinding(DuBaActivity target, View source) {
        this.target = target;

        target.magic_indicator_father = Utils.findRequiredViewAsType(source, R.id.magic_indicator_father, "field 'magic_indicator_father'", MagicIndicator.class);
        target.viewpager_father = Utils.findRequiredViewAsType(source, R.id.viewpager_father, "field 'viewpager_father'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DuBaActivity target = this.target;
        // target is cleared on the first call, so a repeated unbind is caught here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic_indicator_father = null;
        target.viewpager_father = null;
    }
}
