/*
 * Builds a two-tab screen with a weekly recommendation page and a reading list, using a
 * MagicIndicator tab strip kept in step with a ViewPager. initCreat must read the "aId" and
 * "CategoryId" extras before calling initTabLayout, because the fragments are created there with
 * those values. Each extra defaults to 0 when absent.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.newfragment.ReadBookFragment;
import com.norritra.greenlightpi.fragment.newfragment.WeekRecommendFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * 功能描述：读ba
 */
public class DuBaActivity extends BaseActivity {
    /**
     * Copied from the intent in initCreat; aId goes to the first tab and CategoryId to the second.
     */
    private int aId,CategoryId;
    @BindView(R.id.magic_indicator_father)
    MagicIndicator magic_indicator_father;
    @BindView(R.id.viewpager_father)
    ViewPager viewpager_father;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_duba;
    }

    @Override
    protected String setBarTitle() {
        return "读ba";
    }

    @Override
    public void initCreat() {
        aId = getIntent().getIntExtra("aId",0);
        CategoryId = getIntent().getIntExtra("CategoryId",0);
        initTabLayout();
    }

    public void initTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        // Adjust mode shares the strip's width evenly between the two titles instead of scrolling.
        commonNavigator.setAdjustMode(true);
        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add("本周推荐");
        mTitleDataList.add("阅读书单");
        // Titles and fragments are matched by position, so this order must stay the same as the
        // fragment list below.
        CommonNavigatorAdapter navigatorAdapter = new MyCommonNavigatorAdapter2(ct, mTitleDataList,viewpager_father);
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator_father.setNavigator(commonNavigator);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(WeekRecommendFragment.newInstance(aId));
        fragments.add(ReadBookFragment.newInstance(CategoryId));
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(ct.getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewpager_father.setAdapter(pagerAdapter);
        // Links the pager and the indicator, so swiping moves the indicator and the selected tab
        // follows the page.
        ViewPagerHelper.bind(magic_indicator_father, viewpager_father);
    }

}
