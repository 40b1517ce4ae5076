/* Stand-in for MagicIndicator 1.5.0's CommonNavigator: a row of titles from its adapter (spread over the width in adjust mode, scrolling otherwise) over the adapter's indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<View> mTitleViews = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private HorizontalScrollView mScrollView;
    private int mSelected;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (getParent() != null) build();
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (getParent() != null) build();
    }

    /** Called by MagicIndicator once this navigator is attached to it. */
    public void build() {
        removeAllViews();
        mTitles.clear();
        mTitleViews.clear();
        mScrollView = null;
        if (mAdapter == null) return;
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            row.addView((View) title, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1) : new LinearLayout.LayoutParams(WRAP, MATCH));
            mTitles.add(title);
            mTitleViews.add((View) title);
        }
        FrameLayout content = new FrameLayout(context);
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) content.addView((View) mIndicator, MATCH, MATCH);
        content.addView(row, MATCH, MATCH);
        if (mAdjustMode) {
            addView(content, MATCH, MATCH);
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, WRAP, MATCH);
            addView(mScrollView, MATCH, MATCH);
        }
        mSelected = Math.max(0, Math.min(mSelected, mTitles.size() - 1));
        show(mSelected, 0);
    }

    /** The titles follow a dragging finger; once the pager settles they go straight to its page. */
    public void onPageScrolled(int position, float positionOffset) {
        if (mScrollState != ViewPager.SCROLL_STATE_SETTLING) show(position, positionOffset);
    }

    public void onPageSelected(int position) {
        mSelected = position;
        show(position, 0);
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) show(mSelected, 0);
    }

    private void show(int position, float positionOffset) {
        int count = mTitles.size();
        if (count == 0) return;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                mTitles.get(i).onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                mTitles.get(i).onEnter(i, count, positionOffset, true);
            } else {
                mTitles.get(i).onLeave(i, count, 1f, true);
            }
        }
        if (mIndicator != null) mIndicator.onPageScrolled(mTitleViews, position, positionOffset);
        scrollToTitle(position, positionOffset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollToTitle(mSelected, 0);
    }

    /** Keeps the current title in the middle of a scrolling row. */
    private void scrollToTitle(int position, float positionOffset) {
        if (mScrollView == null || position < 0 || position >= mTitleViews.size()) return;
        View from = mTitleViews.get(position);
        View to = mTitleViews.get(Math.min(position + 1, mTitleViews.size() - 1));
        float fromCenter = from.getLeft() + from.getWidth() / 2f;
        float toCenter = to.getLeft() + to.getWidth() / 2f;
        float center = fromCenter + (toCenter - fromCenter) * positionOffset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }
}
