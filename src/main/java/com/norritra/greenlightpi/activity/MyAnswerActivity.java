/*
 * Builds a two-tab screen on the shared tab strip plus ViewPager layout. A CommonNavigator holding
 * the two titles sits over a MyPagerAdapter holding the answer and collection fragments in the
 * same order. ViewPagerHelper.bind then keeps the strip's indicator in step with the pager. The
 * titles list and the fragments list must therefore keep matching indices.
 */
package com.norritra.greenlightpi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.MyAnswerFragment;
import com.norritra.greenlightpi.fragment.MyQACollectFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的问答：两个标签页，我的回答和我收藏的问题。布局与读吧页相同（标签条 + ViewPager）。
 */
public class MyAnswerActivity extends BaseActivity {

    @BindView(R.id.magic_indicator_father)
    MagicIndicator magic_indicator_father;
    @BindView(R.id.viewpager_father)
    ViewPager viewpager_father;

    @Override
    protected int getContentViewId() {
        // Reuses the 读吧 layout, so activity_duba must contain both bound view ids or binding
        // fails.
        return R.layout.activity_duba;
    }

    @Override
    protected String setBarTitle() {
        return "我的问答";
    }

    @Override
    public void initCreat() {
        List<String> titles = new ArrayList<>();
        titles.add("我的回答");
        titles.add("我的收藏");
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        // Adjust mode spreads the two titles evenly across the full strip width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new MyCommonNavigatorAdapter2(ct, titles, viewpager_father));
        magic_indicator_father.setNavigator(commonNavigator);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyAnswerFragment());
        fragments.add(new MyQACollectFragment());
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewpager_father.setAdapter(pagerAdapter);
        // Bound after both adapters are set, so page scroll and selection events from the pager
        // move the indicator from the start.
        ViewPagerHelper.bind(magic_indicator_father, viewpager_father);
    }
}
