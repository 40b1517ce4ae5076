/*
 * Shows another user's profile page, with their details, subscribed courses and activity feed. On
 * creation it reads the target user id from the launching intent, then chains three GET requests:
 * profile, then subscribed courses, then feed. Each request is started only from the previous
 * one's success callback, so a failed request stops the chain. The profile fills the header views
 * and the follow flag, the courses fill a horizontal list, and the feed builds a four-page tabbed
 * pager split by content type. The feed block's top offset, stored in dtY, is shared by the scroll
 * listener and the two header tabs to decide which tab is highlighted and where to scroll.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.HeCourseAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.DynamicFragment;
import com.norritra.greenlightpi.fragment.MyQAListFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DynamicModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.norritra.greenlightpi.view.CustomViewPager;
import com.norritra.greenlightpi.view.ObservableScrollView;
import com.norritra.greenlightpi.view.ScrollViewListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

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

//他的主页：资料、订阅的课程和动态

public class HeDynamicActivity extends BaseActivity implements ScrollViewListener{
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_resume)
    TextView tv_resume;
    @BindView(R.id.tv_isfollow)
    TextView tv_isfollow;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.img_auth_statue)
    ImageView img_auth_statue;
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;
    @BindView(R.id.tv_ziliao_line)
    View tv_ziliao_line;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.tv_dongtai_line)
    View tv_dongtai_line;
    @BindView(R.id.scroller)
    ObservableScrollView scroller;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.tv_dingyue)
    TextView tv_dingyue;
    @BindView(R.id.tv_introduc)
    TextView tv_introduc;
    @BindView(R.id.tv_dingyue_des)
    TextView tv_dingyue_des;
    @BindView(R.id.lin_dt)
    LinearLayout lin_dt;
    @BindView(R.id.rel_dingyue)
    RelativeLayout rel_dingyue;
    /**
     * Tab titles, rebuilt on every initTabLayout call; the navigator adapter reads its count and
     * labels from here, so the order must match the fragment order.
     */
    public List<String> mTitleDataList;
    /**
     * userId identifies whose page this is, is sent with every load and is passed to child
     * screens. dtY stays 0 until the feed arrives, so before then any scroll y >= 0 highlights the
     * feed tab.
     */
    private int userId,dtY;//id是用户id
    /**
     * Set from the profile's IsFollow value and flipped after each successful follow call; it
     * picks which endpoint follow() calls next.
     */
    private boolean isFollow;//是否关注
    /**
     * OrderCount from the profile, shown in the subscription heading; it is valid in getCourse
     * because getCourse only runs after the profile succeeds.
     */
    private int courseNum;
    private HeCourseAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_he_dynamic;
    }

    @Override
    protected String setBarTitle() {

        return null;
    }



    /**
     * Precondition: the launching intent must carry a Bundle extra "bundle"; a missing "getUserId"
     * int inside it yields 0 (Bundle.getInt default).
     */
    @Override
    public void initCreat() {
        userId = getIntent().getBundleExtra("bundle").getInt("getUserId");
        // Starts the profile, then courses, then feed chain; only the first request is started
        // here.
        getHeUserInfo();
        scroller.setScrollViewListener(this);
    }

    /**
     * Highlights the info tab above the feed block and the feed tab at or below it. For example,
     * with dtY = 800, y = 500 selects the info tab and y = 800 selects the feed tab.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        LogUtil.E("yyy====" + y);
        if (y >= dtY) {
            changeTvLine(false);
        } else {
            changeTvLine(true);

        }
    }

    @OnClick({R.id.img_back_im, R.id.tv_isfollow,R.id.lin_fans, R.id.tv_ziliao, R.id.lin_gz,R.id.lin_dy,R.id.tv_more_course,
            R.id.tv_dongtai})
    public void onClick(View v) {

        // One Bundle is made per click and filled only by the branches that open another screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.img_back_im://返回

                finish();
                break;

            case R.id.tv_isfollow://关注
                follow();
                break;

            // Both the course entry here and tv_more_course open AllCourseActivity under the key
            // "getUserId", while the fans and follows lists receive the same id under "who".
            case R.id.lin_dy://他的课程
                bundle.putInt("getUserId",userId);
                enterActivity(AllCourseActivity.class, bundle);
                break;
            case R.id.lin_fans://粉丝列表
                bundle.putInt("who", userId);
                enterActivity(MyFansActivity.class, bundle);
                break;
            case R.id.lin_gz://关注列表
                bundle.putInt("who", userId);
                enterActivity(MyFollowActivity.class, bundle);
                break;

            case R.id.tv_dongtai:
                //滑动到指定位置  dtY
                changeTvLine(false);
                scroller.smoothScrollTo(0,dtY);
                break;

            case R.id.tv_ziliao:
                //滑动到指定位置  0
                changeTvLine(true);
                scroller.smoothScrollTo(0,0);
                break;
            case R.id.tv_more_course://查看所有的课程
                bundle.putInt("getUserId",userId);
                enterActivity(AllCourseActivity.class, bundle);
                break;

        }
    }

    /**
     * Exactly one tab ends up in main_color with a visible underline, and the other gets tv_333
     * with its underline GONE; true selects the info tab.
     */
    private void changeTvLine(boolean isLeft) {
        if (isLeft) {
            tv_ziliao.setTextColor(ContextCompat.getColor(ct,R.color.main_color));
            tv_dongtai.setTextColor(ContextCompat.getColor(ct,R.color.tv_333));
            tv_ziliao_line.setVisibility(View.VISIBLE);
            tv_dongtai_line.setVisibility(View.GONE);
        } else {
            tv_dongtai.setTextColor(ContextCompat.getColor(ct,R.color.main_color));
            tv_ziliao.setTextColor(ContextCompat.getColor(ct,R.color.tv_333));
            tv_ziliao_line.setVisibility(View.GONE);
            tv_dongtai_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取他的个人信息
     */
    private void getHeUserInfo() {
        // The cast needs ct to be an Activity; this dialog is dismissed in the success callback
        // below.
        WaitingUtil.getInstance().show((Activity) ct);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        // The viewer's own id from getUserIds() goes as currentUserId alongside the viewed userId.
        map.put("currentUserId", getUserIds());
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetPersonalCenterUser", map), new
                ChildResponseCallback<LzyResponse<GetUserInfoModel>>(ct) {
                    @Override
                    public void onSucess(LzyResponse<GetUserInfoModel> result) {
                        WaitingUtil.getInstance().diss();
                        //加载数据
                        tv_fensi.setText(result.Data.getFansCount() + "");
                        tv_guanzhu.setText(result.Data.getFollowsCount() + "");

                        tv_nickname.setText(result.Data.getNikename());
                        tv_resume.setText(result.Data.getLabel());

                        // OrderCount is both displayed here and kept in courseNum for the
                        // subscription heading built later in getCourse.
                        tv_dingyue.setText(result.Data.getOrderCount() + "");
                        courseNum = result.Data.getOrderCount();
                        tv_introduc.setText(result.Data.getResume());

                        // Only a value of 1 counts as followed; any other value leaves the flag
                        // false.
                        isFollow = result.Data.getIsFollow() == 1;

                        // Uses the same two labels that follow() writes after toggling, so the
                        // button text stays consistent.
                        tv_isfollow.setText(result.Data.getIsFollow() == 1 ? "√ 已关注" : "+ 关注");

                        XUtilsImageUtils.display(img_head, result.Data.getImage().getPath(), true);

                        // Only the exact string "authenticated" shows the badge; INVISIBLE keeps
                        // the badge's space in the layout.
                        if (result.Data.getAuthenticationStatus().equals("authenticated")) {
                            img_auth_statue.setVisibility(View.VISIBLE);
                        } else {
                            img_auth_statue.setVisibility(View.INVISIBLE);
                        }

                        // Course loading starts only after all profile views are filled, which is
                        // what makes courseNum available there.
                        getCourse();

                    }
                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        super.onError(ms, da);
                        BamToast.show(ms.message);
                    }
                    @Override
                    public void onFilure(String errorMsg) {
                        //请求失败
                        BamToast.show(errorMsg);
                    }
                });
    }

    /**
     * 获取他订阅的课程
     */
    private void getCourse() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetOrderCourses", map), new
                ChildResponseCallback<LzyResponse<List<FInstructorModel>>>(ct) {
                    @Override
                    public void onSucess(final LzyResponse<List<FInstructorModel>> result) {
                        // Dismisses the waiting dialog even though this method never shows it.
                        WaitingUtil.getInstance().diss();
                        //加载数据
                        if (result.Data.size() > 0) {
                            rel_dingyue.setVisibility(View.VISIBLE);
                            tv_dingyue_des.setText("TA的订阅（" + courseNum + "）");
                            rv_course.setVisibility(View.VISIBLE);
                            rv_course.setLayoutManager(new LinearLayoutManager(ct, LinearLayoutManager.HORIZONTAL, false));
                            // The adapter and the click handler below both index into the same
                            // result.Data list.
                            adapter = new HeCourseAdapter(result.Data);
                            rv_course.setAdapter(adapter);

                            adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                                    // Course type 2 opens the play detail screen with the course
                                    // id and the model. Type 3 opens OtherDataActivity with the
                                    // model as an intent extra. Any other type does nothing.
                                    if (result.Data.get(position).getCoursesType() == 2) {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putInt("contentid", result.Data.get(position).getCourses_id());
                                        bundle1.putSerializable("FInstructorModel", result.Data.get(position));
                                        enterActivity(PlayDetailInfoActivity.class, bundle1);

                                    } else if (result.Data.get(position).getCoursesType() == 3) {
                                        Intent intent4 = new Intent();
                                        intent4.putExtra("FInstructorModel", result.Data.get(position));
                                        intent4.setClass(ct, OtherDataActivity.class);
                                        startActivity(intent4);
                                    }
                                }
                            });
                        } else {
                            rel_dingyue.setVisibility(View.GONE);
                            rv_course.setVisibility(View.GONE);
                        }
                        // The feed is loaded whether or not any courses were found.
                        getDynamic();
                    }
                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        super.onError(ms, da);
                        BamToast.show(ms.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        //请求失败
                        BamToast.show(errorMsg);
                    }
                });
    }


    /**
     * 关注或取消关注
     */
    public void follow() {
        WaitingUtil.getInstance().show((Activity) ct);
        HashMap<String, Object> map = new HashMap<String, Object>();
        // user_id takes the viewed user's id, read again from the intent, and followed_user_id
        // takes getUserIds().
        map.put("user_id", getIntent().getBundleExtra("bundle").getInt("getUserId"));
        map.put("followed_user_id", getUserIds());

        // When isFollow is true this calls CancelConcern, and when false it calls ConcernUser.
        String url = isFollow ? "api/UserApi/CancelConcern" : "api/UserApi/ConcernUser";
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl(url, map), new ChildResponseCallback<LzyResponse>(ct) {
            @Override
            public void onSucess(LzyResponse result) {

                WaitingUtil.getInstance().diss();
                BamToast.show(result.Msg.message);

                // The flag and label change only on success, so a failed request leaves both as
                // they were.
                isFollow = !isFollow;
                tv_isfollow.setText(isFollow ? "√ 已关注" : "+ 关注");

            }
            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                //请求失败
                BamToast.show(errorMsg);
            }
        });
    }
    /**
     * vp下面的数据
     */
    public void initTabLayout(final List<DynamicModel> mDatas) {
        // Titles at indices 0 to 3 must line up with the fragments added below: all, picture-text,
        // video, then Q&A.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("图文");
        mTitleDataList.add("视频");
        mTitleDataList.add("问答");
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        final CustomViewPager mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                    }


                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                    }
                };
                colorTransitionPagerTitleView.setNormalColor(ct.getResources().getColor(R.color.tab_text_default_color));
                colorTransitionPagerTitleView.setSelectedColor(ct.getResources().getColor(R.color.main_color));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // View padding values are in pixels.
                colorTransitionPagerTitleView.setPadding(30, 20, 30, 20);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                // Tapping a title selects the pager page with the same index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title's width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(context.getResources().getColor(R.color.main_color));
                return indicator;
            }


        });
        // This listener only logs; the indicator follows the pager through ViewPagerHelper.bind at
        // the end.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(final int position) {

                LogUtil.E("onPageSelected===" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        magicIndicator.setNavigator(commonNavigator);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first page receives the whole feed unfiltered.
        fragments.add(dynamicFragment(DynamicFragment.TYPE_ALL, mDatas));//全部
        List<DynamicModel> list_pic = new ArrayList<>(),list_vedio = new ArrayList<DynamicModel>();

        // Items are split by content type: "pictext" goes to the picture-text page and "video" to
        // the video page, while any other type appears only on the first page. For example, the
        // types [pictext, video, pictext, other] give 4 items on the first page, 2 on the
        // picture-text page and 1 on the video page.
        for (DynamicModel mo:mDatas){
            if (mo.getContentType().equals("pictext")){
                //pictext  图文  video  视频
                list_pic.add(mo);
            }else if (mo.getContentType().equals("video")){
                list_vedio.add(mo);
            }
        }

        fragments.add(dynamicFragment(DynamicFragment.TYPE_TEXT_PICTURE, list_pic));//图文
        fragments.add(dynamicFragment(DynamicFragment.TYPE_VIDEO, list_vedio));//视频

        // The Q&A page gets only userId, not the feed list.
        fragments.add(MyQAListFragment.newInstance(userId));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        // The adapter is attached only after all four fragments are set on it.
        mViewPager.setAdapter(myPagerAdapter);
        // Links the indicator to the pager so page swipes move the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * 获取动态
     */
    private void getDynamic() {

        // This dialog is shown again here and dismissed in the success callback.
        WaitingUtil.getInstance().show((Activity) ct);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetDynamicForUserId", map), new
                ChildResponseCallback<LzyResponse<List<DynamicModel>>>(ct) {
                    @Override
                    public void onSucess(LzyResponse<List<DynamicModel>> result) {
                        WaitingUtil.getInstance().diss();
                        //加载动态列表
                        initTabLayout(result.Data);
                        // dtY is measured after the tab views are set up. getTop is the offset
                        // within the parent view, and it is used directly as the scroll target and
                        // the highlight threshold.
                        dtY = lin_dt.getTop();
                        LogUtil.E("dtY===" + dtY);
                    }
                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        super.onError(ms, da);
                        BamToast.show(ms.message);
                    }
                    @Override
                    public void onFilure(String errorMsg) {
                        //请求失败
                        BamToast.show(errorMsg);
                    }
                });
    }


    /**
     * 他人动态的一个分类页，数据已全部加载，直接交给页面
     */
    private DynamicFragment dynamicFragment(int type, List<DynamicModel> data) {
        // Creates one fragment for the given category type.
        DynamicFragment fragment = DynamicFragment.newInstance(type, true, null);
        // Hands over the already fetched list straight after creation, so each tab shows data that
        // was loaded here rather than by the fragment.
        fragment.onLoadCompleted(data, false);
        return fragment;
    }
}
