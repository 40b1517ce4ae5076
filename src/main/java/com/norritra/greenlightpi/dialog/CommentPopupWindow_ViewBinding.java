/*
 * Connects the comment popup's views to its fields and routes taps on the send and close buttons
 * to its onClick. The constructor finds each view in the source view, fills the target's fields
 * with them, and attaches debouncing click listeners. unbind nulls those fields, removes both
 * listeners and forgets the target, so the fields are usable only between the two calls. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.norritra.greenlightpi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norritra.greenlightpi.R;

/**
 * <p>描述：评论弹出框ViewBinding</p>
 */
public class CommentPopupWindow_ViewBinding implements Unbinder {
    private CommentPopupWindow target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners; the close button
     * has no field on the target, so this is its only reference.
     */
    private View btnSendView;
    private View btnCloseView;

    @UiThread
    public CommentPopupWindow_ViewBinding(final CommentPopupWindow target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        View view;
        // The send button is looked up once as a plain View so the same reference fills btn_send,
        // is kept for unbind and gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);

        // The description names only the method because the close button fills no field on the
        // target.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        CommentPopupWindow target = this.target;
        // The target is cleared below, so it being null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.btn_send = null;
        target.et_comment = null;
        target.tv_comment_num = null;

        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
