/*
 * Both touch methods return false, so the pager never claims a swipe and ignores the touches it
 * receives, while its children still get their events.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager，只能用 setCurrentItem 翻页
 */
public class NoViewpager extends ViewPager {

    public NoViewpager(Context context) {
        super(context);
    }

    public NoViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
