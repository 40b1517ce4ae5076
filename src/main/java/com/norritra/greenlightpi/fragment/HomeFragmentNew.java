/*
 * Builds the home screen's tab strip and pager from a fixed default category list plus the user's
 * channels fetched from the server, and reacts to channel and current-baby changes. loadData
 * resets the lists and calls getHomeChannel, whose success appends the channels to myList and
 * calls initTabLayout. A ChannelChangedEvent replaces myList and rebuilds the tabs the same way.
 * The header image follows the stored current baby, and a logged-in user with no stored baby gets
 * the first baby from the server as the default. Each header button requires login before it acts.
 */
package com.norritra.greenlightpi.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.EditChannelActivity;
import com.norritra.greenlightpi.activity.SearchActivity;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.dialog.BabyPickerPopupWindow;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.ChannelChangedEvent;
import com.norritra.greenlightpi.event.subevent.CurrentBabyChangedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.CategoryListBean;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.ChannelListBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.ArticlePresenter;
import com.norritra.greenlightpi.presenter.BabyPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.norritra.greenlightpi.view.EmptyDataView;
import com.norritra.greenlightpi.view.pop.MyReleasePop;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeFragmentNew extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.riv_person_center)
    ImageView riv_person_center;
    @BindView(R.id.status_bar_placeholder)
    View status_bar_placeholder;
    @BindView(R.id.container_of_home)
    View container_of_home;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;

    /**
     * Tabs as shown: defaulList followed by myList, rebuilt in that order by initTabLayout, so a
     * tab position is an index into this list.
     */
    public List<CategoryListBean> mTitleDataList;
    /**
     * The user's own channels, appended from the server or replaced by a ChannelChangedEvent; this
     * is also the list EditChannelActivity receives.
     */
    public List<CategoryListBean> myList;
    /**
     * Fixed leading categories from CategoryListBean.getDefaulData(), set again on each loadData.
     */
    public List<CategoryListBean> defaulList;

    @Override
    protected void initCreat() {
        registerReceiver();

        // The empty/error view stays hidden until a channel load fails, and its reload button
        // retries getHomeChannel.
        empty_data_view.setVisibility(View.GONE);
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView view) {
                getHomeChannel();
            }
        });
    }

    @Override
    public void loadData() {
        WaitingUtil.getInstance().show(ct);
        // Fresh lists on every load, because getHomeChannel appends with addAll and would
        // otherwise add channels from an earlier load a second time.
        mTitleDataList = new ArrayList<>();
        myList = new ArrayList<>();
        defaulList = new CategoryListBean().getDefaulData();
        getHomeChannel();//获取推荐列表和用户频道列表
        updateHeaderImg();//宝宝头像

        // A default is picked only when the user is logged in and no baby is stored; the choice
        // comes back through CurrentBabyChangedEvent.
        if (Sp.isLogin() && Sp.getCurrentBaby() == null) {
            getBabyListAndChoiseDefaul();//默认选择baby
        }
    }

    /**
     * Every action first passes Sp.checkIsLogin(). The baby head container and the avatar both
     * open the baby picker.
     */
    @OnClick({R.id.ib_channel_detail, R.id.tv_post,R.id.ic_search,
            R.id.container_baby_head, R.id.riv_person_center})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_baby_head:
            case R.id.riv_person_center:
                if (Sp.checkIsLogin()) {
                    getBabyListAndShowPicker();
                }
                break;
            case R.id.ib_channel_detail:
                if (Sp.checkIsLogin()) {
                    EditChannelActivity.startActivity(ct, myList);
                }
                break;
            case R.id.ic_search:
                if (Sp.checkIsLogin()) {
                    SearchActivity.startActivity(ct);
                }
                break;
            case R.id.tv_post:
                if (Sp.checkIsLogin()) {
                    new MyReleasePop(getActivity()).showPopupWindow(v);
                }
                break;
        }
    }

    /**
     * Shows the stored current baby's image from its path, or the bundled default when no baby is
     * stored; runs on load and on each CurrentBabyChangedEvent.
     */
    private void updateHeaderImg() {
        if (Sp.getCurrentBaby() != null) {
            XUtilsImageUtils.display(riv_person_center, Sp.getCurrentBaby().getPath(), true);
        } else {
            riv_person_center.setImageResource(R.mipmap.baby_default);
        }
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // Replaces the user's channels rather than merging them, then rebuilds tabs and pages from
        // scratch.
        if (event instanceof ChannelChangedEvent) {
            mTitleDataList.clear();
            myList.clear();
            myList.addAll(((ChannelChangedEvent) event).channels);
            initTabLayout();
        } else if (event instanceof CurrentBabyChangedEvent) {
            updateHeaderImg();
        }

    }
    /*
    * 动态添加栏目 (推荐列表和用户栏目数据)
    *
    * */
    public void initTabLayout() {
        // Defaults always come first, so the user's channel tabs start at index defaulList.size().
        mTitleDataList.clear();
        mTitleDataList.addAll(defaulList);
        mTitleDataList.addAll(myList);

        List<String> titleList = new ArrayList<>();
        for (CategoryListBean categoryListBean : mTitleDataList) {
            titleList.add(categoryListBean.getTypename());
        }
        // A new navigator and title adapter are made on each call, so the tab titles always match
        // the current list.
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        commonNavigator.setAdapter(new MyCommonNavigatorAdapter2(ct, titleList, viewpager));
        magic_indicator.setNavigator(commonNavigator);

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // Logged in: three fixed pages, then one ArticleFragment for each title from index 3 on,
        // keyed by its article type id. For example, with five titles, entries 3 and 4 become
        // ArticleFragments, which gives five pages.
        if (Sp.isLogin()) {
            fragmentList.add(new MainFollowFragment());
            fragmentList.add(new RecommendFragment());
            fragmentList.add(new QAListFragment());
            for (int i = 0; i < mTitleDataList.size(); i++) {
                if (i > 2) {
                    LogUtil.E("getTypename===" + mTitleDataList.get(i).getTypename());
                    LogUtil.E("getArticletype_id===" + mTitleDataList.get(i).getArticletype_id());

                    fragmentList.add(ArticleFragment.newInstance(mTitleDataList.get(i).getArticletype_id()));
                }
            }
        } else {
            // Logged out: one NotLoginFragment per title, so the page count matches the tab count.
            for (int i = 0; i < mTitleDataList.size(); i++) {
                fragmentList.add(new NotLoginFragment());
            }
        }
        /*将Fragment添加到FragmentPagerAdapter*/
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(ct.getSupportFragmentManager());
        myPagerAdapter.setFragments(fragmentList);
        viewpager.setAdapter(myPagerAdapter);
        // Forwards the pager's scrolling and page selection to the indicator.
        ViewPagerHelper.bind(magic_indicator, viewpager);

        // Opens on position 1, and the indicator is told directly as well so its highlight starts
        // there.
        viewpager.setCurrentItem(1);//默认为推荐
        magic_indicator.onPageSelected(1);

    }

    /**
     * Fetches the user's channels for getUserIds() and registers the request with addCancelable.
     * Success appends to myList and rebuilds the tabs; failure shows the message and puts the
     * empty view into its failed state, which offers a reload.
     */
    public void getHomeChannel() {
        WaitingUtil.getInstance().show(ct);
        empty_data_view.onStartLoad();
        // Only the first model's category list is used. An empty response, or an empty first list,
        // builds the tabs from the defaults alone.
        addCancelable(ArticlePresenter.getAllArticleTypes(getUserIds(), new SimpleResponseCallback<LzyResponse<List<ChannelListBean>>>() {
            @Override
            public void onSucess(LzyResponse<List<ChannelListBean>> response) {
                // A response that arrives after the fragment has left its activity is dropped, so
                // no views or context are touched.
                if (isDetached() || !isAdded()) {
                    return;
                }
                WaitingUtil.getInstance().diss();
                if (response.Data.size() > 0 && response.Data.get(0).getCategoryList().size() > 0) {
                    myList.addAll(response.Data.get(0).getCategoryList());
                }
                initTabLayout();

            }

            @Override
            public void onFilure(String message) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
                empty_data_view.onLoadFailed();
            }
        }));
    }

    /**
     * Loads the parent's babies and shows them in a picker that drops below the status bar
     * placeholder. A failure and an error response both dismiss the waiting dialog and toast a
     * message.
     */
    private void getBabyListAndShowPicker() {
        WaitingUtil.getInstance().show(ct);
        addCancelable(BabyPresenter.getBabyListByParentUserId(getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> response) {
                WaitingUtil.getInstance().diss();
                BabyPickerPopupWindow popupWindow = new BabyPickerPopupWindow(ct, response.Data);
                popupWindow.showAsDropDown(status_bar_placeholder, container_of_home);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel response) {
                super.onError(msg, response);
                WaitingUtil.getInstance().diss();
                BamToast.show(msg.message);
            }
        }));
    }

    /**
     * Quiet variant: it makes the first returned baby current and publishes
     * CurrentBabyChangedEvent, which onEvent turns into a header refresh. An empty list, a failure
     * or an error leaves the stored baby unset.
     */
    private void getBabyListAndChoiseDefaul() {
        addCancelable(BabyPresenter.getBabyListByParentUserId(getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> response) {
                if (response.Data.size() > 0) {
                    Sp.setCurrentBaby(response.Data.get(0));
                    new CurrentBabyChangedEvent().publish();
                }
            }

            @Override
            public void onFilure(String message) {
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel response) {
            }
        }));
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_new;
    }
}
