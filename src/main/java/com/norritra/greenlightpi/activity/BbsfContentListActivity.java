/*
 * Shows a tabbed list of picture books for one category, split into three age tabs. initCreat
 * reads the category id from the intent and builds the tab strip and a pager with one
 * AllContentListFragment per tab. ViewPagerHelper then keeps the indicator and the pager in step.
 * The back button closes the screen, and the search field opens SearchActivity.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.AllContentListFragment;
import com.norritra.greenlightpi.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 父子分级读绘本
 */
public class BbsfContentListActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.search)
    EditText search;
    private int tempType = 1;

    public List<String> mTitleDataList;
    private int categoryid;

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.bbsfcontent_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @Override
    public void initCreat() {
        // If the caller put no "categoryId" extra, this is 0, and every fragment receives category
        // 0.
        categoryid = getIntent().getIntExtra("categoryId",0);
        initTabLayout();
    }

    @OnClick({R.id.img_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The search field opens SearchActivity when tapped, so no text is typed or read on
            // this screen.
            case R.id.search:
                SearchActivity.startActivity(ct);
                break;
        }
    }


    /**
     * Titles and fragments are matched by index. Tab 0, "全部绘本", gets type 1. The "0-3岁" tab gets
     * type 2, and "3-6岁" gets type 3. Adding a title without adding a fragment at the same
     * position breaks that pairing.
     */
    public void initTabLayout() {
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("全部绘本");
        mTitleDataList.add("0-3岁");
        mTitleDataList.add("3-6岁");
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        // The navigator adapter is handed the pager, so it can move the pager to a tab when that
        // tab's title is chosen.
        MyCommonNavigatorAdapter commonNavigatorAdapter = new MyCommonNavigatorAdapter(ct, mTitleDataList, viewpager);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(AllContentListFragment.newInstance(categoryid,1));
        fragments.add(AllContentListFragment.newInstance(categoryid,2));
        fragments.add(AllContentListFragment.newInstance(categoryid,3));
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewpager.setAdapter(pagerAdapter);
        // This binding runs after both adapters are set, so the indicator follows page scrolls on
        // the pager that is already filled.
        ViewPagerHelper.bind(indicator, viewpager);
    }
}
