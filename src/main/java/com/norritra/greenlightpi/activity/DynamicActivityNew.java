/*
 * Shows a user's posts and Q&A entries in one RecyclerView, under two headers: a profile summary
 * and a row of four tabs. The Serializable user from the intent drives paged requests. Each
 * success appends into mAllDynamicData or mAllQAList, and filterData then rebuilds mDisplayData,
 * the list given to DynamicAdapter, from whichever tab mHeader2.mCurrentPosition selects. The
 * adapter's load-more callback asks for the next page of the list behind the current tab. A copy
 * of the tab row, kept outside the list, is shown and shifted by the scroll listener so the tabs
 * stay in view once the headers scroll away.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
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

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.DynamicAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DynamicModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.QAListModel;
import com.norritra.greenlightpi.presenter.DynamicPresenter;
import com.norritra.greenlightpi.presenter.HomepagePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hg.library.adapter.HeaderOrFooterViewHolder;

/**
 *
 * <p/>
 * 类描述：我的动态
 */
public class DynamicActivityNew extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.container_of_indicator_copy)
    ViewGroup container_of_indicator_copy;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Post pages are numbered from 1; a page-1 response replaces the stored posts, and later pages
     * append to them.
     */
    private int mDynamicPageIndex = 1;
    private int mDynamicPageSize = 10;
    /**
     * Starts at 0 because Q&A is only requested through loadMoreQAList, whose first call raises it
     * to 1, so that first response clears mAllQAList.
     */
    private int mQAPageIndex = 0;
    private int mQAPageSize = 10;
    private List<QAListModel> mAllQAList = new ArrayList<>();
    private List<DynamicModel> mAllDynamicData = new ArrayList<>();
    private List<Object> mDisplayData = new ArrayList<>();

    /**
     * Each flag is true when the last response of its list filled a whole page; tab switches hand
     * the matching flag to the adapter.
     */
    private boolean mHasMoreQuestion = true;
    private boolean mHasMoreDynamic = false;

    private GetUserInfoModel mUserModel;

    private DynamicAdapter mAdapter;
    private MyHeader1 mHeader1;
    private MyHeader2 mHeader2;


    /**
     * The user travels as the "bean" extra, which initCreat reads back.
     */
    public static void startActivity(Context context, GetUserInfoModel userModel) {
        Intent intent = new Intent(context, DynamicActivityNew.class);
        intent.putExtra("bean", userModel);
        context.startActivity(intent);
    }

    @Override
    public void initCreat() {
        tv_title.setText("我的动态");

        // Every request and the profile header need this user, so without it the activity closes
        // before any view or request is set up.
        mUserModel = (GetUserInfoModel) ExtraUtil.getSerializableExtra(getIntent(), "bean");
        if (mUserModel == null) {
            finish();
            return;
        }
        container_of_indicator_copy.setVisibility(View.GONE);

        mLinearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        recycler_view.setAdapter(mAdapter = new DynamicAdapter(DynamicActivityNew.this, recycler_view, mDisplayData, false) {

            @Override
            public void onLoadMore() {
                // Tab 3 pages the Q&A list; tabs 0 to 2 all filter the same post list, so any of
                // them pages posts.
                if (mHeader2.mCurrentPosition == 3) {
                    loadMoreQAList();
                } else {
                    loadMoreDynamic();
                }
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                resetIndicatorCopy();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                resetIndicatorCopy();
            }

            private void resetIndicatorCopy() {
                if (container_of_indicator_copy == null)
                    return;
                // Position 0 is header1, so the copy stays hidden. At position 1 header2 is partly
                // scrolled off, and the copy sits at header2's bottom edge: a top of -40 and a
                // height of 120 give 80. Further down, both headers are gone and the copy is
                // pinned at 0.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    container_of_indicator_copy.setVisibility(View.GONE);
                } else if (firstVisibleItemPosition == 1) {
                    container_of_indicator_copy.setVisibility(View.VISIBLE);
                    container_of_indicator_copy.setTranslationY(mHeader2.itemView.getHeight() + mHeader2.itemView.getTop());
                } else {
                    container_of_indicator_copy.setVisibility(View.VISIBLE);
                    container_of_indicator_copy.setTranslationY(0);
                }
            }
        });

        // Header1 is added before header2, and the scroll listener treats positions 0 and 1 as
        // these two. Both must exist before reloadDynamic, because its callbacks read mHeader2.
        mAdapter.addHeader(mHeader1 = new MyHeader1(recycler_view));
        mAdapter.addHeader(mHeader2 = new MyHeader2(recycler_view));

        reloadDynamic();

        StatusBarUtils.whiteStatusBarOrMainColor(this);
    }

    /**
     * Refills the shared display list from the stored data for the current tab. Tab 1 keeps
     * "pictext" posts and tab 2 keeps "video" posts; a post whose content type is null matches
     * neither.
     */
    private void filterData() {
        mDisplayData.clear();
        if(mHeader2.mCurrentPosition == 3) {
            mDisplayData.addAll(mAllQAList);
        } else if (mHeader2.mCurrentPosition == 0) {
            mDisplayData.addAll(mAllDynamicData);
        } else {
            String contentType = "";
            if(mHeader2.mCurrentPosition == 1) {
                contentType = "pictext";
            } else if(mHeader2.mCurrentPosition == 2) {
                contentType = "video";
            }
            for(DynamicModel dynamicModel : mAllDynamicData) {
                if(contentType.equals(dynamicModel.getContentType())) {
                    mDisplayData.add(dynamicModel);
                }
            }
        }
    }

    /**
     * Forces page 1, so its success discards all posts loaded earlier.
     */
    private void reloadDynamic() {
        mDynamicPageIndex = 1;
        loadDynamic();
    }

    private void loadMoreDynamic() {
        mDynamicPageIndex++;
        loadDynamic();
    }

    private void loadDynamic() {
        DynamicPresenter.getDynamicListByUser(mUserModel.getUserId(), mDynamicPageIndex, mDynamicPageSize, new ChildResponseCallback<LzyResponse<List<DynamicModel>>>() {

            @Override
            public void onSucess(LzyResponse<List<DynamicModel>> response) {
                if (mDynamicPageIndex == 1) {
                    mAllDynamicData.clear();
                }
                mAllDynamicData.addAll(response.Data);
                // A full page of 10 means more may follow; 7 items means the end was reached.
                mHasMoreDynamic = response.Data.size() == mDynamicPageSize;
                filterData();
                // The adapter's load-more state is changed only while a post tab is showing, so a
                // late post response cannot overwrite the Q&A tab's state.
                if(mHeader2.mCurrentPosition != 3) {
                    mAdapter.setLoadMoreCompleted(mHasMoreDynamic, mAllDynamicData.size() <= 0 ? false : true);
                }
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
                // Undoes the increment so the same page is asked for again: a failed page 3 leaves
                // the index at 2, and the next load-more retries page 3. A failed page 1 drops the
                // index to 0, so the next load-more requests page 1 and clears the list.
                mDynamicPageIndex--;
                if(mHeader2.mCurrentPosition != 3) {
                    mAdapter.setLoadMoreFailed();
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
                mDynamicPageIndex--;
                if(mHeader2.mCurrentPosition != 3) {
                    mAdapter.setLoadMoreFailed();
                }
            }
        });
    }

    private void loadMoreQAList() {
        mQAPageIndex++;
        getQAList();
    }

    public void getQAList() {
        HomepagePresenter.getQAList(mUserModel.getUserId(), mQAPageIndex, mQAPageSize, new ChildResponseCallback<LzyResponse<List<QAListModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<QAListModel>> result) {
                if (mQAPageIndex == 1)
                    mAllQAList.clear();
                mAllQAList.addAll(result.Data);
                // Same page-size rule as for posts: 10 returned means more may follow.
                mHasMoreQuestion = result.Data.size() == mQAPageSize;
                filterData();
                if(mHeader2.mCurrentPosition == 3)
                    mAdapter.setLoadMoreCompleted(mHasMoreQuestion, mAllQAList.size() <= 0 ? false : true);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                // Undoes the increment from loadMoreQAList so that a retry repeats the same page.
                mQAPageIndex--;
                if(mHeader2.mCurrentPosition == 3) {
                    mAdapter.setLoadMoreFailed();
                }
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                mQAPageIndex--;
                if(mHeader2.mCurrentPosition == 3) {
                    mAdapter.setLoadMoreFailed();
                }
                BamToast.show(msg);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Both query parameters carry the id of the user from the intent.
        HashMap params = new HashMap<>();
        params.put("currentUserId", mUserModel.getUserId());
        params.put("userId", mUserModel.getUserId());
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetPersonalCenterUser", params), new ChildResponseCallback<LzyResponse<GetUserInfoModel>>() {
            @Override
            public void onSucess(LzyResponse<GetUserInfoModel> result) {
                // If Data is null, the user already loaded is kept.
                if (result.Data != null)
                    mUserModel = result.Data;
                // Redraws the profile header whether or not new data came back.
                mHeader1.refreshViews();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_dynamic_new;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    // header2
    private class MyHeader2 extends HeaderOrFooterViewHolder {
        /**
         * Holds the tab row that scrolls with the list; the activity's container_of_indicator_copy
         * holds the pinned duplicate.
         */
        ViewGroup container_of_indicator = (ViewGroup) $(R.id.container_of_indicator);

        /**
         * The selected tab, 0 to 3; it defaults to 0, the tab that shows every post. filterData,
         * onLoadMore and the load callbacks all branch on it.
         */
        private int mCurrentPosition;
        private List<IndicatorViewHolder> mIndicatorViewHolders = new ArrayList<>();
        private List<IndicatorViewHolder> mIndicatorViewHoldersCopy = new ArrayList<>();

        public MyHeader2(@NonNull ViewGroup parent) {
            super(parent, R.layout.header_of_my_dynamic_2);
            // Both containers are emptied first, so each ends up with exactly the four tabs added
            // below.
            container_of_indicator.removeAllViews();
            container_of_indicator_copy.removeAllViews();
            List<String> mIndicatorItems = new ArrayList<>();
            mIndicatorItems.add("全部");
            mIndicatorItems.add("图文");
            mIndicatorItems.add("视频");
            mIndicatorItems.add("问答");
            for (int i = 0; i < mIndicatorItems.size(); i++) {
                IndicatorViewHolder viewHolder = new IndicatorViewHolder(container_of_indicator);
                // Every tab is built twice, once per container, and both holders get the same
                // index, so a click in either row selects the same tab.
                IndicatorViewHolder viewHolderCopy = new IndicatorViewHolder(container_of_indicator_copy);
                mIndicatorViewHolders.add(viewHolder);
                mIndicatorViewHoldersCopy.add(viewHolderCopy);
                viewHolder.onBind(i, mIndicatorItems.get(i));
                viewHolderCopy.onBind(i, mIndicatorItems.get(i));
            }
        }

        private class IndicatorViewHolder {
            int position;
            String item;
            View itemView;
            TextView tv_indicator;
            View view_indicator;

            public IndicatorViewHolder(ViewGroup parent) {
                itemView = LayoutInflater.from(ct).inflate(R.layout.item_indicator, parent, false);
                parent.addView(itemView);
                tv_indicator = (TextView) itemView.findViewById(R.id.tv_indicator);
                view_indicator = itemView.findViewById(R.id.view_indicator);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the tab that is already selected does nothing, which avoids a
                        // needless refilter and redraw.
                        if (position == mCurrentPosition)
                            return;
                        mCurrentPosition = position;
                        for (IndicatorViewHolder indicatorViewHolder : mIndicatorViewHolders) {
                            indicatorViewHolder.refreshViews();
                        }
                        for (IndicatorViewHolder indicatorViewHolder : mIndicatorViewHoldersCopy) {
                            indicatorViewHolder.refreshViews();
                        }
                        // Hands the adapter the selected list's has-more flag, and shows the
                        // no-more marker only when that list holds at least one entry.
                        if(position == 3) {
                            mAdapter.setHasMore(mHasMoreQuestion);
                            mAdapter.setDisplayNoMore(mAllQAList.size() <= 0 ? false : true);
                        } else {
                            mAdapter.setHasMore(mHasMoreDynamic);
                            mAdapter.setDisplayNoMore(mAllDynamicData.size() <= 0 ? false : true);
                        }
                        // The list is refiltered only after mCurrentPosition has changed, so the
                        // new tab's data is what gets redrawn.
                        filterData();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            public void onBind(int position, String item) {
                this.position = position;
                this.item = item;
                refreshViews();
            }

            /**
             * Highlights the tab whose index equals mCurrentPosition, showing its underline in the
             * main color, and greys out the rest.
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

    // header1
    private class MyHeader1 extends HeaderOrFooterViewHolder implements View.OnClickListener{
        ImageView iv_user_head = (ImageView) $(R.id.iv_user_head);
        TextView tv_user_name = (TextView) $(R.id.tv_user_name);
        TextView tv_fans_num = (TextView) $(R.id.tv_fans_num);
        TextView tv_follow_num = (TextView) $(R.id.tv_follow_num);

        public MyHeader1(@NonNull ViewGroup parent) {
            super(parent, R.layout.header_of_my_dynamic_1);
            $(R.id.container_item).setOnClickListener(this);
            $(R.id.container_fans).setOnClickListener(this);
            $(R.id.container_follow).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            // With no user, placeholders are shown: the default avatar, an empty name and zero
            // counts.
            if (mUserModel == null) {
                iv_user_head.setImageResource(R.mipmap.icon_defaul_man);
                tv_user_name.setText("");
                tv_fans_num.setText("0");
                tv_follow_num.setText("0");
            } else {
                // An empty path is passed when the user has no image.
                XUtilsImageUtils.display(iv_user_head, mUserModel.getImage() != null ? mUserModel.getImage().getPath() : "", true);
                tv_user_name.setText(mUserModel.getNikename());
                tv_fans_num.setText(String.valueOf(mUserModel.getFansCount()));
                tv_follow_num.setText(String.valueOf(mUserModel.getFollowsCount()));
            }
        }

        @Override
        public void onClick(View v) {
            // Each of the three tappable areas opens its own screen: profile details, fans or
            // follows.
            switch (v.getId()) {
                case R.id.container_item:
                    enterActivity(PersonInfoActivity.class);
                    break;
                case R.id.container_fans:
                    enterActivity(MyFansActivity.class);
                    break;
                case R.id.container_follow:
                    enterActivity(MyFollowActivity.class);
                    break;
            }
        }
    }
}
