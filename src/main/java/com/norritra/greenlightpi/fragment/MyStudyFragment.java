/*
 * Shows one of three paged course lists (subscribed, wants or study record), chosen by the flag
 * given to getInstance, in a RecyclerView with pull-to-refresh and load-more. reload and loadMore
 * both go through load, which picks the presenter call from mFlag and fills mData starting at page
 * mPageIndex; the adapter reads that same list. Two RxBus subscriptions turn delete mode on or off
 * when an event's index string matches this fragment's flag, which shows the bottom bar and the
 * row checkboxes. In delete mode, rows are ticked one by one or all at once, and tv_del sends the
 * ticked rows to a remove call that drops them from mData on success; onDestroy releases both
 * subscriptions.
 */
package com.norritra.greenlightpi.fragment;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DelStudyRefresh;
import com.norritra.greenlightpi.utils.NoDelStudyRefresh;
import com.norritra.greenlightpi.utils.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 我的学习
 */
public class MyStudyFragment extends BaseFragment {
    /**
     * These values pick which request load() and delItems() make; RxBus events are matched against
     * the flag's decimal string, so FLAG_WANTS matches index "1".
     */
    public static final int FLAG_SUBSCRIBED = 0;// 已订阅
    public static final int FLAG_WANTS      = 1;// 想学
    public static final int FLAG_STUDY_RECORD = 2;// 学习记录

    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.recycler_view)        RecyclerView       recycler_view;
    @BindView(R.id.bottom)               View               bottom;
    @BindView(R.id.tv_choiseall)         TextView           tv_choiseall;
    @BindView(R.id.rel_nodata)           View               rel_nodata;
    private MyAdapter mAdapter;

    /**
     * Next page to request, counting from 1: reload resets it to 1 and each successful load adds
     * one, so it is 2 once the first page has arrived.
     */
    private int                    mPageIndex = 1;
    /**
     * Sent with every request; a page holding exactly this many items (10) tells the adapter that
     * more may follow.
     */
    private int                    mPageSize  = 10;
    /**
     * The adapter is built on this same list instance, so changes here show after
     * notifyDataSetChanged; replacing the field with a new list would cut the adapter off from it.
     */
    private List<FInstructorModel> mData      = new ArrayList<>();
    /**
     * Set only by getInstance; a fragment created any other way keeps 0 and loads the subscribed
     * list.
     */
    public  int                    mFlag;// 区别上方的标记
    /**
     * Read by MyViewHolder.refreshViews to decide whether each row shows its checkbox.
     */
    private boolean                                mIsDeleteMode;

    public static MyStudyFragment getInstance(int flag) {
        MyStudyFragment fragment = new MyStudyFragment();
        fragment.mFlag = flag;
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_study;
    }

    @Override
    protected void initCreat() {
        // The delete bar stays hidden until a matching DelStudyRefresh event arrives.
        bottom.setVisibility(View.GONE);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reload();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(mAdapter = new MyAdapter(recycler_view, mData));
        // If initCreat runs again on this instance, the old subscriptions are dropped first so
        // that each event is handled only once.
        if (rxbus != null && !rxbus.isUnsubscribed()) {// 避免重复订阅
            rxbus.unsubscribe();
            rxbus = null;
        }
        if (rxbusno != null && !rxbusno.isUnsubscribed()) {// 避免重复订阅
            rxbusno.unsubscribe();
            rxbusno = null;
        }
        rxbus = RxBus.getInstance()
                     .toObserverable(DelStudyRefresh.class)
                     .subscribe(new Action1<DelStudyRefresh>() {
                         @Override
                         public void call(DelStudyRefresh DelCourseRefresh) {
                             // The index is compared as a string, e.g. mFlag 2 reacts only to
                             // index "2"; events meant for the other lists are ignored.
                             if (String.valueOf(mFlag).equals(DelCourseRefresh.index)) {
                                 bottom.setVisibility(View.VISIBLE);
                                 mIsDeleteMode = true;
                                 mAdapter.notifyDataSetChanged();
                             }
                         }
                     });
        rxbusno = RxBus.getInstance()
                       .toObserverable(NoDelStudyRefresh.class)
                       .subscribe(new Action1<NoDelStudyRefresh>() {
                           @Override
                           public void call(NoDelStudyRefresh NoDelCourseRefresh) {
                               // Leaves delete mode only for the matching list; the ticked flags
                               // on items are kept, not cleared.
                               if (String.valueOf(mFlag).equals(NoDelCourseRefresh.index)) {
                                   bottom.setVisibility(View.GONE);
                                   mIsDeleteMode = false;
                                   mAdapter.notifyDataSetChanged();
                               }
                           }
                       });
    }

    private Subscription rxbus;
    private Subscription rxbusno;

    /**
     * One listener shared by all rows; the holder comes from the view's tag. A row click opens the
     * item's activity, while a checkbox click flips the item's checked flag, redraws only that row
     * and updates the select-all label.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();
            switch (v.getId()) {
                case R.id.container_item:
                    holder.item.startActivity(getActivity());
                    break;
                case R.id.img_check:
                    holder.item.setIscheck(!holder.item.isIscheck());
                    holder.refreshViews();
                    // The label switches to the "deselect all" text only when every loaded item is
                    // ticked.
                    tv_choiseall.setText(isAllChecked() ? getString(R.string.all_notchoise) : getString(R.string.choise_all));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The adapter's load-more callback goes to loadMore, which requests page mPageIndex with the
     * same callback as a refresh.
     */
    private class MyAdapter extends LoadMoreRecyclerViewAdapter<FInstructorModel> {

        public MyAdapter(ViewGroup recyclerView, List<FInstructorModel> dataList) {
            super(recyclerView, dataList, true);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<FInstructorModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    /**
     * Views are looked up with $ as the fields are initialised; item is the model bound to this
     * row.
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<FInstructorModel> {
        View      container_item = $(R.id.container_item);
        ImageView img_photo_play = (ImageView) $(R.id.img_photo_play);
        ImageView img_photo_voice = (ImageView) $(R.id.img_photo_voice);
        TextView  tv_title       = (TextView) $(R.id.tv_title);
        TextView  tv_content     = (TextView) $(R.id.tv_content);
        TextView  tv_statu = (TextView) $(R.id.tv_statu);
        ImageView img_check = (ImageView) $(R.id.img_check);
        FrameLayout frame_play = (FrameLayout) $(R.id.frame_play);
        FrameLayout frame_voice = (FrameLayout) $(R.id.frame_voice);
        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_subscribed_course);
            setOnClickListenerAndTag(container_item, mOnItemClickListener);
            setOnClickListenerAndTag(img_check, mOnItemClickListener);
        }

        @Override
        protected void refreshViews() {
            img_check.setVisibility(mIsDeleteMode ? View.VISIBLE : View.GONE);
            // The check icon follows the item's flag even while hidden, so ticks are still shown
            // when delete mode is turned on again.
            img_check.setImageDrawable(item.isIscheck() ? ct.getResources().getDrawable(R.mipmap.study_checked) : ct.getResources().getDrawable(R.mipmap.uncheck));
            tv_title.setText(item.getTitle());
            tv_content.setText(item.getContent());
            // Video courses show their image in the play frame and audio courses in the voice
            // frame, with the other frame hidden.
            if (item.isVideoCourse()) {
                frame_voice.setVisibility(View.GONE);
                frame_play.setVisibility(View.VISIBLE);
                Picasso.with(ct)
                       .load(item.getImage()
                                 .getPath())
                       .into(img_photo_play);;
            }else if (item.isAudioCourse()) {
                frame_voice.setVisibility(View.VISIBLE);
                frame_play.setVisibility(View.GONE);
                Picasso.with(ct)
                       .load(item.getImage()
                                 .getPath())
                       .into(img_photo_voice);;
            }
            tv_statu.setText(item.getProgressShow());
        }
    }

    @OnClick({R.id.tv_choiseall, R.id.tv_del, R.id.tv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choiseall:
                // Select-all works as a toggle: with 3 items of which 2 are ticked, b is false, so
                // all 3 become ticked and the label switches to the "deselect all" text.
                boolean b = isAllChecked();
                for (FInstructorModel bean : mData) {
                    bean.setIscheck(!b);
                }
                tv_choiseall.setText(!b ? getString(R.string.all_notchoise) : getString(R.string.choise_all));
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                // Collects the ticked items; if none are ticked, a toast is shown and no request
                // is sent.
                List<FInstructorModel> beans = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i)
                             .isIscheck())
                        beans.add(mData.get(i));

                }
                if (beans.size() == 0) {
                    ToastUtils.showShort(getResources().getString(R.string.not_null));
                    return;
                }
                delItems(beans);
                break;
            case R.id.tv_tips:
                // Closes the activity held in ct.
                ct.finish();
                break;
        }
    }

    /**
     * An empty list counts as not all checked, so select-all on an empty list sets the label to
     * the "deselect all" text.
     */
    public boolean isAllChecked() {
        if (mData.size() != 0) {
            for (FInstructorModel bean : mData) {
                if (!bean.isIscheck())
                    return false;
            }
        }else{
            return false;
        }
        return true;
    }

    @Override
    public void loadData() {
        reload();
    }

    /**
     * 重新加载数据
     */
    private void reload() {
        // Starting again from page 1 makes onSucess clear mData before adding the new page.
        mPageIndex = 1;
        swipe_refresh_layout.setRefreshing(true);
        load();
    }

    private void loadMore() {
        load();
    }

    /**
     * One callback serves all three lists; the flag only decides which presenter call receives it.
     */
    private void load() {
        ChildResponseCallback<LzyResponse<List<FInstructorModel>>> callback =
                new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<FInstructorModel>> response) {
                        swipe_refresh_layout.setRefreshing(false);
                        // Page 1 replaces the contents, and later pages are appended to them.
                        if (mPageIndex == 1)
                            mData.clear();
                        mPageIndex++;
                        mData.addAll(response.Data);
                        // Passes whether the page came back full (10 of 10 means more may exist,
                        // while 7 does not) and whether anything is shown at all.
                        mAdapter.setLoadMoreCompleted(response.Data.size() == mPageSize,
                                mData.size() > 0);
                        // The no-data view appears only when the list is empty after the load.
                        rel_nodata.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        swipe_refresh_layout.setRefreshing(false);
                        // On failure mPageIndex is left unchanged, so the next attempt asks for
                        // the same page.
                        mAdapter.setLoadMoreFailed();
                        super.onError(msgModel, baseDataModel);
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String content) {
                        swipe_refresh_layout.setRefreshing(false);
                        mAdapter.setLoadMoreFailed();
                        BamToast.show(content);
                    }
                };
        // A flag outside the three constants throws the exception built by getWrongFlagException.
        switch (mFlag) {
            case FLAG_SUBSCRIBED:
                CoursePresenter.getSubscribedCourseList(getUserIds(),
                        mPageIndex,
                        mPageSize,
                        callback);
                break;
            case FLAG_WANTS:
                CoursePresenter.getWantsCourseList(getUserIds(), mPageIndex, mPageSize, callback);
                break;
            case FLAG_STUDY_RECORD:
                CoursePresenter.getStudyRecordCourseList(getUserIds(),
                        mPageIndex,
                        mPageSize,
                        callback);
                break;
            default:
                throw getWrongFlagException(mFlag);
        }
    }

    /**
     * 想学或学习记录删除
     *
     * @param beans 删除的course
     */
    private void delItems(final List<FInstructorModel> beans) {
        // On success, the sent items are removed from mData by equality and delete mode ends.
        // mPageIndex is not changed, so a later loadMore continues from the old page count.
        ChildResponseCallback<LzyResponse<String>> callback = new ChildResponseCallback<LzyResponse<String>>() {
            @Override
            public void onSucess(LzyResponse<String> response) {
                BamToast.show(response.Data);
                mData.removeAll(beans);
                bottom.setVisibility(View.GONE);
                mIsDeleteMode = false;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String content) {
                BamToast.show(content);
            }
        };
        // Only the wants and study-record lists have a remove call; for the subscribed list this
        // switch throws.
        switch (mFlag) {
            case FLAG_WANTS:
                CoursePresenter.removeWantsCourseList(getUserIds(), beans, callback);
                break;
            case FLAG_STUDY_RECORD:
                CoursePresenter.removeStudyRecordCourseList(getUserIds(), beans, callback);
                break;
            default:
                throw getWrongFlagException(mFlag);
        }

    }

    @Override
    public void onDestroy() {
        // Frees the RxBus subscriptions so that their callbacks no longer touch this fragment's
        // views.
        if (rxbus != null) {
            rxbus.unsubscribe();
            rxbus = null;
        }
        if (rxbusno != null) {
            rxbusno.unsubscribe();
            rxbusno = null;
        }
        super.onDestroy();
    }
}
