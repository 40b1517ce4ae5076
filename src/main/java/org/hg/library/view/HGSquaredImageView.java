/*
 * Makes an HGNetworkImageView square by measuring its height with the same constraint as its
 * width.
 */
package org.hg.library.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度等于宽度的 HGNetworkImageView
 */
public class HGSquaredImageView extends HGNetworkImageView {

    public HGSquaredImageView(Context context) {
        super(context);
    }

    public HGSquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both axes gives the same answer on both; under an EXACTLY 300
        // px width the view measures 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
