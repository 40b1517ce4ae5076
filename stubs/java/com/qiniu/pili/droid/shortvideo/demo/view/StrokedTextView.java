/* Stand-in for the PLDroidShortVideo demo's StrokedTextView (com.qiniu.pili.droid.shortvideo.demo.view): overlay text
 * drawn with an outline of the given width. */
package com.qiniu.pili.droid.shortvideo.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.qiniu.pili.droid.shortvideo.PLTextView;

public class StrokedTextView extends PLTextView {
    private float mStrokeWidth;

    public StrokedTextView(Context context) {
        super(context);
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getPaint().setStyle(mStrokeWidth > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        getPaint().setStrokeWidth(mStrokeWidth);
        super.onDraw(canvas);
    }
}
