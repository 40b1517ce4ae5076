/*
 * Loads the current user's home channels, places them after a list of default categories and turns
 * the result into a tab strip bound to a ViewPager. loadData resets both lists and starts the
 * channel request. Its success callback fills myList and calls initTabLayout, which rebuilds
 * mTitleDataList from defaulList followed by myList and creates one page per title. Pages 0 to 2
 * are fixed fragments, and every later title gets an ArticleFragment keyed by its category id. The
 * header avatar is drawn from values stored in Sp, and the channel button passes myList to the
 * channel editor.
 */
package com.norritra.greenlightpi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.CommentSearchActivity;
import com.norritra.greenlightpi.activity.EditChannelActivity;
import com.norritra.greenlightpi.activity.PersonCenterActivtiy;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.CategoryListBean;
import com.norritra.greenlightpi.model.ChannelListBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.norritra.greenlightpi.view.pop.MyReleasePop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeFragment extends BaseFragment {

    /**
     * Tab titles in display order; the navigator adapter reads its size and entries live, so any
     * change to this list changes what getCount and getTitleView report.
     */
    public List<com.norritra.greenlightpi.model.CategoryListBean> mTitleDataList;
    /**
     * Static, so it holds the instance most recently passed through initCreat until another
     * instance replaces it.
     */
    public static HomeFragment homeFragment;

    @BindView(R.id.riv_person_center)
    ImageView riv_person_center;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initCreat() {
        homeFragment = this;

    }

    @Override
    public void loadData() {
        // The waiting dialog is dismissed in the callbacks of getHomeChannel.
        WaitingUtil.getInstance().show((Activity) ct);
        mTitleDataList = new ArrayList<>();
        myList=new ArrayList<>();
        // Default categories come from a fresh CategoryListBean, not from the server, and
        // initTabLayout always places them ahead of the user's channels.
        defaulList= new CategoryListBean().getDefaulData();
        // Tabs are built only when this request succeeds; until then no tab strip or pager
        // adapter is set.
        getHomeChannel();
        updateHeaderImg();
    }
    public List<CategoryListBean> defaulList;
    /**
     * Channels returned by the server for this user; it is also the list sent to
     * EditChannelActivity.
     */
    public List<CategoryListBean> myList;
    @OnClick({R.id.riv_person_center, R.id.ic_search, R.id.tv_post, R.id.ib_channel_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.riv_person_center://个人中心
                enterActivity(PersonCenterActivtiy.class);
                break;
            case R.id.ic_search://搜索
                startActivity(new Intent(ct, CommentSearchActivity.class).putExtra("type", "home"));
                break;
            case R.id.tv_post://发布
                new MyReleasePop(getActivity()).showPopupWindow(view);
                break;
            case R.id.ib_channel_detail://频道详情
                // myList is an ArrayList, which is Serializable, so the cast holds and the editor
                // receives a copy of the channels loaded so far.
                startActivity(new Intent(getActivity(), EditChannelActivity.class).putExtra("mychannel", (Serializable) myList));
                break;
        }
    }

    public void updateHeaderImg() {
        // An empty stored avatar address falls back to a default picture chosen by the stored sex;
        // otherwise the stored address is loaded into the image view.
        if (Sp.getUserHeader().equals("")) {
            BaseUtil.changeHeaderDefaul(riv_person_center, Sp.getUserSex());
        } else {
            XUtilsImageUtils.display(riv_person_center, Sp.getUserHeader(), true);
        }
    }


    /**
     * Rebuilds the whole strip and pager from defaulList and myList; each successful channel
     * request calls it, replacing any navigator and adapter set earlier.
     */
    public void initTabLayout() {
        // Cleared first because the list is refilled from scratch; without this, each rebuild
        // would repeat the previous titles.
        mTitleDataList.clear();
        // Both views are found through the hosting activity, not this fragment's root, so they
        // must already be in the activity's view tree when this runs.
        MagicIndicator magicIndicator = (MagicIndicator) getActivity().findViewById(R.id.magic_indicator);
        final ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
        mTitleDataList.addAll(defaulList);
        mTitleDataList.addAll(myList);
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Title view that scales with the swipe as well as changing colour.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    // mMinScale is the resting scale and mMaxScale the fully selected one; with
                    // 14sp text, a selected title renders at about 18sp (14 × 1.2857).
                    private float mMinScale = 1.0f;
                    private float mMaxScale = 1.2857f;

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);   //设置字体大小的
                        // Linear interpolation: an enterPercent of 0 gives 1.0, 0.5 gives about
                        // 1.143 and 1 gives 1.2857.
                        float scale = mMinScale + (mMaxScale - mMinScale) * enterPercent;
                        setScaleX(scale);
                        setScaleY(scale);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        // Mirror of onEnter: a leavePercent of 0 keeps 1.2857 and 1 returns to
                        // 1.0, so the old title shrinks as the next one grows.
                        float scale = mMaxScale - (mMaxScale - mMinScale) * leavePercent;
                        setScaleX(scale);
                        setScaleY(scale);
                    }

                    public float getMinScale() {
                        return mMinScale;
                    }

                    public void setMinScale(float minScale) {
                        mMinScale = minScale;
                    }
                };
                colorTransitionPagerTitleView.setNormalColor(ct.getResources().getColor(R.color.tab_text_default_color));     //正常状态颜色
                colorTransitionPagerTitleView.setSelectedColor(ct.getResources().getColor(R.color.main_color));      //选择状态颜色
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(i).getTypename());
                colorTransitionPagerTitleView.setPadding(30, 20, 30, 20);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {    //点击切换
                    @Override
                    public void onClick(View view) {
                        // i is captured per title, so tapping a title moves the pager to the same
                        // position.
                        mViewPager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is sized to the title's content rather than to the full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(context.getResources().getColor(R.color.main_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        //设置切换界面
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFollowFragment());
        fragments.add(new RecomendFragment());
        fragments.add(new QAListFragment());
        // Only positions above 2 get a category page; with 5 titles, for example, positions 3 and
        // 4 become ArticleFragments for their articletype ids, giving 5 pages in all.
        for (int i = 0; i < mTitleDataList.size(); i++) {
            if (i > 2) {
                LogUtil.E("getTypename===" + mTitleDataList.get(i).getTypename());
                LogUtil.E("getArticletype_id===" + mTitleDataList.get(i).getArticletype_id());
                fragments.add(ArticleFragment.newInstance(mTitleDataList.get(i).getArticletype_id()));
            }
        }
        LogUtil.E("---------------------------");
        // Uses the activity's fragment manager, so the pages are held there rather than in this
        // fragment's child manager.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(myPagerAdapter);
        // Forwards the pager's scroll and selection events to the strip, so the highlight follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Starts on page 1, the RecomendFragment; the indicator is told directly so that its
        // highlight matches this first page.
        mViewPager.setCurrentItem(1);
        magicIndicator.onPageSelected(1);
    }
    /*
   个人中心获取频道
    */
    public void getHomeChannel() {
        HashMap<String, String> paramsList = new HashMap<>();
        paramsList.put("user_id", String.valueOf(getUserIds()));
        // The URL is built from the path plus query parameters, and the response wraps a list of
        // ChannelListBean, of which only the first entry is read.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/CategoryApi/GetHomeMyChannel", paramsList), new ChildResponseCallback<LzyResponse<List<ChannelListBean>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<ChannelListBean>> result) {
                WaitingUtil.getInstance().diss();
                // User channels are added only if the first item has categories. myList is emptied only in
                // loadData, so each further success appends to it again.
                if (result.Data.size() > 0 && result.Data.get(0).getCategoryList().size() > 0) {
                    myList.addAll(result.Data.get(0).getCategoryList());
                }
                initTabLayout();
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                // The base handling runs first, then the dialog closes and the server message is
                // shown; neither failure path builds the tabs.
                super.onError(ms, da);
                WaitingUtil.getInstance().diss();
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });
    }
}
