/*
 * Shows knowledge articles as swipeable tabs, with one page per article category. initCreat sets
 * up the title-bar icons and calls getHomeChannel, which fetches the categories for the current
 * user. If the first channel has any categories, it copies them into myList and calls
 * initTabLayout. initTabLayout rebuilds both the tab strip and the pager from myList via
 * mTitleDataList, and onEvent repeats that rebuild when a ChannelChangedEvent brings an edited
 * channel list. The same myList is handed to EditChannelActivity, so it sets the tab order
 * everywhere.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.EditChannelActivity;
import com.norritra.greenlightpi.activity.SearchActivity;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.ChannelChangedEvent;
import com.norritra.greenlightpi.fragment.ArticleFragment;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.CategoryListBean;
import com.norritra.greenlightpi.model.ChannelListBean;
import com.norritra.greenlightpi.presenter.ArticlePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class KnowledgeActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Working copy of myList from which the tabs and pages are built; it is refilled on every
     * rebuild.
     */
    public List<CategoryListBean> mTitleDataList;
    /**
     * Current category list, filled once from the server and replaced wholesale by channel-change
     * events.
     */
    public List<CategoryListBean> myList;

    @Override
    protected String setBarTitle() {
        return "知识库";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_knowledge;
    }

    @Override
    public void initCreat() {
        registerReceiver();

        setBarImgRight(R.mipmap.icon_search_black);
        tv_bar_title.setVisibility(View.GONE);
        iv_title_right_image.setVisibility(View.VISIBLE);
        iv_title_right_image.setImageResource(R.mipmap.icon_title_zhishiku);

        mTitleDataList = new ArrayList<>();
        myList = new ArrayList<>();
        getHomeChannel();
    }

    @Override
    protected void onEvent(BaseEvent event) {
        if (event instanceof ChannelChangedEvent) {
            // Both lists are emptied before the new channels are copied in, so no old category
            // survives the rebuild.
            mTitleDataList.clear();
            myList.clear();
            myList.addAll(((ChannelChangedEvent) event).channels);
            initTabLayout();
        }
    }

    @OnClick({R.id.ib_channel_detail, R.id.img_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_bar_right:
                SearchActivity.startActivity(ct);
                break;
            case R.id.ib_channel_detail:
                // The channel editor opens only when the login check passes; otherwise the tap
                // does nothing here.
                if (Sp.checkIsLogin())
                    EditChannelActivity.startActivity(ct, myList);
                break;
        }
    }

    public void initTabLayout() {
        // Titles and fragments are both taken from mTitleDataList in the same order, so tab i
        // always matches page i.
        mTitleDataList.clear();
        mTitleDataList.addAll(myList);

        //设置标题
        List<String> titlestrList = new ArrayList<>();
        for (CategoryListBean bean : mTitleDataList) {
            titlestrList.add(bean.getTypename());
        }

        //设置标题
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        MyCommonNavigatorAdapter2 mAdapter = new MyCommonNavigatorAdapter2(ct, titlestrList, viewpager);
        commonNavigator.setAdapter(mAdapter);
        magic_indicator.setNavigator(commonNavigator);

        //设置内容
        ArrayList<Fragment> axfragments = new ArrayList<>();
        for (int i = 0; i < mTitleDataList.size(); i++) {
            LogUtil.E("getTypename===" + mTitleDataList.get(i).getTypename());
            LogUtil.E("getArticletype_id===" + mTitleDataList.get(i).getArticletype_id());
            axfragments.add(ArticleFragment.newInstance(mTitleDataList.get(i).getArticletype_id()));
        }
        // A fresh pager adapter is created on every rebuild, replacing the previous fragment set.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(ct.getSupportFragmentManager());
        myPagerAdapter.setFragments(axfragments);
        viewpager.setAdapter(myPagerAdapter);


        //设置选中事件
        ViewPagerHelper.bind(magic_indicator, viewpager);
        // Selection is reset to the first tab on both the pager and the indicator, so the two
        // agree after a rebuild.
        viewpager.setCurrentItem(0);
        magic_indicator.onPageSelected(0);
    }


    /**
     * 获取我的频道
     */
    public void getHomeChannel() {
        WaitingUtil.getInstance().show(ct);
        ArticlePresenter.getAllArticleTypes(getUserIds(), new SimpleResponseCallback<LzyResponse<List<ChannelListBean>>>() {
            @Override
            public void onSucess(LzyResponse<List<ChannelListBean>> response) {
                WaitingUtil.getInstance().diss();
                // Only the first channel's category list is used; if it is empty, the tabs are
                // never built.
                if (response.Data.size() > 0 && response.Data.get(0).getCategoryList().size() > 0) {
                    myList.addAll(response.Data.get(0).getCategoryList());
                    initTabLayout();
                }
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });
    }
}
