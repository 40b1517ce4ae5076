/*
 * Binds a MyParkUseActivity to its layout. It fills the indicator and pager fields and sends taps
 * on the right bar image to the activity's onClick through a debouncing listener. unbind clears
 * those fields, detaches the listener, and throws if the binding was already cleared.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyParkUseActivity_ViewBinding implements Unbinder {
    private MyParkUseActivity target;

    private View view2131296705;

    @UiThread
    public MyParkUseActivity_ViewBinding(MyParkUseActivity target) {
        // Searches the window's decor view, which must already hold the content view that includes
        // all three ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyParkUseActivity_ViewBinding(final MyParkUseActivity target, View source) {
        this.target = target;

        View view;
        target.magic_indicator_father = Utils.findRequiredViewAsType(source, R.id.magic_indicator_father, "field 'magic_indicator_father'", MagicIndicator.class);
        target.viewpager_father = Utils.findRequiredViewAsType(source, R.id.viewpager_father, "field 'viewpager_father'", ViewPager.class);
        // The bar image must be found under source, or the lookup throws. It gets no field in the
        // activity; it is only a click source.
        view = Utils.findRequiredView(source, R.id.img_bar_right, "method 'onClick'");
        view2131296705 = view;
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
        // The local copy keeps the activity reachable so its fields can be cleared after
        // this.target has been nulled.
        MyParkUseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic_indicator_father = null;
        target.viewpager_father = null;
        
        view2131296705.setOnClickListener(null);
        view2131296705 = null;
    }
}
