/*
 * Shows a paged, pull-to-refresh list of course items whose data source is chosen by an int flag
 * carried in the launching intent. Each public starter passes one of four flags. initCreat reads
 * the flag into mFlag, onCreate uses it to set the title, and load() uses it to pick which
 * CoursePresenter request to make. reload() resets paging and is triggered by onGlobalLayout and
 * by swipe-to-refresh, while the adapter's load-more hook calls loadMore(). Paging state lives in
 * mPageIndex and mData, and only the success callback changes it.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.recyclerview.MyJTJLAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.ExtraUtil;

import java.util.ArrayList;
import java.util.List;

public class JTJLActivity extends BaseActivity {
    /**
     * Valid flag values; any other value makes both onCreate and load() throw.
     */
    public static final int FLAG_AUDIO = 3;
    public static final int FLAG_HOT = 1;
    public static final int FLAG_KIND = 4;
    public static final int FLAG_VIDEO_VOICE = 2;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.container_empty_emotion_magician)
    View container_empty_emotion_magician;

    /**
     * Holds the next page to request. It is advanced only on a successful response, so a failed
     * load-more asks for the same page again.
     */
    private int mPageIndex = 1;                  // 从第几页开始请求
    private int mPageSize = 10;                  // 每页显示几条item
    /**
     * The same list instance is handed to the adapter and then changed in place, so the adapter
     * always reads the current contents.
     */
    private List<FInstructorModel> mData = new ArrayList<>();
    private MyJTJLAdapter mAdapter;

    private int mFlag;

    public static void startHotVideoActivity(Activity activity) {
        startActivity(activity, FLAG_HOT);
    }

    public static void startVideoVoiceActivity(Activity activity) {
        startActivity(activity, FLAG_VIDEO_VOICE);
    }

    public static void startAudioActivity(Activity activity) {
        startActivity(activity, FLAG_AUDIO);
    }

    public static void startKindActivity(Activity activity) {
        startActivity(activity, FLAG_KIND);
    }

    private static void startActivity(Context context, int flag) {
        Intent intent = new Intent(context, JTJLActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.video_voice);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_swipe_layout_recycler_view;
    }

    @Override
    public void initCreat() {
        container_empty_emotion_magician.setVisibility(View.GONE);
        mFlag = ExtraUtil.getIntExtra(getIntent(), "flag", FLAG_VIDEO_VOICE);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        // An anonymous subclass connects the adapter's end-of-list trigger to loadMore().
        recycler_view.setAdapter(mAdapter = new MyJTJLAdapter(recycler_view, mData) {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mFlag is assigned only in initCreat, so this switch relies on initCreat having run
        // during super.onCreate; otherwise mFlag is still 0, which matches no case, and the
        // default branch throws.
        switch (mFlag) {
            case FLAG_HOT:
                tv_bar_title.setText(getString(R.string.hot));
                break;

            case FLAG_VIDEO_VOICE:
                tv_bar_title.setText(getString(R.string.video_voice));
                break;

            case FLAG_AUDIO:
                tv_bar_title.setText("家园共育八阶段");
                break;

            case FLAG_KIND:
                tv_bar_title.setText(getString(R.string.kind));
                break;

            default:
                // Throws the exception that getWrongFlagException returns for the unknown flag.
                throw getWrongFlagException(mFlag);
        }
    }

    @Override
    public void onClickImgBarRight(View view) {
        // The right-hand bar button opens search whatever the flag is.
        SearchActivity.startActivity(ct);
    }

    @Override
    protected void onGlobalLayout() {
        // The first page is requested once the layout pass completes, with the refresh spinner
        // showing.
        reload();
    }

    private void reload() {
        // Resetting to page 1 before loading makes the success callback clear the old items
        // instead of appending to them.
        mPageIndex = 1;
        swipe_refresh_layout.setRefreshing(true);
        load();
    }

    /**
     * Continues from the current mPageIndex and does not show the refresh spinner.
     */
    private void loadMore() {
        load();
    }

    private void load() {
        ChildResponseCallback childResponseCallback = new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> listLzyResponse) {
                // If the bound views have already been cleared, the response is ignored, leaving
                // mPageIndex and mData untouched.
                if (null == swipe_refresh_layout) {
                    return;
                }
                swipe_refresh_layout.setRefreshing(false);

                // A page 1 response replaces the list and later pages append to it; after
                // appending, mPageIndex moves on, for example from 1 to 2.
                if (mPageIndex == 1) {
                    mData.clear();
                }
                mData.addAll(listLzyResponse.Data);
                mPageIndex++;
                // More pages are assumed only when exactly mPageSize items arrive: 10 items keep
                // load-more enabled, while 7 mark the end. The second argument tells the adapter
                // whether any items exist at all.
                mAdapter.setLoadMoreCompleted(listLzyResponse.Data.size() == mPageSize, mData.size() > 0);

                // The empty placeholder is shown only for FLAG_VIDEO_VOICE and is hidden otherwise.
                if (mData.size() == 0 && mFlag == FLAG_VIDEO_VOICE) {
                    container_empty_emotion_magician.setVisibility(View.VISIBLE);
                } else {
                    container_empty_emotion_magician.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFilure(String str) {
                if (null == swipe_refresh_layout) {
                    return;
                }
                swipe_refresh_layout.setRefreshing(false);
                // Marks load-more as failed without advancing the page, so the next attempt asks
                // for the same page.
                mAdapter.setLoadMoreFailed();
                BamToast.show(str);

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                if (null == swipe_refresh_layout) {
                    return;
                }
                swipe_refresh_layout.setRefreshing(false);
                // The spinner is stopped before the base error handling runs, then the adapter is
                // told the load failed and the server message is shown.
                super.onError(msgModel, baseDataModel);
                mAdapter.setLoadMoreFailed();
                BamToast.show(msgModel.message);
            }
        };
        // Maps each flag to its CoursePresenter list call, with the same user ids, page and page
        // size for every source.
        if (mFlag == FLAG_VIDEO_VOICE) {
            CoursePresenter.getEmotionMagicianCourseList(getUserIds(), mPageIndex, mPageSize, childResponseCallback);
        } else if (mFlag == FLAG_HOT) {
            CoursePresenter.getCollegeCourseList(getUserIds(), mPageIndex, mPageSize, childResponseCallback);
        } else if (mFlag == FLAG_AUDIO) {
            CoursePresenter.getListenTheWorldCourseList(getUserIds(), mPageIndex, mPageSize, childResponseCallback);
        } else if (mFlag == FLAG_KIND) {
            CoursePresenter.getPublicClassCourseList(getUserIds(), mPageIndex, mPageSize, childResponseCallback);
        } else {
            throw getWrongFlagException(mFlag);
        }
    }

    @OnClick({R.id.container_empty_emotion_magician})
    public void onClick(View v) {

    }

}
