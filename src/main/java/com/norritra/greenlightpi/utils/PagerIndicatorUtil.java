/*
 * Fills a container with one inflated indicator view per page and keeps their opacity in step with
 * the ViewPager's selected page: the selected indicator is fully opaque and the rest sit at 0.2
 * alpha. The child index in the container stands for the page index.
 */
package com.norritra.greenlightpi.utils;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norritra.greenlightpi.R;

/**
 * 管理ViewPager和PagerIndicator之间的绑定
 */
public class PagerIndicatorUtil {

    /**
     * 绑定ViewPager和PagerIndicator的滚动事件
     *
     * @param pager                PagerIndicator对应的ViewPager
     * @param viewCount            PagerIndicator的长度
     * @param pagerIndicatorParent PagerIndicator的父容器, 建议该Layout是一个LinearLayout(horizontal)
     */
    public static void bindIndicator(final ViewPager pager, int viewCount, ViewGroup pagerIndicatorParent) {
        int currentPosition = pager.getCurrentItem();
        // Old indicators are removed first, so rebinding rebuilds the set instead of appending to
        // it.
        pagerIndicatorParent.removeAllViews();
        for (int i = 0; i < viewCount; i++) {
            View cursorItem = LayoutInflater.from(pager.getContext()).inflate(R.layout.item_pager_cursor, pagerIndicatorParent, false);
            pagerIndicatorParent.addView(cursorItem);
            cursorItem.setAlpha(currentPosition == i ? 1 : 0.2f);
        }
        // Each call registers a new listener, and earlier ones stay on the pager.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Loops over the container's current children, not viewCount, so a position with
                // no matching child leaves every indicator dimmed.
                for (int j = 0; j < pagerIndicatorParent.getChildCount(); j++) {
                    View item = pagerIndicatorParent.getChildAt(j);
                    item.setAlpha(position == j ? 1 : 0.2f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
