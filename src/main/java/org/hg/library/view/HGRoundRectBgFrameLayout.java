/*
 * Supplies a FrameLayout whose background is the shared rounded rectangle from RoundRectBg, with
 * the fill colour set from code by resource id.
 */
package org.hg.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角矩形背景的 FrameLayout，颜色由代码设置
 */
public class HGRoundRectBgFrameLayout extends FrameLayout {

    /**
     * Field initialisers run after the FrameLayout constructor returns, so the view already has
     * its context when RoundRectBg reads it.
     */
    private final RoundRectBg bg = new RoundRectBg(this);

    public HGRoundRectBgFrameLayout(Context context) {
        super(context);
    }

    public HGRoundRectBgFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColorResourceId(int colorResId) {
        bg.setSolidColorResourceId(colorResId);
    }
}
