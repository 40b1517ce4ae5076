/*
 * Lists the courses subscribed by one user, loaded page by page, ten per page, with a two-way
 * segment that shows either audio or video items. Every loaded page collects in list_all.
 * filterData() rebuilds mData, the adapter's own list, from list_all according to the selected
 * segment. When the adapter scrolls to the end it calls loadMore(), and a failed request rolls the
 * page number back. Tapping a row asks that row's model to open its own screen.
 */
package com.norritra.greenlightpi.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.norritra.greenlightpi.view.SegmentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

public class AllCourseActivity extends BaseActivity {


    private int mPageIndex;
    private int mPageSize;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.segment)
    SegmentView segment;

    private int mPosition;
    /**
     * Every item loaded so far across pages, before filtering.
     */
    private List<FInstructorModel> list_all;
    /**
     * The same list instance the adapter shows; filterData() rewrites it in place.
     */
    private List<FInstructorModel> mData;
    private MyAdapter mAdapter;
    private int userId;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_all_course;
    }

    @Override
    protected String setBarTitle() {
        return "全部订阅";
    }

    @Override
    public void initCreat() {
        mPageIndex = 1;
        mPageSize = 10;
        mPosition = 0;
        list_all = new ArrayList<>();
        mData = new ArrayList<>();
        // The starting intent must carry a bundle named "bundle" with an int "getUserId".
        userId = getIntent().getBundleExtra("bundle").getInt("getUserId");

        // Segment 0 filters to audio items and segment 1 to video items.
        segment.setSegmentTitles("音频", "课程");

        segment.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View view, int position) {
                mPosition = position;
                // Switching tabs re-filters items already loaded, with no new request.
                filterData();
                mAdapter.notifyDataSetChanged();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        mAdapter = new MyAdapter(recyclerView, mData);
        recyclerView.setAdapter(mAdapter);
        reload();
    }

    /**
     * 刷新
     */
    private void reload() {
        this.mPageIndex = 1;
        load();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page number goes up before the request and comes back down if the request fails.
        this.mPageIndex++;
        load();
    }

    private void load() {
        CoursePresenter.getCourseListBySubscriberId(userId, mPageIndex, mPageSize, new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> response) {
                WaitingUtil.getInstance().diss();
                // Page 1 means a fresh load, so earlier pages are dropped before the new data is
                // added.
                if (mPageIndex == 1) {
                    list_all.clear();
                }
                list_all.addAll(response.Data);
                filterData();
                // More may exist only when a full page came back. For example, 10 items with a
                // page size of 10 means there may be more, while 7 means the end. The second flag
                // is whether anything was loaded at all, counted before filtering.
                mAdapter.setLoadMoreCompleted(response.Data.size() == mPageSize, list_all.size() > 0);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel s) {
                super.onError(msg, s);
                BamToast.show(msg.message);
                // Rolling back lets the next load-more request the same page again; page 1 is
                // never decremented.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                mAdapter.setLoadMoreFailed();
            }

            @Override
            public void onFilure(String errStr) {
                BamToast.show(errStr);
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                mAdapter.setLoadMoreFailed();
            }
        });

    }

    /**
     * 过滤 0音频 1课程
     */
    private void filterData() {
        mData.clear();
        for (FInstructorModel courseModel : list_all) {
            // Any position other than 0 or 1 leaves the list empty.
            switch (mPosition) {
                case 0:
                    if (courseModel.isAudioCourse()) {
                        mData.add(courseModel);
                    }
                    break;
                case 1:
                    if (courseModel.isVideoCourse()) {
                        mData.add(courseModel);
                    }
                    break;

            }
        }
    }

    private class MyAdapter extends LoadMoreRecyclerViewAdapter<FInstructorModel> {

        public MyAdapter(ViewGroup parentViews, List<FInstructorModel> list) {
            super(parentViews, list, true);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<FInstructorModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<FInstructorModel> {
        @NonNull
        View lin_music = $(R.id.lin_music);
        @NonNull
        View lin_vedio = $(R.id.lin_vedio);
        @NonNull
        View lin_big = $(R.id.lin_big);
        @NonNull
        ImageView img_type = (ImageView) $(R.id.img_type);
        @NonNull
        ImageView img_left = (ImageView) $(R.id.img_left);
        @NonNull
        TextView tv_time = (TextView) $(R.id.tv_time);
        @NonNull
        TextView tv_studyNum = (TextView) $(R.id.tv_studyNum);
        @NonNull
        TextView tv_num = (TextView) $(R.id.tv_num);
        @NonNull
        TextView tv_ji = (TextView) $(R.id.tv_ji);
        @NonNull
        TextView tv_title = (TextView) $(R.id.tv_title);
        @NonNull
        TextView tv_des = (TextView) $(R.id.tv_des);

        public MyViewHolder(@NonNull ViewGroup vg) {
            super(vg, R.layout.item_all_course);
            // The holder is stored as the tag of lin_big so the shared click listener can find the
            // item that was tapped.
            setOnClickListenerAndTag(lin_big, mOnItemClickListener);

        }

        @Override
        protected void refreshViews() {
            // A type of 2 uses the video layout; any other value falls through to the audio
            // layout.
            if (item.getCoursesType() == 2) {
                //视频
                lin_music.setVisibility(View.GONE);
                lin_vedio.setVisibility(View.VISIBLE);
                img_type.setImageResource(R.mipmap.icon_shipin);
                tv_time.setText("");
                // Fills in the localized count text, e.g. 35 gives "35人学过".
                tv_studyNum.setText(String.format(Locale.getDefault(), "%d人学过", item.getStudyNumber()));
            } else {
                //音频
                lin_music.setVisibility(View.VISIBLE);
                lin_vedio.setVisibility(View.GONE);
                img_type.setImageResource(R.mipmap.icon_yinpin);
                tv_num.setText(String.valueOf(item.getStudyNumber()));
                tv_ji.setText(String.valueOf(item.getTotalNumber()));
            }
            tv_title.setText(item.getTitle());
            tv_des.setText(item.getContent());
            // The image is cleared when there is none, so a recycled row does not show the
            // previous row's picture.
            if (item.getImage() != null) {
                XUtilsImageUtils.display(img_left, item.getImage().getPath(), 3);
            } else {
                img_left.setImageDrawable(null);
            }
        }
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();
            // The tapped model opens its own detail screen from this activity.
            holder.item.startActivity(getActivity());
        }
    };
}
