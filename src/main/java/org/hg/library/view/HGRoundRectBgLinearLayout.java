/*
 * Supplies a LinearLayout with the rounded-rectangle background from RoundRectBg; callers set the
 * fill and the 1 dp border colour by resource id.
 */
package org.hg.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角矩形背景的 LinearLayout，颜色由代码设置
 */
public class HGRoundRectBgLinearLayout extends LinearLayout {

    private final RoundRectBg bg = new RoundRectBg(this);

    public HGRoundRectBgLinearLayout(Context context) {
        super(context);
    }

    public HGRoundRectBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColorResourceId(int colorResId) {
        bg.setSolidColorResourceId(colorResId);
    }

    /**
     * Sets a stroke of fixed 1 dp width; calling it again replaces the colour and keeps the width.
     */
    public void setStrokeColorResourceId(int colorResId) {
        bg.setStrokeColorResourceId(colorResId);
    }
}
