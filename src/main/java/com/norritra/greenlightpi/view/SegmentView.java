/*
 * Builds a two-cell toggle in code. Each cell, when tapped, restyles both cells so that exactly
 * one is filled, then tells an optional listener which side was picked. The constructor creates
 * the cells and selects the left one. setSegmentTitles only sets text, and there is no public way
 * to select a cell, so the selection changes only by a tap.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritra.greenlightpi.R;

/**
 * A two-part toggle (left 0, right 1). The chosen part is filled with the main colour; the left
 * one is chosen at first.
 */
public class SegmentView extends LinearLayout {

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View view, int position);
    }

    /**
     * Index 0 is the left cell and 1 the right; the constructor fills both, so neither is null
     * afterwards.
     */
    private final TextView[] segments = new TextView[2];
    private onSegmentViewClickListener listener;

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 6 dp in pixels; cells get this much padding above and below the text and three times as
        // much, 18 dp, on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < segments.length; i++) {
            final int position = i;
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(padding * 3, padding, padding * 3, padding);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cells are restyled before the listener runs, and a tap on the cell
                    // already chosen still notifies it.
                    select(position);
                    if (listener != null) {
                        listener.onSegmentViewClick(v, position);
                    }
                }
            });
            segments[i] = tv;
            // Width 0 with weight 1 splits the row evenly between the two cells.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    public void setSegmentTitles(String left, String right) {
        segments[0].setText(left);
        segments[1].setText(right);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        int mainColor = ContextCompat.getColor(getContext(), R.color.main_color);
        int white = ContextCompat.getColor(getContext(), R.color.white);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < segments.length; i++) {
            boolean chosen = i == position;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(chosen ? mainColor : white);
            bg.setStroke(2, mainColor);
            // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so each
            // cell rounds only its two outer corners.
            bg.setCornerRadii(i == 0
                    ? new float[]{radius, radius, 0, 0, 0, 0, radius, radius}
                    : new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            segments[i].setBackground(bg);
            segments[i].setTextColor(chosen ? white : mainColor);
        }
    }
}
