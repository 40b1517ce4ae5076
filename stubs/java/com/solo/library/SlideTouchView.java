/* Stand-in for SwipeLayout v1.0's SlideTouchView (com.solo.library): a swipe-to-reveal row. Its last child is the row,
 * which slides left to show the first child, the menu, laid at the right edge behind it. */
package com.solo.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlideTouchView extends FrameLayout {
    SlideRecyclerViewBaseAdapter mAdapter;
    int[] mExemptIds = new int[0];
    int mPosition = -1;
    private boolean mOpen;
    private boolean mDragging;
    private boolean mIgnoring;
    private float mDownX;
    private float mDownY;
    private float mStartX;
    private final int mTouchSlop;

    public SlideTouchView(Context context) {
        this(context, null);
    }

    public SlideTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void close() {
        mOpen = false;
        if (getChildCount() > 1) getContent().animate().translationX(0).setDuration(150);
        if (mAdapter != null) mAdapter.onClosed(this);
    }

    void open() {
        mOpen = true;
        getContent().animate().translationX(-getMenuWidth()).setDuration(150);
        if (mAdapter != null) mAdapter.onOpened(this);
    }

    /** Shows the row open or closed at once, as a reused row must. */
    void snap(boolean open) {
        mOpen = open;
        if (getChildCount() > 1) {
            getContent().animate().cancel();
            getContent().setTranslationX(open ? -getMenuWidth() : 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View menu = getChildAt(0);
        int end = getWidth() - getPaddingRight();
        menu.layout(end - menu.getMeasuredWidth(), menu.getTop(), end, menu.getBottom());
        if (mOpen && !mDragging) getContent().setTranslationX(-getMenuWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartX = getContent().getTranslationX();
                mDragging = false;
                mIgnoring = onExemptView(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mIgnoring && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() < 2) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    float x = mStartX + ev.getX() - mDownX;
                    getContent().setTranslationX(Math.max(-getMenuWidth(), Math.min(0, x)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (getContent().getTranslationX() < -getMenuWidth() / 2f) open();
                    else close();
                }
                break;
        }
        return true;
    }

    private boolean onExemptView(MotionEvent ev) {
        Rect rect = new Rect();
        for (int id : mExemptIds) {
            View view = findViewById(id);
            if (view == null || view.getVisibility() != VISIBLE) continue;
            view.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(view, rect);
            if (rect.contains((int) ev.getX(), (int) ev.getY())) return true;
        }
        return false;
    }

    private View getContent() {
        return getChildAt(getChildCount() - 1);
    }

    private int getMenuWidth() {
        return getChildAt(0).getWidth();
    }
}
