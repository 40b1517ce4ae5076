/*
 * Shows the current baby's avatar and a tab strip with one pager page per study category fetched
 * for that baby. loadData reads the current baby from Sp: if one is stored it loads the avatar and
 * requests the categories, and initTabLayout then builds the indicator titles and
 * FatherItemFragment pages from the shared fatherStudyModels list. If no baby is stored, it
 * fetches the parent's baby list, stores the first baby as current and publishes
 * CurrentBabyChangedEvent, which onEvent answers by loading again. Tapping the head area fetches
 * the list and opens a picker, and tapping the search box opens SearchActivity.
 */
package com.norritra.greenlightpi.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.SearchActivity;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.dialog.BabyPickerPopupWindow;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.CurrentBabyChangedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.NewContentListModel;
import com.norritra.greenlightpi.model.FatherStudyModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.BabyPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.hg.library.view.HGNetworkImageView;

public class BBSFFragment extends BaseFragment {

    @BindView(R.id.status_bar_placeholder)
    View                   status_bar_placeholder;
    @BindView(R.id.container_of_bbsf)
    View                   container_of_bbsf;
    @BindView(R.id.riv_person_center)
    HGNetworkImageView     riv_person_center;
    @BindView(R.id.magic_indicator_father)
    MagicIndicator         magic_indicator_father;
    @BindView(R.id.viewpager_father)
    ViewPager              viewpager_father;
    @BindView(R.id.empty_data_view)
    EmptyDataView          empty_data_view;
    /**
     * Set only when the category request succeeds with at least one entry, and read by
     * initTabLayout, so it must be filled before that method runs.
     */
    List<FatherStudyModel> fatherStudyModels;
    /**
     * Handed unchanged to every page that initTabLayout builds.
     */
    NewContentListModel       contentListModel;

    @Override
    protected int getContentView() {
        return R.layout.fragment_bbsf;
    }

    @Override
    protected void initCreat() {
        registerReceiver();
        // Hidden at first; loadData switches it to its loading state, a failed request shows it,
        // and its reload button runs loadData again.
        empty_data_view.setVisibility(View.GONE);
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView empty_data_view) {
                loadData();
            }
        });
    }

    @Override
    protected void onEvent(BaseEvent event) {
        if (event instanceof CurrentBabyChangedEvent) {
            //宝宝改变
            mIsNeedLoad = true;
            lazyLoad();
        }
    }

    /**
     * Has two paths. With a stored baby it requests categories directly. Without one it shows the
     * default avatar and picks a default baby, whose event brings control back here with Sp now
     * holding a baby.
     */
    @Override
    public void loadData() {
        empty_data_view.onStartLoad();
        final GetBabyInfoModel babyInfoModel = Sp.getCurrentBaby();
        if (babyInfoModel != null) {
            riv_person_center.loadNetworkImage(babyInfoModel.getPath());
            getContentInfo(babyInfoModel);
        } else {
            riv_person_center.setImageResource(R.mipmap.baby_default);
            getBabyListAndChoiseDefaul();
        }
    }

    /**
     * Sends a GET with the baby id as the babyId query value. Both callbacks return early once the
     * fragment is detached or no longer added, because the bound views may be gone. A successful
     * but empty list leaves the existing tabs as they are.
     */
    private void getContentInfo(final GetBabyInfoModel babyInfoModel) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("babyId", String.valueOf(babyInfoModel.getBaby_id()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FatherStudyApi/GetCategoryByBabyId", maps), new SimpleResponseCallback<LzyResponse<List<FatherStudyModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FatherStudyModel>> response) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                WaitingUtil.getInstance().diss();
                if (response.Data.size() > 0) {
                    fatherStudyModels = response.Data;
                    initTabLayout(babyInfoModel);
                }
            }

            @Override
            public void onFilure(String msg) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                // Shows the reload view together with the server message.
                empty_data_view.onLoadFailed();
                BamToast.show(msg);
            }
        });
    }

    /**
     * Builds titles and pages from the same list in the same order, so tab i selects page i. For
     * categories [A, B, C] it makes three titles and three pages with indexes 0, 1 and 2. Adjust
     * mode spreads the titles over the indicator's width.
     */
    public void initTabLayout(final GetBabyInfoModel babyInfoModel) {
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        commonNavigator.setAdjustMode(true);
        List<String> tlist = new ArrayList<>();
        for (FatherStudyModel model : fatherStudyModels) {
            tlist.add(model.getCategoryName());
        }
        MyCommonNavigatorAdapter2 myCommonNavigatorAdapter2 = new MyCommonNavigatorAdapter2(ct, tlist, viewpager_father);
        commonNavigator.setAdapter(myCommonNavigatorAdapter2);
        magic_indicator_father.setNavigator(commonNavigator);
        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < fatherStudyModels.size(); i++) {
            if (fatherStudyModels.size() > 0) {
                fragments.add(FatherItemFragment.newInstance(i, babyInfoModel.getBaby_id(),babyInfoModel.getNikename(),fatherStudyModels.get(i), contentListModel));

            }
        }
        // Pages are created through the hosting activity's fragment manager.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(ct.getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        viewpager_father.setAdapter(myPagerAdapter);
        // Binds the indicator to the pager so that swiping and tapping a tab keep each other in
        // step.
        ViewPagerHelper.bind(magic_indicator_father, viewpager_father);
    }


    /**
     * One handler for both views; BBSFFragment_ViewBinding routes each click here.
     */
    @OnClick({R.id.et_search, R.id.container_baby_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_baby_head:
                getBabyListAndShowPicker();
                break;
            case R.id.et_search:
                SearchActivity.startActivity(ct);
                break;
        }
    }

    /**
     * The waiting dialog opened first is dismissed on each outcome: success, failure and error.
     */
    private void getBabyListAndShowPicker() {
        WaitingUtil.getInstance().show(ct);
        BabyPresenter.getBabyListByParentUserId(getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> response) {
                WaitingUtil.getInstance().diss();
                // The popup drops down from the status-bar placeholder, with container_of_bbsf as
                // its second argument.
                new BabyPickerPopupWindow(ct, response.Data).showAsDropDown(status_bar_placeholder, container_of_bbsf);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                // Lets the base callback handle the error before the dialog is dismissed and the
                // message shown.
                super.onError(msgModel, baseDataModel);
                WaitingUtil.getInstance().diss();
                BamToast.show(msgModel.message);
            }
        });
    }

    /**
     * Stores the first baby in the returned list as current. An empty list stores nothing and
     * publishes nothing. Failure or error leaves the reload view showing.
     */
    private void getBabyListAndChoiseDefaul() {
        //初始化选择宝宝
        WaitingUtil.getInstance().show(ct);
        BabyPresenter.getBabyListByParentUserId(getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> response) {
                WaitingUtil.getInstance().diss();
                if (response.Data.size() > 0) {
                    Sp.setCurrentBaby(response.Data.get(0));
                    new CurrentBabyChangedEvent().publish();
                }
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                empty_data_view.onLoadFailed();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                WaitingUtil.getInstance().diss();
                empty_data_view.onLoadFailed();
            }
        });
    }
}
