/*
 * Works like its parent navigator, but each title grows while its page becomes selected and
 * shrinks back while it is left. Only the title view factory is overridden, so colours, text and
 * click handling are inherited.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCommonNavigatorAdapter2 extends MyCommonNavigatorAdapter {

    //简单用法不想监听的用这个
    public MyCommonNavigatorAdapter2(Context ct, List<String> mData, ViewPager pager) {
        super(ct, mData, pager);
    }
    public MyCommonNavigatorAdapter2(Context ct, List<String> mData, OnItemClickListener mOnItemClickListener) {
        super(ct, mData, mOnItemClickListener);
    }
    @Override
    protected ColorTransitionPagerTitleView createColorTransitionPagerTitleView() {
        return new ColorTransitionPagerTitleView(ct) {

            private float mMinScale = 1.0F;
            private float mMaxScale = 1.2857f;

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                super.onEnter(index, totalCount, enterPercent, leftToRight);
                // The scale runs linearly from mMinScale to mMaxScale; at enterPercent 0.5 it is
                // 1.0 + 0.2857 × 0.5 ≈ 1.143, and at 1 it reaches 1.2857.
                float scale = mMinScale + (mMaxScale - mMinScale) * enterPercent;
                setScaleX(scale);
                setScaleY(scale);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                super.onLeave(index, totalCount, leavePercent, leftToRight);
                // This mirrors onEnter: a leavePercent of 0 keeps the full 1.2857 and 1 returns to
                // 1.0, so the entering and leaving titles meet at the same scale mid-swipe.
                float scale = mMaxScale - (mMaxScale - mMinScale) * leavePercent;
                setScaleX(scale);
                setScaleY(scale);
            }
        };
    }
}
