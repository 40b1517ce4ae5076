/*
 * Routes clicks on the login button to NotLoginFragment.onClick through a debouncing listener;
 * unbind removes that listener and throws if it is called a second time.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

public class NotLoginFragment_ViewBinding implements Unbinder {
    private NotLoginFragment target;

    private View btnLoginView;

    @UiThread
    public NotLoginFragment_ViewBinding(final NotLoginFragment target, View source) {
        this.target = target;

        // The lookup throws if the layout has no btn_login view; the text names the handler method
        // in that error.
        View btnLoginView = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        this.btnLoginView = btnLoginView;
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener drops the button's reference to the fragment held through the
        // captured target.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
