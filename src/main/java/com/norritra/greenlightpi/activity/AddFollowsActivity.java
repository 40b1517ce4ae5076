/*
 * Loads the current user's groups of suggested accounts from the server and shows them as
 * swipeable tabs, one page per group. The fetch is started from initCreat, with a waiting dialog
 * shown. When it succeeds, initTabLayout builds one tab title and one AddFollowFragment from each
 * group in response order, and connects the MagicIndicator navigator and the ViewPager so they
 * move together. The search view opens SearchUserActivity, and the back image finishes the
 * activity.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.AddFollowFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetSearchFo;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@SuppressWarnings("ALL")
public class AddFollowsActivity extends BaseActivity {

    @BindView(R.id.view_search)
    View view_search;
    /**
     * Group titles in response order. Entry i names the page at pager index i. The list is
     * replaced on each initTabLayout call.
     */
    public List<String> mTitleDataList;

    @Override
    public void initCreat() {
        // The tabs are built only after the request returns, so the indicator and pager stay empty
        // until then.
        getAllFollows();
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base class setup is done before the status bar is
        // styled.
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activtiy_add_follows;
    }

    @OnClick({R.id.view_search, R.id.img_mback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_search:
                //搜索
                enterActivity(SearchUserActivity.class);
                break;
            case R.id.img_mback:
                //返回键
                finish();
                break;
        }
    }

    /**
     * 获取所有关注列表
     */
    private void getAllFollows() {
        WaitingUtil.getInstance().show(ct);
        // The user id is joined into the query string without encoding.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/GetSearchRedUser?userId=" + getUserIds()),
                new ChildResponseCallback<LzyResponse<List<GetSearchFo>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<GetSearchFo>> body) {
                        WaitingUtil.getInstance().diss();
                        // body.Data holds the groups. Each group becomes one tab and one page.
                        initTabLayout(body.Data);
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String erroe) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(erroe);

                    }
                });
    }

    /**
     * Makes two passes over data in the same order, one for titles and one for fragments, so tab i
     * and page i always describe the same group. An empty list gives no tabs and no pages. A null
     * list throws on the first for-each, so callers must pass a list.
     */
    public void initTabLayout(List<GetSearchFo> data) {
        mTitleDataList = new ArrayList<>();
        for (GetSearchFo model : data) {
            mTitleDataList.add(model.getSearchUserType());
        }

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        ViewPager viewPager = findViewById(R.id.viewpager);


        CommonNavigator commonNavigator = new CommonNavigator(ct);
        // The navigator adapter receives the titles and the same pager that gets the fragments
        // below.
        MyCommonNavigatorAdapter adapter = new MyCommonNavigatorAdapter(ct, mTitleDataList, viewPager);
        commonNavigator.setAdapter(adapter);
        // The listener only logs the selected position. Syncing the tabs is left to
        // ViewPagerHelper.bind.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.E("onPageSelected===" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        ArrayList<Fragment> fragments = new ArrayList<>();
        for (GetSearchFo model : data) {
            // Each fragment gets only its own group's user list.
            fragments.add(AddFollowFragment.newInstance(model.getUserList()));
        }
        LogUtil.E("---------------------------");
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

}
