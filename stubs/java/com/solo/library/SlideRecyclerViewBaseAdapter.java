/* Stand-in for SwipeLayout v1.0's SlideRecyclerViewBaseAdapter (com.solo.library): keeps one row of a RecyclerView open at a time,
 * and the open row with its item when rows are reused. */
package com.solo.library;

import android.support.v7.widget.RecyclerView;

public abstract class SlideRecyclerViewBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SlideTouchView mOpenView;
    private int mOpenPosition = -1;

    /** Ids of the row's views whose touches never start a slide. */
    public abstract int[] getBindOnClickViewsIds();

    /** Once per holder. */
    public void bindSlideState(SlideTouchView view) {
        view.mAdapter = this;
        view.mExemptIds = getBindOnClickViewsIds();
    }

    /** On every bind. */
    public void bindSlidePosition(SlideTouchView view, int position) {
        view.mPosition = position;
        boolean open = position == mOpenPosition;
        view.snap(open);
        if (open) mOpenView = view;
    }

    void onOpened(SlideTouchView view) {
        if (mOpenView != null && mOpenView != view && mOpenView.mPosition == mOpenPosition) mOpenView.close();
        mOpenView = view;
        mOpenPosition = view.mPosition;
    }

    void onClosed(SlideTouchView view) {
        if (view == mOpenView) {
            mOpenView = null;
            mOpenPosition = -1;
        }
    }
}
