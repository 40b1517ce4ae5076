/*
 * Shows a user's profile header and their posts in four tabs. startActivity passes a
 * GetUserInfoModel under "bean"; initCreat fills the avatar, nickname, fan and follow counts from
 * it, or closes the activity if it is missing. The first three tabs are DynamicFragment instances
 * that share one listener and one list. Whichever fragment asks to reload or load more, a single
 * paged request runs, and its result or failure is sent to all three. The fourth tab is a question
 * list that loads on its own. Each time the activity restarts, the avatar and nickname are fetched
 * again from the server.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.DynamicFragment;
import com.norritra.greenlightpi.fragment.MyQAListFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DynamicModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.DynamicPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class DynamicActivity extends BaseActivity {
    @BindView(R.id.img_path)
    ImageView img_path;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;

    /**
     * Entry point for this screen; the model must go through this extra, because initCreat
     * finishes the activity without it.
     */
    public static void startActivity(Context mContext, GetUserInfoModel result) {
        Intent intent = new Intent(mContext, DynamicActivity.class);
        intent.putExtra("bean", result);
        mContext.startActivity(intent);
    }


    @Override
    public void initCreat() {
        GetUserInfoModel mModel = (GetUserInfoModel) ExtraUtil.getSerializableExtra(getIntent(), "bean");
        if(mModel==null){
            finish();
            return;
        }
        // With no image object, an empty path is passed to the image loader.
        XUtilsImageUtils.display(img_path, mModel.getImage() == null ? "" : mModel.getImage().getPath(), true);
        tv_name.setText(mModel.getNikename());
        tv_fensi.setText(String.valueOf(mModel.getFansCount()));
        tv_follow_num.setText(String.valueOf(mModel.getFollowsCount()));
        initTabLayout();
    }

    /**
     * Holds the four tab titles, in the same order as the fragments added in initTabLayout.
     */
    public List<String> mTitleDataList;
    private DynamicFragment mDynamicFragment1, mDynamicFragment2, mDynamicFragment3;
    /**
     * Next page to request, starting at 1. It only changes while no request is running, because
     * the loading flag blocks overlapping calls.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Posts gathered across pages; all three DynamicFragment tabs receive this one list.
     */
    private List<DynamicModel> mDynamicData = new ArrayList<>();


    /**
     * One listener shared by the three post tabs, so a pull-to-refresh or scroll-to-end in any tab
     * drives the same shared paging state.
     */
    private DynamicFragment.MyListener dynamicListener = new DynamicFragment.MyListener() {
        @Override
        public void onReload() {
            reloadDynamic();
        }

        @Override
        public void onLoadMore() {
            loadMoreDynamic();
        }
    };

    /**
     * Links the title indicator and the ViewPager, then fills the pager with four fragments whose
     * order must match mTitleDataList.
     */
    public void initTabLayout() {
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("图文");
        mTitleDataList.add("视频");
        mTitleDataList.add("问答");
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        commonNavigator.setAdapter(new MyCommonNavigatorAdapter(ct, mTitleDataList, viewpager));
        magicIndicator.setNavigator(commonNavigator);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The first argument (1, 2, 3) tells each post tab which kind of post to show; all three
        // get the same data.
        mDynamicFragment1 = DynamicFragment.newInstance(1, false, dynamicListener);
        fragmentList.add(mDynamicFragment1);
        mDynamicFragment2 = DynamicFragment.newInstance(2, false, dynamicListener);
        fragmentList.add(mDynamicFragment2);
        mDynamicFragment3 = DynamicFragment.newInstance(3, false, dynamicListener);
        fragmentList.add(mDynamicFragment3);
        //添加问答列表
        fragmentList.add(MyQAListFragment.newInstance(getUserIds()));

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragmentList);
        viewpager.setAdapter(pagerAdapter);
        // Keeps the indicator's selected title in step with pager scrolling.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected String setBarTitle() {
        return "我的动态";
    }

    @OnClick({R.id.rel_my, R.id.lin_fo, R.id.lin_fs,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_my://编辑
                enterActivity(PersonInfoActivity.class);
                break;
            case R.id.lin_fo:
                enterActivity(MyFollowActivity.class);
                break;
            case R.id.lin_fs:
                enterActivity(MyFansActivity.class);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes only the avatar and name, because initCreat is not run again on restart; the
        // fan and follow counts are not updated here.
        getUserInfo();
    }

    /**
     * True while a list request is in flight; every callback of loadDynamic clears it, so a new
     * reload or load-more is ignored until then.
     */
    private boolean loading = false;

    /**
     * 刷新
     */
    private void reloadDynamic() {
        if (loading) {
            return;
        }
        loading = true;
        // Each tab is told that a refresh has begun before the request goes out.
        if (mDynamicFragment1 != null) {
            mDynamicFragment1.onStartReload();
        }
        if (mDynamicFragment2 != null) {
            mDynamicFragment2.onStartReload();
        }
        if (mDynamicFragment3 != null) {
            mDynamicFragment3.onStartReload();
        }
        // A refresh always goes back to page 1, and the success callback then clears the old list
        // before adding the new rows.
        mPageIndex = 1;
        loadDynamic();
    }

    /**
     * 加载更多
     */
    private void loadMoreDynamic() {
        if (loading) {
            return;
        }
        loading = true;
        if (mDynamicFragment1 != null) {
            mDynamicFragment1.onStartLoadMore();
        }
        if (mDynamicFragment2 != null) {
            mDynamicFragment2.onStartLoadMore();
        }
        if (mDynamicFragment3 != null) {
            mDynamicFragment3.onStartLoadMore();
        }
        // The page number is moved forward before the request; if the request fails, the failure
        // callbacks move it back.
        mPageIndex++;
        loadDynamic();
    }

    private void loadDynamic() {
        // Keeps the page this request asked for, so a failure can roll back to the page before it.
        // Example: a failed load of page 3 sets mPageIndex to 2, so the next load-more asks for
        // page 3 again.
        final int requestedPage = mPageIndex;
        DynamicPresenter.getDynamicListByUser(getUserIds(), mPageIndex, mPageSize, new ChildResponseCallback<LzyResponse<List<DynamicModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<DynamicModel>> response) {
                if (mPageIndex == 1) {
                    mDynamicData.clear();
                }
                mDynamicData.addAll(response.Data);
                // A full page means more may follow. With mPageSize 10, a reply of 10 rows gives
                // true and a reply of 7 gives false.
                boolean hasMore = (mPageSize == response.Data.size());

                loading = false;
                if (mDynamicFragment1 != null) {
                    mDynamicFragment1.onLoadCompleted(mDynamicData,hasMore);
                }
                if (mDynamicFragment2 != null) {
                    mDynamicFragment2.onLoadCompleted(mDynamicData,hasMore);
                }
                if (mDynamicFragment3 != null) {
                    mDynamicFragment3.onLoadCompleted(mDynamicData,hasMore);
                }
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
                // A failed first page leaves the index at 1, so the next reload also starts from
                // the beginning.
                if (requestedPage > 1) {
                    mPageIndex = requestedPage - 1;
                }
                loading = false;
                if (mDynamicFragment1 != null) {
                    mDynamicFragment1.onLoadFailed();
                }
                if (mDynamicFragment2 != null) {
                    mDynamicFragment2.onLoadFailed();
                }
                if (mDynamicFragment3 != null) {
                    mDynamicFragment3.onLoadFailed();
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
                if (requestedPage > 1) {
                    mPageIndex = requestedPage - 1;
                }

                loading = false;
                if (mDynamicFragment1 != null) {
                    mDynamicFragment1.onLoadFailed();
                }
                if (mDynamicFragment2 != null) {
                    mDynamicFragment2.onLoadFailed();
                }
                if (mDynamicFragment3 != null) {
                    mDynamicFragment3.onLoadFailed();
                }
            }
        });
    }

    //获取用户信息
    private void getUserInfo() {
        // The logged-in user's id is sent both as the viewer and as the profile being viewed, so
        // this screen always shows the user's own profile.
        HashMap map = new HashMap<>();
        map.put("currentUserId",getUserIds());//当前用户Id
        map.put("userId",getUserIds());
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetPersonalCenterUser", map), new ChildResponseCallback<LzyResponse<GetUserInfoModel>>() {
            @Override
            public void onSucess(LzyResponse<GetUserInfoModel> response) {
                // Updates only the header picture and nickname; the counts set in initCreat stay
                // as they were.
                XUtilsImageUtils.display(img_path, response.Data.getImage() != null ? response.Data.getImage().getPath() : "", true);
                tv_name.setText(response.Data.getNikename());
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }
        });
    }


}
