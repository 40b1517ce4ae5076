/*
 * Lays out up to nine adapter-made image cells as equal squares in a grid. setImagesData rebuilds
 * the children through the adapter and picks the column count; onMeasure and onLayout then derive
 * the same cell size from the width, padding, gap and column count. The adapter must be set before
 * setImagesData gets a non-empty list, since every cell is made by it.
 */
package com.norritra.greenlightpi.view.groupimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine images in a grid, as in a group avatar: one image fills the view, two to four take a
 * 2-column grid, more a 3-column grid. Images past the ninth are left out.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_COUNT = 9;

    /**
     * 2 dp in pixels, left between neighbouring cells both across and down.
     */
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private int columns = 1;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        int count = list == null ? 0 : Math.min(list.size(), MAX_COUNT);
        // New cells come from the adapter, so a new adapter's cells replace the old ones.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.generateImageView(getContext());
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, list.get(i));
        }
        // E.g. 4 images give 2 columns and 2 rows, and 5 images give 3 columns and 2 rows.
        columns = count <= 1 ? 1 : count <= 4 ? 2 : 3;
        requestLayout();
    }

    private int rows() {
        // Ceiling division: 5 children in 3 columns give (5 + 2) / 3 = 2 rows; no children give 0.
        return (getChildCount() + columns - 1) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. width 300, no padding, gap 6 and 3 columns: cell = (300 - 12) / 3 = 96, and 2 rows
        // need a height of 96 * 2 + 6 = 198.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns;
        int rows = rows();
        int height = rows == 0 ? 0 : cell * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns;
        // Fewer rows than columns are centred vertically, as in a square group avatar.
        int rows = rows();
        int top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - (cell * rows + gap * (rows - 1))) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cells fill row by row: with 3 columns the fifth child, i = 4, goes to column 1 of
            // row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int y = top + (i / columns) * (cell + gap);
            child.layout(left, y, left + cell, y + cell);
        }
    }
}
