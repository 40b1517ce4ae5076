/*
 * Binds a NewBabyActivity to its layout. It fills the recyclerView field and sends taps on the
 * invitation and add-baby rows to the activity's onClick, each through a debouncing listener whose
 * view is kept in a field for later removal. unbind clears the field, detaches both listeners, and
 * throws on a second call.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class NewBabyActivity_ViewBinding implements Unbinder {
    private NewBabyActivity target;

    private View view2131296851;
    private View view2131296828;

    @UiThread
    public NewBabyActivity_ViewBinding(NewBabyActivity target) {
        // Searches the window's decor view, so the activity must have set its content view before
        // this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBabyActivity_ViewBinding(final NewBabyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or if the view found is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lin_invatation, "method 'onClick'");
        view2131296851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both rows call the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.lin_addbaby, "method 'onClick'");
        view2131296828 = view;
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
        NewBabyActivity target = this.target;
        // The binding can be cleared only once; this.target being null marks a binding that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // The listeners are removed so the rows can no longer call into the released activity.
        view2131296851.setOnClickListener(null);
        view2131296851 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
    }
}
