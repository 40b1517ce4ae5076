/*
 * Contract through which ObservableScrollView reports the new and the previous scroll position.
 */
package com.norritra.greenlightpi.view;

/**
 * Scroll position changes of an ObservableScrollView.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
