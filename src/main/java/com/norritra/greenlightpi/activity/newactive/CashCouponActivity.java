/*
 * Shows a two-tab voucher screen: a MagicIndicator tab strip above a ViewPager holding a fragment
 * for usable vouchers and one for the usage record. initCreat builds both halves.
 * ViewPagerHelper.bind then keeps the strip and the pager in step as the user swipes or taps. The
 * "balance" int extra from the starting intent is passed to the first tab.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.newfragment.CouponRecordFragment;
import com.norritra.greenlightpi.fragment.newfragment.CouponUseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * 功能描述：代金券
 */
public class CashCouponActivity extends BaseActivity {
    private int balance;
    @BindView(R.id.magic_indicator_father)
    MagicIndicator magic_indicator_father;
    @BindView(R.id.viewpager_father)
    ViewPager viewpager_father;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_coupon;
    }
    @Override
    protected String setBarTitle() {
        return "代金券";
    }

    @Override
    public void initCreat() {
        initTabLayout();
    }

    public void initTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add("可用");
        mTitleDataList.add("使用记录");
        // Titles and pages are matched by position, so this title order must stay the same as the
        // fragment order below.
        CommonNavigatorAdapter navigatorAdapter = new MyCommonNavigatorAdapter2(ct, mTitleDataList,viewpager_father);
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator_father.setNavigator(commonNavigator);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // When the intent carries no "balance" extra, CouponUseFragment receives 0.
        fragments.add(CouponUseFragment.newInstance(getIntent().getIntExtra("balance",0)));
        fragments.add(CouponRecordFragment.newInstance());
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(ct.getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewpager_father.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(magic_indicator_father, viewpager_father);
    }

}
