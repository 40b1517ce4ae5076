/*
 * Supplies an AppCompatTextView whose background is the rounded rectangle from RoundRectBg, with
 * only the fill colour set from code by resource id.
 */
package org.hg.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatTextView;

/**
 * 圆角矩形背景的 TextView，颜色由代码设置
 */
public class HGRoundRectBgTextView extends AppCompatTextView {

    /**
     * Built after the text view's own constructor, so it replaces any background that the layout
     * attributes set.
     */
    private final RoundRectBg bg = new RoundRectBg(this);

    public HGRoundRectBgTextView(Context context) {
        super(context);
    }

    public HGRoundRectBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColorResourceId(int colorResId) {
        bg.setSolidColorResourceId(colorResId);
    }
}
