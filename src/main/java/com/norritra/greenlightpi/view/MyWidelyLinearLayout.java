/*
 * Lays out children without a width limit. A width spec of 0 means UNSPECIFIED, so the layout
 * measures as wide as its children need.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyWidelyLinearLayout extends LinearLayout {

    public MyWidelyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(0, heightMeasureSpec);
    }
}
