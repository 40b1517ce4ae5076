/*
 * Owns the GradientDrawable background of the HGRoundRectBg views: the constructor sets a 4 dp
 * corner radius and installs the drawable as the view's background. Later colour calls change that
 * drawable in place, so the view shows the change with no new background.
 */
package org.hg.library.view;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import org.hg.library.utils.UIUtil;

/**
 * HGRoundRectBg* 三个 View 共用的圆角矩形背景：填充色与描边色
 */
class RoundRectBg {

    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();

    RoundRectBg(View view) {
        this.view = view;
        // The corner radius is fixed at 4 dp, turned into pixels once for the view's display
        // density.
        drawable.setCornerRadius(UIUtil.dp2px(view.getContext(), 4));
        // The host view calls this from a field initialiser, after its own constructor has run, so
        // any background set in the layout XML is replaced.
        view.setBackground(drawable);
    }

    void setSolidColorResourceId(int colorResId) {
        // The resource id is resolved to a colour against the host view's context, so themed or
        // night resources follow that view.
        drawable.setColor(ContextCompat.getColor(view.getContext(), colorResId));
    }

    void setStrokeColorResourceId(int colorResId) {
        drawable.setStroke(UIUtil.dp2px(view.getContext(), 1), ContextCompat.getColor(view.getContext(), colorResId));
    }
}
