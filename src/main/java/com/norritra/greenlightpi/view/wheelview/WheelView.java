/*
 * Keeps the whole wheel state in one pixel offset. Drags change it directly, flings and snaps
 * drive it through a Scroller that computeScroll reads each frame, and the selected index is the
 * offset divided by the row height, rounded. In loop mode the offset is unbounded and row numbers
 * are wrapped into the item list; otherwise it is kept between the first and the last item.
 * Drawing places each visible row from the same offset.
 */
package com.norritra.greenlightpi.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. Five rows show; the item in the middle row, between the two
 * lines, is the selected one. It scrolls by dragging and flinging and always comes to rest on an
 * item. In loop mode the last item is followed by the first again.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    /**
     * Row height, 2.5 times the 16 sp text size, used for spacing, measuring and all offset maths.
     */
    private final int itemHeight;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Scroll distance in pixels; item i is selected when it is i * itemHeight.
     */
    private int offset;
    private float lastY;
    private boolean loop = false;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
        itemHeight = (int) (textSize * 2.5f);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Shows the items and selects the one at index.
     */
    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        scroller.forceFinished(true);
        // The index is clamped into the list, and any running fling or snap is stopped first so it
        // cannot overwrite the new offset.
        offset = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1)) * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int getSelectedPosition() {
        // Rounds to the nearest row, e.g. offset 230 with row height 100 gives row 2; the row is
        // then wrapped or clamped.
        return itemAt(Math.round((float) offset / itemHeight));
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(getSelectedPosition());
    }

    /**
     * The item index of row i, or -1 if row i has no item.
     */
    private int itemAt(int i) {
        int n = items.size();
        if (n == 0) {
            return -1;
        }
        if (loop) {
            // Wraps negative rows too: with 12 items, row -1 gives 11 and row 13 gives 1.
            return ((i % n) + n) % n;
        }
        return Math.max(0, Math.min(i, n - 1));
    }

    private int clampOffset(int value) {
        if (loop || items.isEmpty()) {
            return value;
        }
        // Bounded from 0 to the offset of the last item; loop mode and an empty list leave the
        // value unbounded.
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String item : items) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(item));
        }
        // Room for the widest item plus one row height of margin on each side.
        int width = (int) maxWidth + itemHeight * 2 + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (items.isEmpty()) {
            return;
        }
        // Starts one row above the top visible row and draws 8 rows, so partly scrolled rows at
        // both edges are drawn too; e.g. offset 250 with row height 100 gives rows -1 to 6.
        int first = (int) Math.floor((float) offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        // ascent is negative, so subtracting this midpoint centres the glyphs vertically on y.
        float textCenter = (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // A row is drawn black when its centre is within half a row of the middle, e.g. offset
            // 230 and row height 100 put row 2 just 30 px above the centre.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            textPaint.setColor(selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(itemAt(i)), centerX, y - textCenter, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a parent scrolling view from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up increases the offset, bringing later items to the middle.
                offset = clampOffset(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is released at the end of each gesture and obtained again on the
                // next event.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Loop mode gets wide bounds at half the int limits; otherwise the fling stops
                    // at the first and the last item.
                    int min = loop ? Integer.MIN_VALUE / 2 : 0;
                    int max = loop ? Integer.MAX_VALUE / 2 : Math.max(0, (items.size() - 1) * itemHeight);
                    // The velocity is negated because the offset grows as the finger moves up.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, min, max);
                } else {
                    snap();
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clampOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                // When a fling ends, snap starts a short scroll onto the nearest item, which this
                // method then plays out; when that snap ends, snap runs again but finds nothing to
                // do.
                snap();
            }
            invalidate();
        }
    }

    /**
     * Scrolls to the nearest item.
     */
    private void snap() {
        int target = clampOffset(Math.round((float) offset / itemHeight) * itemHeight);
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, SNAP_DURATION);
        }
    }
}
