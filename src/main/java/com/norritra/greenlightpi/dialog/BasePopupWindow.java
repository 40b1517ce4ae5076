/*
 * Base for the app's pop-up windows. It inflates a layout at full width and content height, makes
 * the window focusable and dismissible by an outside touch, and binds the subclass's annotated
 * views. It offers two ways to shade what lies behind the pop-up: lowering the whole activity
 * window's alpha, or lowering the alpha of one given view. onDismiss undoes whichever shading was
 * applied and only then forwards to any listener set through setOnDismissListener.
 */
package com.norritra.greenlightpi.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.norritra.greenlightpi.R;

public class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    protected Activity mContext;
    private OnDismissListener mOnDismissListener;
    /**
     * Records whether dim() lowered the activity window's alpha, so onDismiss restores it only in
     * that case.
     */
    private boolean mIsDimed;
    /**
     * View whose alpha was lowered by showAsDropDown(View, View). It is kept so onDismiss can
     * restore it, and it is then cleared.
     */
    private View mDimView;

    public BasePopupWindow(Activity ctx, @LayoutRes int layoutResId) {
        super(ctx);
        setContentView(View.inflate(ctx, layoutResId, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The window registers itself as the platform dismiss listener. Subclass and caller
        // listeners go through the override below, so they cannot replace this restore step.
        super.setOnDismissListener(this);
        mContext = ctx;
        // Binding runs after setContentView, so the views exist. At this point subclass fields
        // with their own initializers have not run yet.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    protected void dim() {
        // Lowers the alpha of the whole activity window to 0.75, so everything behind the pop-up
        // is shaded.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.75f;
        mContext.getWindow().setAttributes(lp);
        mIsDimed = true;
    }

    protected void lighten() {
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1f;
        mContext.getWindow().setAttributes(lp);
        mIsDimed = false;
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, false);
    }

    public void showAsDropDown(View anchor, boolean dim) {
        // Without the dim flag this behaves like the plain platform drop-down. The window is never
        // shaded in that case, so onDismiss has nothing to restore.
        if (dim) {
            dim();
        }
        super.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, View dimView) {
        mDimView = dimView;
        if (mDimView != null) {
            // Only the given view is shaded, to 0.6. The window is anchored below its anchor with
            // BOTTOM gravity.
            mDimView.setAlpha(0.6f);
        }
        super.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
    }

    public void showAsPopup() {
        // Uses the pop-up animation and dims the activity, then pins the window to the bottom of
        // the activity's decor view.
        super.setAnimationStyle(R.style.popwindow_anim_style);
        dim();
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        // Restores the activity alpha only if dim() ran, then resets and forgets the shaded view.
        // The caller's listener is called last, so it sees the screen already restored.
        if (mIsDimed) {
            lighten();
        }
        if (mDimView != null) {
            mDimView.setAlpha(1);
        }
        mDimView = null;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }

    }
}
