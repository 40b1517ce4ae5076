/*
 * Shows another user's profile page: a profile header with follow counts and subscribed courses, a
 * row of four filter tabs, and a paged list of that user's posts or Q&A items below. initCreat
 * reads the user id, starts the profile request, sets up the RecyclerView with both headers and
 * loads the first post page. The profile request chains into the course request. Post pages and
 * Q&A pages go into two separate lists, and filterData copies the part matching the selected tab
 * into mDisplayData, the list handed to the adapter. The adapter's onLoadMore asks for the next
 * page of whichever list the selected tab shows.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.DynamicAdapter;
import com.norritra.greenlightpi.adapter.HeCourseAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DynamicModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.QAListModel;
import com.norritra.greenlightpi.presenter.DynamicPresenter;
import com.norritra.greenlightpi.presenter.HomepagePresenter;
import com.norritra.greenlightpi.presenter.UserPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.HeaderOrFooterViewHolder;
import org.hg.library.utils.UIUtil;

/**
 * State shared across callbacks lives in the fields below; every network callback mutates them and
 * then refreshes views, so they assume callbacks run on the UI thread as the view updates require.
 */
public class HeDynamicActivityNew extends BaseActivity {

    @BindView(R.id.tv_dingyue)
    TextView tv_dingyue;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_dongtai_line)
    View tv_dongtai_line;
    @BindView(R.id.tv_ziliao_line)
    View tv_ziliao_line;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_resume)
    TextView tv_resume;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.img_auth_statue)
    ImageView img_auth_statue;
    @BindView(R.id.tv_isfollow)
    TextView tv_isfollow;

    /**
     * The profiled user's id, read once in initCreat and sent with every request this screen
     * makes.
     */
    private int userId;
    private LinearLayoutManager mLinearLayoutManager;
    private DynamicAdapter mAdapter;
    /**
     * Which header tab is highlighted: true for tv_ziliao, false for tv_dongtai. It starts false
     * and lets changeTvLine skip repeated calls.
     */
    private boolean mIsLeft;

    /**
     * Post paging is 1-based; mPageIndex names the page last requested, so a failed load steps it
     * back.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private boolean mHasMoreDynamic;
    private List<DynamicModel> mAllDynamicData = new ArrayList<>();
    /**
     * Q&A paging starts at 0 and is advanced before each request, so the first request asks for
     * page 1.
     */
    private int mQAPageIndex = 0;
    private boolean mHasMoreQuestion = true;
    private List<QAListModel> mAllQAList = new ArrayList<>();
    /**
     * The same list object passed to the DynamicAdapter constructor; filterData clears and refills
     * this object rather than assigning a new list.
     */
    private List<Object> mDisplayData = new ArrayList<>();
    private MyHeaderViewHolder mHeader;
    private MyHeaderViewHolder2 mHeader2;
    /**
     * Follow state from the profile response, flipped after each successful follow or unfollow
     * call.
     */
    private boolean isFollowed;

    @Override
    public void initCreat() {
        // The launching intent must carry a Bundle extra named "bundle"; Bundle.getInt yields 0 if
        // "getUserId" is absent.
        userId = getIntent().getBundleExtra("bundle").getInt("getUserId");//用户ID

        getHeUserInfo();//他人信息
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At position 0 the profile header is at the top, so the left tab is highlighted;
                // from position 1 on, the right tab is. changeTvLine ignores calls that do not
                // change the state, so running on every scroll event is cheap.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > 0) {
                    changeTvLine(false);
                } else {
                    changeTvLine(true);
                }
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(HeDynamicActivityNew.this);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        // The adapter receives mDisplayData, so later changes to that list show up after a notify
        // or load-more completion.
        mAdapter = new DynamicAdapter(ct, recycler_view, mDisplayData, true) {
            @Override
            public void onLoadMore() {
                // mCurrentPosition 3 is the Q&A tab; tabs 0 to 2 all page through the post list,
                // so load-more fetches the next post page for them.
                if (mHeader2.mCurrentPosition == 3) {
                    loadMoreQAList();
                } else {
                    loadMoreDynamic();
                }
            }
        };
        recycler_view.setAdapter(mAdapter);
        // Both headers must exist before reloadDynamic runs, because its success callback calls
        // filterData, which reads mHeader2.mCurrentPosition.
        mAdapter.addHeader(mHeader = new MyHeaderViewHolder(recycler_view));
        mAdapter.addHeader(mHeader2 = new MyHeaderViewHolder2(recycler_view));
        reloadDynamic();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_he_dynamic_new;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it applies to the activity once the base class has set it
        // up.
        StatusBarUtils.transparencyBar(getActivity());
    }

    /**
     * One handler covers the back button, the three count areas, the two header tabs and the
     * follow button, dispatching on view id.
     */
    @OnClick({R.id.img_back_im, R.id.lin_dy, R.id.lin_gz, R.id.lin_fans, R.id.tv_ziliao, R.id.tv_dongtai, R.id.tv_isfollow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_im:
                finish();
                break;
            case R.id.lin_dy:
                // AllCourseActivity reads the user id under the key "getUserId", while the follow
                // and fans screens below use the key "who".
                Bundle bundle3 = new Bundle();
                bundle3.putInt("getUserId", userId);
                enterActivity(AllCourseActivity.class, bundle3);
                break;
            case R.id.lin_gz:
                Bundle bundle = new Bundle();
                bundle.putInt("who", userId);
                enterActivity(MyFollowActivity.class, bundle);

                break;
            case R.id.lin_fans:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("who", userId);
                enterActivity(MyFansActivity.class, bundle2);
                break;
            case R.id.tv_dongtai:
                // Highlights the tab first and then scrolls item 1 to the top; the scroll listener
                // then calls changeTvLine with the same value, which does nothing.
                changeTvLine(false);
                UIUtil.smoothScrollItemToStart(ct, mLinearLayoutManager, 1);
                break;
            case R.id.tv_ziliao:
                changeTvLine(true);
                UIUtil.smoothScrollItemToStart(ct, mLinearLayoutManager, 0);
                break;
            case R.id.tv_isfollow:
                follow();
                break;
            default:
                break;
        }
    }

    /**
     * Returns early when the requested state is already shown, so colors and underline visibility
     * change only on a real switch.
     */
    private void changeTvLine(boolean isLeft) {
        if (mIsLeft == isLeft)
            return;
        mIsLeft = isLeft;
        if (isLeft) {
            tv_ziliao.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
            tv_dongtai.setTextColor(ContextCompat.getColor(ct, R.color.tv_333));
            tv_ziliao_line.setVisibility(View.VISIBLE);
            tv_dongtai_line.setVisibility(View.GONE);
        } else {
            tv_dongtai.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
            tv_ziliao.setTextColor(ContextCompat.getColor(ct, R.color.tv_333));
            tv_ziliao_line.setVisibility(View.GONE);
            tv_dongtai_line.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 他人的主页信息
     */
    private void getHeUserInfo() {
        // The waiting dialog shown here is dismissed by this request's callbacks, and once more by
        // the chained course request on success.
        WaitingUtil.getInstance().show(ct);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // Sends the viewer's id together with the profiled id, because the IsFollow value read
        // below describes the viewer's relation to this user.
        params.put("currentUserId", getUserIds());
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetPersonalCenterUser", params), new ChildResponseCallback<LzyResponse<GetUserInfoModel>>() {
            @Override
            public void onSucess(LzyResponse<GetUserInfoModel> response) {
                WaitingUtil.getInstance().diss();
                tv_fensi.setText(String.valueOf(response.Data.getFansCount()));
                tv_guanzhu.setText(String.valueOf(response.Data.getFollowsCount()));
                tv_nickname.setText(response.Data.getNikename());
                tv_resume.setText(response.Data.getLabel());
                tv_dingyue.setText(String.valueOf(response.Data.getOrderCount()));
                // The model must be stored before getCourse runs, because setCourseList reads its
                // order count and resume.
                mHeader.setCourseNum(response.Data);
                // IsFollow is 1 when the viewer follows this user; any other value counts as not
                // followed.
                isFollowed = response.Data.getIsFollow() == 1;
                tv_isfollow.setText(response.Data.getIsFollow() == 1 ? "√ 已关注" : "+ 关注");

                // A missing image object falls back to an empty path instead of dereferencing
                // null.
                XUtilsImageUtils.display(img_head, response.Data.getImage() == null ? "" : response.Data.getImage().getPath(), true);
                // Only the exact status "authenticated" shows the badge. INVISIBLE keeps the
                // badge's space in the layout, so nearby views do not move.
                if (response.Data.getAuthenticationStatus().equals("authenticated")) {
                    img_auth_statue.setVisibility(View.VISIBLE);
                } else {
                    img_auth_statue.setVisibility(View.INVISIBLE);
                }
                // Started only after the profile succeeds, so setCourseNum has always run before
                // setCourseList.
                getCourse();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response1) {
                super.onError(msgModel, response1);
                BamToast.show(msgModel.message);
                WaitingUtil.getInstance().diss();
            }

            @Override
            public void onFilure(String error) {
                BamToast.show(error);
                WaitingUtil.getInstance().diss();
            }
        });
    }


    /**
     * Fetches the courses this user subscribes to and passes them to the profile header.
     */
    private void getCourse() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetOrderCourses", params), new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> response) {
                WaitingUtil.getInstance().diss();
                mHeader.setCourseList(response.Data);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response1) {
                super.onError(msgModel, response1);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String error) {
                BamToast.show(error);
            }
        });
    }

    /**
     * 加关注 或 取消关注
     */
    public void follow() {
        WaitingUtil.getInstance().show(ct);
        // Reads the same intent value as userId.
        int whoFollow = getIntent().getBundleExtra("bundle").getInt("getUserId");
        // The requested state is the opposite of the current one: true asks to follow, false to
        // unfollow.
        UserPresenter.followOrUnfollowUser(getUserIds(), whoFollow, !isFollowed, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                // The local flag and label change only after the server confirms, so a failed call
                // leaves both as they were.
                isFollowed = !isFollowed;
                tv_isfollow.setText(isFollowed ? "√ 已关注" : "+ 关注");
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response1) {
                super.onError(msgModel, response1);
                BamToast.show(msgModel.message);
                WaitingUtil.getInstance().diss();
            }

            @Override
            public void onFilure(String error) {
                BamToast.show(error);
                WaitingUtil.getInstance().diss();
            }
        });
    }


    /**
     * Resets to page 1 so that loadDynamic's success path clears old posts before appending.
     */
    private void reloadDynamic() {
        mPageIndex = 1;
        loadDynamic();
    }

    /**
     * Advances before the request; loadDynamic's failure paths undo this step.
     */
    private void loadMoreDynamic() {
        mPageIndex++;
        loadDynamic();
    }

    private void loadDynamic() {
        DynamicPresenter.getDynamicListByUser(userId, mPageIndex, mPageSize, new ChildResponseCallback<LzyResponse<List<DynamicModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<DynamicModel>> response) {
                // Only a page 1 result replaces the list; later pages append, for example page 2
                // adds items 11 to 20 when the page size is 10.
                if (mPageIndex == 1)
                    mAllDynamicData.clear();
                mAllDynamicData.addAll(response.Data);
                filterData();
                // A full page means there may be more: with a page size of 10, 10 items keep
                // load-more on, 7 items turn it off. The second argument tells the adapter whether
                // any posts exist at all.
                mHasMoreDynamic = response.Data.size() == mPageSize;
                mAdapter.setLoadMoreCompleted(mHasMoreDynamic, mAllDynamicData.size() > 0);
            }

            @Override
            public void onFilure(String error) {
                BamToast.show(error);
                // Steps the page back so the next load-more asks for the same page again; for
                // example 2 to 3 fails, back to 2, and the retry requests 3. Page 1 is never
                // lowered.
                if (mPageIndex > 1)
                    mPageIndex--;
                mAdapter.setLoadMoreFailed();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response) {
                super.onError(msgModel, response);
                BamToast.show(msgModel.message);
                if (mPageIndex > 1)
                    mPageIndex--;
                mAdapter.setLoadMoreFailed();
            }
        });
    }

    /**
     * Rebuilds the displayed list from the selected tab: 0 shows every post, 1 only "pictext"
     * posts, 2 only "video" posts, and 3 the Q&A list. It runs after each page load and each tab
     * change.
     */
    private void filterData() {
        mDisplayData.clear();
        if (mHeader2.mCurrentPosition == 3) {//QA 问答
            mDisplayData.addAll(mAllQAList);
        } else if (mHeader2.mCurrentPosition == 0) {//全部
            mDisplayData.addAll(mAllDynamicData);
        } else {
            // Tabs 1 and 2 set a content type here; the equals check then keeps only posts whose
            // getContentType matches it.
            String currentType = "";
            if (mHeader2.mCurrentPosition == 1) {
                currentType = "pictext";
            } else if (mHeader2.mCurrentPosition == 2) {
                currentType = "video";
            }
            for (DynamicModel model : mAllDynamicData) {
                if (currentType.equals(model.getContentType())) {
                    mDisplayData.add(model);
                }
            }
        }
    }

    /**
     * Advances the Q&A page before the request; getQAList's failure paths undo it.
     */
    private void loadMoreQAList() {
        mQAPageIndex++;
        getQAList();
    }

    public void getQAList() {
        HomepagePresenter.getQAList(userId, mQAPageIndex, mPageSize, new ChildResponseCallback<LzyResponse<List<QAListModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<QAListModel>> response) {
                // Page 1 replaces the Q&A list and later pages append, the same as for posts.
                if (mQAPageIndex == 1)
                    mAllQAList.clear();
                mAllQAList.addAll(response.Data);
                filterData();
                // The same full-page rule as for posts, here setting whether more Q&A can load.
                mHasMoreQuestion = response.Data.size() == mPageSize;
                mAdapter.setLoadMoreCompleted(mHasMoreQuestion, mAllQAList.size() > 0);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response) {
                // Undoes the page increment so the next load-more retries the same page; the index
                // never drops below 0.
                if (mQAPageIndex > 0)
                    mQAPageIndex--;
                mAdapter.setLoadMoreFailed();
                super.onError(msgModel, response);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String s) {
                if (mQAPageIndex > 0)
                    mQAPageIndex--;
                mAdapter.setLoadMoreFailed();
                BamToast.show(s);
            }
        });
    }


    /**
     * The first header: the user's subscribed courses in a horizontal list, with a link to all
     * courses, or the user's resume when there are none.
     */
    private class MyHeaderViewHolder extends HeaderOrFooterViewHolder implements View.OnClickListener {
        /**
         * These fields are initialized before the constructor body runs, so they hold the header
         * layout's views once super has inflated it.
         */
        TextView tv_introduc = (TextView) $(R.id.tv_introduc);
        TextView tv_dingyue_des = (TextView) $(R.id.tv_dingyue_des);
        TextView tv_more_course = (TextView) $(R.id.tv_more_course);
        View rel_dingyue = $(R.id.rel_dingyue);
        RecyclerView rv_course = (RecyclerView) $(R.id.rv_course);

        private HeCourseAdapter mHeCourseAdapter;
        private List<FInstructorModel> mCourseList = new ArrayList<>();

        public MyHeaderViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.header_of_he_dynamic);

            tv_more_course.setOnClickListener(this);
            // Horizontal, not reversed, so courses scroll sideways within the header.
            rv_course.setLayoutManager(new LinearLayoutManager(ct, LinearLayoutManager.HORIZONTAL, false));
            rv_course.setAdapter(mHeCourseAdapter = new HeCourseAdapter(mCourseList));
            mHeCourseAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // position indexes mCourseList, the same list the course adapter was built
                    // with, so each click opens the course shown at that spot.
                    mCourseList.get(position).startActivity(HeDynamicActivityNew.this.getActivity());
                }
            });
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_more_course:
                    Bundle bundle = new Bundle();
                    bundle.putInt("getUserId", userId);
                    enterActivity(AllCourseActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }

        private GetUserInfoModel mGetUserInfoModel;

        /**
         * Only stores the profile model for later use by setCourseList; it changes no view.
         */
        public void setCourseNum(GetUserInfoModel getUserInfoModel) {
            mGetUserInfoModel = getUserInfoModel;
        }

        /**
         * A non-empty list shows the course section with its title and refills the adapter's list
         * in place. An empty list hides the section and shows the resume instead.
         * mGetUserInfoModel must already be set, which the call order in getHeUserInfo ensures.
         */
        public void setCourseList(List<FInstructorModel> list) {
            if (list.size() > 0) {
                rel_dingyue.setVisibility(View.VISIBLE);
                rv_course.setVisibility(View.VISIBLE);
                // The count in the title comes from the profile's order count, not from the size
                // of the list.
                tv_dingyue_des.setText(String.format(Locale.getDefault(), "TA的订阅（%d）", mGetUserInfoModel.getOrderCount()));
                mCourseList.clear();
                mCourseList.addAll(list);
                mHeCourseAdapter.notifyDataSetChanged();
            } else {
                rel_dingyue.setVisibility(View.GONE);
                rv_course.setVisibility(View.GONE);
                tv_introduc.setText(mGetUserInfoModel.getResume());
            }
        }
    }

    /**
     * The second header: a row of four tabs built in code. mCurrentPosition, the index of the
     * selected tab, drives both filterData and load-more.
     */
    private class MyHeaderViewHolder2 extends HeaderOrFooterViewHolder {
        /**
         * Defaults to 0, so the "all" tab is selected at start.
         */
        private int mCurrentPosition;
        private List<IndicatorViewHolder> mIndicatorViewHolders = new ArrayList<>();
        ViewGroup container_of_indicator = (ViewGroup) $(R.id.container_of_indicator);

        public MyHeaderViewHolder2(@NonNull ViewGroup parent) {
            super(parent, R.layout.header_of_he_dynamic2);

            // Clears the container first, so only the four tabs inflated below are in it.
            container_of_indicator.removeAllViews();
            List<String> items = new ArrayList<>();
            items.add("全部");
            items.add("图文");
            items.add("视频");
            items.add("问答");
            // The loop index becomes each tab's position: 0 all, 1 picture and text, 2 video, 3
            // Q&A, matching the numbers used in filterData and onLoadMore.
            for (int i = 0; i < items.size(); i++) {
                IndicatorViewHolder holder = new IndicatorViewHolder(container_of_indicator);
                mIndicatorViewHolders.add(holder);
                holder.onBind(i, items.get(i));
            }
        }

        /**
         * One tab: its inflated view, its label and its index. Every holder is kept in
         * mIndicatorViewHolders so that any click can restyle all of them.
         */
        private class IndicatorViewHolder {
            int position;
            String item;
            TextView tv_indicator;
            View view_indicator;
            View itemView;

            public IndicatorViewHolder(ViewGroup parent) {
                itemView = LayoutInflater.from(ct).inflate(R.layout.item_indicator, parent, false);
                // Inflated with attach set to false and then added by hand, so tabs appear in the
                // order they are constructed.
                parent.addView(itemView);
                tv_indicator = (TextView) itemView.findViewById(R.id.tv_indicator);
                view_indicator = itemView.findViewById(R.id.view_indicator);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the tab that is already selected does nothing.
                        if (position == mCurrentPosition)
                            return;
                        mCurrentPosition = position;
                        for (IndicatorViewHolder h : mIndicatorViewHolders) {
                            h.refreshViews();
                        }
                        // Restores the adapter's load-more state for the list this tab shows,
                        // since the post and Q&A lists page separately.
                        if (position == 3) {//问答界面
                            mAdapter.setHasMore(mHasMoreQuestion);
                            mAdapter.setDisplayNoMore(mAllQAList.size() > 0);
                        } else {
                            mAdapter.setHasMore(mHasMoreDynamic);
                            mAdapter.setDisplayNoMore(mAllDynamicData.size() > 0);
                        }
                        // Refilters and then notifies, so the adapter redraws from the refilled
                        // mDisplayData.
                        filterData();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            /**
             * Must be called after the constructor: the click listener and refreshViews read
             * position and item, which are set only here.
             */
            public void onBind(int position, String item) {
                this.position = position;
                this.item = item;
                refreshViews();
            }

            /**
             * Sets the label, then shows the underline and main color for the selected tab, or
             * hides the underline and uses the default color otherwise.
             */
            private void refreshViews() {
                tv_indicator.setText(item);
                if (position == mCurrentPosition) {
                    view_indicator.setVisibility(View.VISIBLE);
                    tv_indicator.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
                } else {
                    view_indicator.setVisibility(View.GONE);
                    tv_indicator.setTextColor(ContextCompat.getColor(ct, R.color.tab_text_default_color));
                }
            }
        }
    }
}
