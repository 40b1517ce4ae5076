/*
 * Finds the X5WebView and the bar's right image in the given root view and assigns the web view to
 * the activity. Taps on the image are debounced and passed to the activity's onClick, which opens
 * the share popup. unbind clears the web view field, detaches the listener, and throws if called
 * twice.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.x5webview.X5WebView;

public class DraftInfoActivity_ViewBinding implements Unbinder {
    private DraftInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener from the bar's right image.
     */
    private View view2131296705;

    @UiThread
    public DraftInfoActivity_ViewBinding(DraftInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DraftInfoActivity_ViewBinding(final DraftInfoActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
        // findRequiredView throws if img_bar_right is missing, so this activity's layout must
        // include the bar's right image.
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
        DraftInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        view2131296705.setOnClickListener(null);
        view2131296705 = null;
    }
}
