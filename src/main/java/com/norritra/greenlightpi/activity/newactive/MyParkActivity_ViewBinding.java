/*
 * Wires three rows of a MyParkActivity layout (usage, parent center, transfer) to the activity's
 * single onClick. Each row gets its own debouncing listener and is kept in a field so unbind can
 * detach that listener. No view fields of the activity are filled. unbind only clears the target
 * and the three listeners, and it throws if called a second time.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class MyParkActivity_ViewBinding implements Unbinder {
    private MyParkActivity target;

    private View view2131297087;
    private View view2131297078;
    private View view2131297086;

    @UiThread
    public MyParkActivity_ViewBinding(MyParkActivity target) {
        // Uses the window's decor view as the search root, which holds the content view the
        // activity set earlier.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyParkActivity_ViewBinding(final MyParkActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source, so all three rows must
        // exist in the layout.
        view = Utils.findRequiredView(source, R.id.rel_use, "method 'onClick'");
        view2131297087 = view;
        // The debouncing listener drops taps that arrive before its posted re-enable step has run,
        // and this holds across all such listeners, so a fast double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_parent_center, "method 'onClick'");
        view2131297078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_transfer, "method 'onClick'");
        view2131297086 = view;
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
        // target is nulled before anything else, so a repeated unbind throws instead of detaching
        // the listeners a second time.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131297087.setOnClickListener(null);
        view2131297087 = null;
        view2131297078.setOnClickListener(null);
        view2131297078 = null;
        view2131297086.setOnClickListener(null);
        view2131297086 = null;
    }
}
