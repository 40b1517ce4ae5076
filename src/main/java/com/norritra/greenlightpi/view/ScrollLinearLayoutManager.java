/*
 * Lets a RecyclerView's own vertical scrolling be turned off, so drags pass to an outer scrolling
 * view.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager whose scrolling can be switched off, for a RecyclerView that
 * lies inside another scrolling view.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: the flag is on, and the base manager allows vertical scrolling, which it
        // does only in vertical orientation, the default for this constructor.
        return isScrollEnabled && super.canScrollVertically();
    }
}
