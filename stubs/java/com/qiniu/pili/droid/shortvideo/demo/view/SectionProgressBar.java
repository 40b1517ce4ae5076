/* Stand-in for the PLDroidShortVideo demo's SectionProgressBar (com.qiniu.pili.droid.shortvideo.demo.view): the recorded
 * share of the total time, growing while a section records, with a mark at each section's end. */
package com.qiniu.pili.droid.shortvideo.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SectionProgressBar extends View {

    public enum State {
        START, PAUSE
    }

    private final Paint mPaint = new Paint();
    private final List<Long> mBreakPoints = new ArrayList<>();
    private double mSpeed = 1;
    private long mTotalTime;
    private State mState = State.PAUSE;
    private long mStartedAt;

    public SectionProgressBar(Context context) {
        super(context);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Recording runs at this speed, so a second held adds 1 / speed seconds of video. */
    public void setProceedingSpeed(double speed) {
        mSpeed = speed;
    }

    public void setTotalTime(Context context, long totalTimeMs) {
        mTotalTime = totalTimeMs;
        invalidate();
    }

    public void setCurrentState(State state) {
        mState = state;
        mStartedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void addBreakPointTime(long timeMs) {
        mBreakPoints.add(timeMs);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTotalTime <= 0) return;
        long done = mBreakPoints.isEmpty() ? 0 : mBreakPoints.get(mBreakPoints.size() - 1);
        if (mState == State.START) {
            done += (long) ((SystemClock.uptimeMillis() - mStartedAt) / mSpeed);
            postInvalidateOnAnimation();
        }
        mPaint.setColor(0xFFFFC107);
        canvas.drawRect(0, 0, getWidth() * Math.min(1f, (float) done / mTotalTime), getHeight(), mPaint);
        mPaint.setColor(Color.WHITE);
        float mark = 2 * getResources().getDisplayMetrics().density;
        for (long point : mBreakPoints) {
            float x = getWidth() * Math.min(1f, (float) point / mTotalTime);
            canvas.drawRect(x - mark, 0, x, getHeight(), mPaint);
        }
    }
}
