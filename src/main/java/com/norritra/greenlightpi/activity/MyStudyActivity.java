/*
 * Shows four study tabs: three MyStudyFragment pages created with indices 0 to 2, and a
 * StudyDownFragment as the last page. The right title-bar button toggles between the del and
 * cancel labels. Each toggle posts the matching refresh event over RxBus, carrying the index of
 * the current page. The page-change listener keeps currentindex in step with the ViewPager and
 * hides the button on the first page.
 */
package com.norritra.greenlightpi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.MyStudyFragment;
import com.norritra.greenlightpi.fragment.StudyDownFragment;
import com.norritra.greenlightpi.utils.DelStudyRefresh;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.NoDelStudyRefresh;
import com.norritra.greenlightpi.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyStudyActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.my_study_main;
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.my_study);
    }

    @Override
    public void initCreat() {
        // The right button starts hidden because the pager opens on page 0, where onPageSelected
        // also hides it.
        setBarTitleRight(getString(R.string.del));
        tv_bar_right.setVisibility(View.GONE);
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.buy));
        tabs.add(getString(R.string.want));
        tabs.add(getString(R.string.record));
        tabs.add(getString(R.string.down));
        initTabLayout(tabs);
    }

    /**
     * The label itself holds the state. When it reads cancel, a tap restores del and posts
     * NoDelStudyRefresh; when it reads del, a tap switches to cancel and posts DelStudyRefresh.
     * currentindex is sent as a string, e.g. "2" while the third tab is showing.
     */
    @OnClick(R.id.tv_bar_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bar_right:
                if(tv_bar_right.getText().toString().equals(getString(R.string.cancel))){
                    tv_bar_right.setText(getString(R.string.del));
                    RxBus.getInstance().post(new NoDelStudyRefresh(currentindex+""));
                }else if(tv_bar_right.getText().toString().equals(getString(R.string.del))){
                    tv_bar_right.setText(getString(R.string.cancel));
                    RxBus.getInstance().post(new DelStudyRefresh(currentindex+""));
                }
                break;
            default:
                break;
        }
    }

    public void initTabLayout(List<String> tabs) {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator_study);
        ViewPager mViewPager = (ViewPager)findViewById(R.id.viewpager_study);
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        // Adjust mode spreads the four tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        MyCommonNavigatorAdapter2 commonNavigatorAdapter = new MyCommonNavigatorAdapter2(ct, tabs, mViewPager);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        // The index picks the page type, so this order must match the tabs list built in
        // initCreat.
        for (int j = 0; j < tabs.size(); j++) {
            if (j == 0) {
                mFragmentList.add(MyStudyFragment.getInstance(0));
            } else if (j == 1) {
                mFragmentList.add(MyStudyFragment.getInstance(1));
            } else if (j == 2) {
                mFragmentList.add(MyStudyFragment.getInstance(2));
            } else if (j == 3) {
                mFragmentList.add(new StudyDownFragment());
            }
        }
        LogUtil.E("---------------------------");
        MyPagerAdapter mViewPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Pages 1 to 3 reset the label to del and show the button; page 0 hides it.
            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    tv_bar_right.setVisibility(View.GONE);
                }else{
                    tv_bar_right.setText(getString(R.string.del));
                    tv_bar_right.setVisibility(View.VISIBLE);
                }
                currentindex=position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Index of the selected page, set only in onPageSelected; it starts at 0, the page the pager
     * shows first.
     */
    private int currentindex;
}
