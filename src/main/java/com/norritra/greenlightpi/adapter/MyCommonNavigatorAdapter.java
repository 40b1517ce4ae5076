/*
 * Feeds a MagicIndicator CommonNavigator with one bold, colour-transition title per string in
 * mData and a line indicator under the selected title. Each title stores its index as its tag; one
 * shared click listener reads that tag and forwards the index to the OnItemClickListener. The
 * ViewPager constructor builds that listener itself so a tap just switches the pager page, while
 * the other constructor lets the caller react. Subclasses change how titles look by overriding
 * createColorTransitionPagerTitleView.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.norritra.greenlightpi.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {
    protected Context ct;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;

    public MyCommonNavigatorAdapter(Context ct, List<String> mData, OnItemClickListener mOnItemClickListener) {
        this.ct = ct;
        this.mData = mData;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //简单用法不想监听的用这个
    public MyCommonNavigatorAdapter(Context ct, List<String> mData, final ViewPager pager) {
        this.ct = ct;
        this.mData = mData;
        this.mOnItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                pager.setCurrentItem(index);
            }
        };
    }

    @Override
    public final int getCount() {
        return mData.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The title is built through the overridable factory, so subclasses get the same colours,
        // text and click wiring on their own view type.
        ColorTransitionPagerTitleView simplePagerTitleView = createColorTransitionPagerTitleView();
        simplePagerTitleView.setNormalColor(ct.getResources().getColor(R.color.tab_text_default_color));
        simplePagerTitleView.setSelectedColor(ct.getResources().getColor(R.color.main_color));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        simplePagerTitleView.setText(mData.get(index));
        simplePagerTitleView.setPadding(30, 20, 30, 20);
        simplePagerTitleView.getPaint().setFakeBoldText(true);//字体加粗
        simplePagerTitleView.setOnClickListener(mOnClickListener);
        // mOnClickListener reads this index tag back, so the tag must be set on every title view.
        simplePagerTitleView.setTag(index);
        return simplePagerTitleView;
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title's content width rather than the full tab
        // width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(context.getResources().getColor(R.color.main_color));
        return indicator;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            // A null listener, possible through the first constructor, just ignores taps.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(index);
            }
        }
    };

    protected ColorTransitionPagerTitleView createColorTransitionPagerTitleView() {
        return new ColorTransitionPagerTitleView(ct);
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
