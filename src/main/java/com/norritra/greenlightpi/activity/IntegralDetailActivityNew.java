/*
 * Shows a two-tab points screen whose tabs are titled income and withdrawal records. Each tab is
 * an IntegralDetailFragmentNew built with a boolean: true for the first tab and false for the
 * second. A MagicIndicator navigator is tied to the pager so the tabs and pages stay in sync.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.IntegralDetailFragmentNew;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class IntegralDetailActivityNew extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Launches with no extras; everything the screen needs is fixed in initCreat.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, IntegralDetailActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public void initCreat() {
        // underline_of_title_bar is not declared in this class; it is made invisible rather than
        // gone, so it keeps its layout space.
        underline_of_title_bar.setVisibility(View.INVISIBLE);

        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add("收入");
        mTitleDataList.add("提现记录");

        CommonNavigator commonNavigator = new CommonNavigator(ct);
        MyCommonNavigatorAdapter myCommonNavigatorAdapter = new MyCommonNavigatorAdapter(ct, mTitleDataList, view_pager);
        commonNavigator.setAdapter(myCommonNavigatorAdapter);
        commonNavigator.setAdjustMode(true);
        magic_indicator.setNavigator(commonNavigator);

        List<Fragment> fragments = new ArrayList<>();
        // Order matters: the fragment at index 0 (true) pairs with the first title, and the one at
        // index 1 (false) pairs with the second.
        fragments.add(IntegralDetailFragmentNew.newInstance(true));
        fragments.add(IntegralDetailFragmentNew.newInstance(false));

        // Unlike IntegralDetailActivity, the fragments are passed to the adapter's constructor
        // here instead of through setFragments.
        view_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_integral_detail_new;
    }

    @Override
    protected String setBarTitle() {
        return "积分明细";
    }


}
