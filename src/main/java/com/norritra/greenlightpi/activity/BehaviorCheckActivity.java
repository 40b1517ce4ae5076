/*
 * Shows a behavior self-check screen. It first fetches the parent's baby list and picks a current
 * baby, then fetches that baby's question groups and keeps the group whose type name matches a
 * fixed string. The group's content items fill a list with two header rows above them: a row of up
 * to three baby avatars, then a four-column grid of item titles. Once the first header scrolls
 * off, a pinned copy of the grid and an avatar button in the title bar appear. The item under the
 * pinned bar is highlighted in both grids, and all three adapters are built over the same mData
 * list.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivityWithMainColorTitleBar;
import com.norritra.greenlightpi.dialog.BabyPickerPopupWindow;
import com.norritra.greenlightpi.event.subevent.CurrentBabyChangedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.BabyPresenter;
import com.norritra.greenlightpi.presenter.ExaminationPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.HeaderOrFooterViewHolder;
import org.hg.library.view.HGNetworkImageView;
import org.hg.library.view.HGRoundRectBgFrameLayout;

public class BehaviorCheckActivity extends BaseActivityWithMainColorTitleBar {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.container_of_content_view)
    View container_of_content_view;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;
    @BindView(R.id.container_of_recycler_view_sub_copy)
    View container_of_recycler_view_sub_copy;
    @BindView(R.id.recycler_view_sub_copy)
    RecyclerView recycler_view_sub_copy;
    /**
     * The question group being shown; it is seeded from the optional "bean" extra and replaced
     * when loadData2 finds a matching group.
     */
    private GetGeneCheckModel mGeneCheckBean;
    private List<GetGeneCheckModel.ContentListBean> mData = new ArrayList<>();
    private HGNetworkImageView riv_person_center;
    private MyAdapter mAdapter;
    /**
     * The grid header; its refreshViews repaints both the in-list grid and the pinned copy.
     */
    private MyHeaderViewHolder2 mHeader2;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Adapter position of the content item under the pinned bar, counting the two header rows;
     * grid cell i is highlighted when i equals this minus 2, so the values 0 and 1 highlight
     * nothing.
     */
    private int mCurrentPosition;
    /**
     * Adapter for the pinned copy of the grid, which is shown over the list only while the first
     * header is scrolled off.
     */
    private MyHeader2Adapter mHeader2AdapterCopy;
    /**
     * Baby whose questions are loaded; loadData2 reads its id, so it must be set before that call.
     */
    private GetBabyInfoModel mCurrentBaby;
    private List<GetBabyInfoModel> mBabyList = new ArrayList<>();
    /**
     * Title-bar avatar button that opens the baby picker; visible only while the baby header is
     * scrolled off.
     */
    private View bar_right_item2;
    /**
     * 0 means the baby list fetch failed and 1 means the question fetch failed; the reload button
     * retries the fetch that failed.
     */
    private int mFailedIndex;

    /**
     * Opens the screen with a prefetched group passed under the "bean" key, which initCreat reads
     * back.
     */
    public static void startActivity(Context context, GetGeneCheckModel bean) {
        Intent intent = new Intent(context, BehaviorCheckActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Opens the screen without a group, so the group then comes only from loadData2.
     */
    public static void startActivity(Context context) {
        enterActivity(context, BehaviorCheckActivity.class);
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.behavior_check);
    }

    @Override
    public void initCreat() {
        mGeneCheckBean = (GetGeneCheckModel) ExtraUtil.getSerializableExtra(getIntent(), "bean");
        empty_data_view.setVisibility(View.GONE);
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView emptyDataView) {
                // A failure from loadData2 sets this to 1, so reload retries only the question fetch.
                if(mFailedIndex == 0) {
                    loadData1();
                } else {
                    loadData2();
                }
            }
        });
        // The custom bar layout holds two items; only the second one, the avatar button, is used,
        // and it stays hidden until the list scrolls.
        View customBarRightItem2 = addCustomBarRightItem(R.layout.bar_right_item_of_examination_activity);
        customBarRightItem2.findViewById(R.id.bar_right_item1).setVisibility(View.GONE);
        bar_right_item2 = customBarRightItem2.findViewById(R.id.bar_right_item2);
        riv_person_center = (HGNetworkImageView) bar_right_item2.findViewById(R.id.riv_person_center);
        bar_right_item2.setVisibility(View.GONE);
        bar_right_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker needs at least one baby, and the list stays empty until loadData1
                // succeeds.
                if (mBabyList == null || mBabyList.size() == 0) {
                    BamToast.show("没有可选宝宝");
                    return;
                }
                new BabyPickerPopupWindow(ct, mBabyList) {
                    @Override
                    protected void onBabyChanged(GetBabyInfoModel selectedBabyModel) {
                        // Unlike a tap on a header avatar, this choice is not saved with
                        // Sp.setCurrentBaby and publishes no event; it only updates the avatar and
                        // reloads the questions.
                        mCurrentBaby = selectedBabyModel;
                        if (mCurrentBaby == null) {
                            riv_person_center.setImageResource(R.mipmap.baby_default);
                        } else {
                            riv_person_center.loadNetworkImage(mCurrentBaby.getPath());
                        }
                        loadData2();
                    }
                }.showAsDropDown(in_action_bar, container_of_content_view);
            }
        });

        recycler_view.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(ct));
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));
        mAdapter.addHeader(new MyHeaderViewHolder(recycler_view));
        mAdapter.addHeader(mHeader2 = new MyHeaderViewHolder2(recycler_view));
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative result, meaning nothing is laid out, falls to the else branch just as
                // position 0, the baby header, does.
                int position = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (position > 0) {
                    bar_right_item2.setVisibility(View.VISIBLE);
                    container_of_recycler_view_sub_copy.setVisibility(View.VISIBLE);
                    // find the first item that extends below the pinned category bar
                    int y = mLinearLayoutManager.findViewByPosition(position).getTop();
                    int y_bar = mHeader2.itemView.getHeight();
                    // Walks down from the first visible item, summing heights from its top, until
                    // an item's bottom passes the pinned bar. For example, with top -30, heights
                    // 100 and 200 and bar height 120, 70 is not past 120 but 270 is, so the second
                    // item is chosen. If no visible item passes, position stays the first visible
                    // one.
                    for (int i = position; mLinearLayoutManager.findViewByPosition(i) != null; i++) {
                        y += mLinearLayoutManager.findViewByPosition(i).getHeight();
                        if (y > y_bar) {
                            position = i;
                            break;
                        }
                    }
                } else {
                    bar_right_item2.setVisibility(View.GONE);
                    container_of_recycler_view_sub_copy.setVisibility(View.GONE);
                }
                // Both grids are repainted only when the highlighted item changes, not on every
                // scroll event.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    mHeader2.refreshViews();
                }
            }
        });
        // The pinned copy starts hidden, and only the scroll listener shows it.
        container_of_recycler_view_sub_copy.setVisibility(View.GONE);
        // Same four columns and same data as the in-list grid, so the copy matches it cell for
        // cell.
        recycler_view_sub_copy.setLayoutManager(new GridLayoutManager(ct, 4));
        recycler_view_sub_copy.setAdapter(mHeader2AdapterCopy = new MyHeader2Adapter(mData));

        // Starts the load chain; loadData1 calls loadData2 when it succeeds.
        loadData1();
    }

    /**
     * Hides the list, shows the loading state and fetches the baby list for the current user ids.
     * On success it picks the current baby and chains to loadData2, leaving the waiting dialog up
     * for that call to dismiss. A failure records index 0 so that reload starts here.
     */
    private void loadData1() {
        recycler_view.setVisibility(View.GONE);
        empty_data_view.onStartLoad();
        WaitingUtil.getInstance().show(ct);
        BabyPresenter.getBabyListByParentUserId(getUserIds(), new SimpleResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> response) {
                // Responses that arrive after the activity is destroyed are dropped.
                if (isDestroyed()) {
                    return;
                }
                // With no babies there is nothing to check, so the screen closes.
                if (response.Data.size() == 0) {
                    BamToast.show("没有添加宝宝");
                    finish();
                    return;
                }
                mBabyList.clear();
                mBabyList.addAll(response.Data);
                // Prefers the baby saved in Sp, matched by id. It falls back to the first baby
                // when none is saved or the saved one is not in the list.
                GetBabyInfoModel currentBaby = Sp.getCurrentBaby();
                if (currentBaby != null) {
                    for (GetBabyInfoModel babyInfoModel : mBabyList) {
                        if (currentBaby.getBaby_id() == babyInfoModel.getBaby_id()) {
                            mCurrentBaby = babyInfoModel;
                            break;
                        }
                    }
                    if (mCurrentBaby == null) {
                        mCurrentBaby = response.Data.get(0);
                    }
                } else {
                    mCurrentBaby = response.Data.get(0);
                }

                loadData2();


            }

            @Override
            public void onFilure(String error) {
                if (isDestroyed()) {
                    return;
                }
                onLoadFailed(error, 0);
            }
        });
    }

    /**
     * Fetches question groups for mCurrentBaby, so it needs a non-null current baby. It runs after
     * loadData1 and again whenever the baby changes, and any failure records index 1 so that
     * reload retries only this call.
     */
    private void loadData2() {
        recycler_view.setVisibility(View.GONE);
        WaitingUtil.getInstance().show(ct);
        empty_data_view.onStartLoad();
        ExaminationPresenter.getExaminationQuestions(mCurrentBaby.getBaby_id(), new ChildResponseCallback<LzyResponse<List<GetGeneCheckModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetGeneCheckModel>> response) {
                WaitingUtil.getInstance().diss();
                recycler_view.setVisibility(View.VISIBLE);


                // Keeps the first group whose type name equals the fixed string. If none matches,
                // the earlier value from the intent extra or a previous load stays, and the screen
                // closes only if that value is still null.
                for (GetGeneCheckModel model : response.Data) {
                    if ("行为自检".equals(model.getTypeName())) {
                        mGeneCheckBean = model;
                        break;
                    }
                }
                if (mGeneCheckBean == null) {
                    BamToast.show("没有自检信息");
                    finish();
                    return;
                }
                // The shared list is refilled in place, and only the main adapter is notified
                // here.
                mData.clear();
                mData.addAll(mGeneCheckBean.getContentList());
                mAdapter.notifyDataSetChanged();

                // Updates the title-bar avatar for the baby just loaded.
                if (mCurrentBaby == null) {
                    riv_person_center.setImageResource(R.mipmap.baby_default);
                } else {
                    riv_person_center.loadNetworkImage(mCurrentBaby.getPath());
                }
            }

            @Override
            public void onFilure(String error) {
                onLoadFailed(error, 1);
            }

            @Override
            public void onError(MsgModel testResult, BaseDataModel data) {
                // A server-reported error is shown with its message and then handled like a
                // network failure.
                super.onError(testResult, data);
                onLoadFailed(testResult.message, 1);
            }
        });
    }

    /**
     * Records which fetch failed for the reload button, closes the waiting dialog, shows the
     * message and puts the empty view into its failed state.
     */
    private void onLoadFailed(String msg, int failedIndex) {
        mFailedIndex = failedIndex;
        WaitingUtil.getInstance().diss();
        BamToast.show(msg);
        empty_data_view.onLoadFailed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_behavior_check;
    }

    /**
     * Main list adapter; initCreat adds two header rows, so content item positions are offset by
     * 2.
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<GetGeneCheckModel.ContentListBean> {

        public MyAdapter(@NonNull List<GetGeneCheckModel.ContentListBean> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<GetGeneCheckModel.ContentListBean> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }


    /**
     * One content item, with its title as plain text and its content rendered from HTML.
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<GetGeneCheckModel.ContentListBean> {
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_content = (TextView) $(R.id.tv_content);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.fragment_checkself_item);
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.getTitle());
            tv_content.setText(Html.fromHtml(item.getContent()));
        }
    }

    /**
     * First header, with three fixed avatar slots for the first three babies; further babies get
     * no slot, and unused slots are hidden.
     */
    private class MyHeaderViewHolder extends HeaderOrFooterViewHolder implements View.OnClickListener {
        ViewGroup[] container_babys;
        HGNetworkImageView[] iv_baby_heads;
        View[] iv_baby_head_rings;
        ImageView[] iv_baby_sexs;
        TextView[] tv_baby_names;

        public MyHeaderViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.header_of_self_check);
            container_babys = new ViewGroup[]{
                    (ViewGroup) $(R.id.container_baby_1),
                    (ViewGroup) $(R.id.container_baby_2),
                    (ViewGroup) $(R.id.container_baby_3)
            };
            iv_baby_heads = new HGNetworkImageView[]{
                    (HGNetworkImageView) $(R.id.iv_baby_head_1),
                    (HGNetworkImageView) $(R.id.iv_baby_head_2),
                    (HGNetworkImageView) $(R.id.iv_baby_head_3),
            };
            iv_baby_head_rings = new View[]{
                    $(R.id.iv_baby_head_ring_1),
                    $(R.id.iv_baby_head_ring_2),
                    $(R.id.iv_baby_head_ring_3)
            };
            iv_baby_sexs = new ImageView[]{
                    (ImageView) $(R.id.iv_baby_sex_1),
                    (ImageView) $(R.id.iv_baby_sex_2),
                    (ImageView) $(R.id.iv_baby_sex_3)
            };
            tv_baby_names = new TextView[]{
                    (TextView) $(R.id.tv_baby_name_1),
                    (TextView) $(R.id.tv_baby_name_2),
                    (TextView) $(R.id.tv_baby_name_3)
            };

            for (HGNetworkImageView iv_baby_head : iv_baby_heads) {
                iv_baby_head.setOnClickListener(this);
            }
        }

        @Override
        protected void refreshViews() {
            // Slot i shows baby i, or is hidden when the list holds fewer than i + 1 babies.
            for (int i = 0; i < container_babys.length; i++) {
                refreshBabyViews(i < mBabyList.size() ? mBabyList.get(i) : null, container_babys[i], iv_baby_heads[i], iv_baby_head_rings[i], iv_baby_sexs[i], tv_baby_names[i]);
            }
        }

        private void refreshBabyViews(GetBabyInfoModel model, View container, HGNetworkImageView iv_baby_head, View iv_baby_head_ring, ImageView iv_baby_sex, TextView tv_baby_name) {
            if (model == null) {
                container.setVisibility(View.GONE);
                return;
            }
            container.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(model.getPath())) {
                iv_baby_head.setImageResource(R.mipmap.baby_default);
            } else {
                iv_baby_head.loadNetworkImage(model.getPath());
            }
            // The ring marks the current baby, compared by id.
            iv_baby_head_ring.setVisibility(mCurrentBaby != null && mCurrentBaby.getBaby_id() == model.getBaby_id() ? View.VISIBLE : View.GONE);
            iv_baby_sex.setImageResource(model.isMale() ? R.mipmap.ic_male : R.mipmap.ic_female);
            tv_baby_name.setText(model.getNikename());
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
                case R.id.iv_baby_head_1:
                case R.id.iv_baby_head_2:
                case R.id.iv_baby_head_3:
                    // Finds which slot was tapped; a slot is visible only when it holds a baby, so
                    // get(i) stays in range.
                    for (int i = 0; i < iv_baby_heads.length; i++) {
                        if (v == iv_baby_heads[i]) {
                            GetBabyInfoModel babyInfoModel = mBabyList.get(i);
                            // Compared by reference. Tapping the current baby's own object does
                            // nothing, while a different choice is saved, announced with an event
                            // and the questions reloaded.
                            if (babyInfoModel != mCurrentBaby) {
                                mCurrentBaby = babyInfoModel;
                                Sp.setCurrentBaby(mCurrentBaby);
                                new CurrentBabyChangedEvent().publish();
                                loadData2();
                            }
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Second header: a four-column grid of item titles, where tapping a cell scrolls the list to
     * that item.
     */
    private class MyHeaderViewHolder2 extends HeaderOrFooterViewHolder {
        RecyclerView recycler_view_sub = (RecyclerView) $(R.id.recycler_view_sub);
        MyHeader2Adapter mHeader2Adapter;

        public MyHeaderViewHolder2(@NonNull ViewGroup parent) {
            super(parent, R.layout.header_of_self_check_2);
            recycler_view_sub.setLayoutManager(new GridLayoutManager(ct, 4));
            recycler_view_sub.setAdapter(mHeader2Adapter = new MyHeader2Adapter(mData));
        }

        @Override
        protected void refreshViews() {
            // Both grids read mData and mCurrentPosition, so they are repainted together.
            mHeader2Adapter.notifyDataSetChanged();
            mHeader2AdapterCopy.notifyDataSetChanged();
        }
    }

    private class MyHeader2Adapter extends BaseRecyclerViewAdapter<GetGeneCheckModel.ContentListBean> {

        public MyHeader2Adapter(@NonNull List<GetGeneCheckModel.ContentListBean> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<GetGeneCheckModel.ContentListBean> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHeader2ViewHolder(parent);
        }
    }

    /**
     * Grid cell; the click listener reads this holder back from the button's tag to get the cell
     * position.
     */
    private class MyHeader2ViewHolder extends BaseRecyclerViewViewHolder<GetGeneCheckModel.ContentListBean> {
        HGRoundRectBgFrameLayout btn_item = (HGRoundRectBgFrameLayout) $(R.id.btn_item);
        TextView tv_text = (TextView) $(R.id.tv_text);

        public MyHeader2ViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_self_check_header2);
            setOnClickListenerAndTag(btn_item, mOnHeader2ItemClickListener);
        }

        @Override
        protected void refreshViews() {
            // position is the cell's index in mData, while mCurrentPosition counts the two header
            // rows; for example, mCurrentPosition 5 highlights cell 3.
            boolean isChecked = position == mCurrentPosition - 2;
            if (isChecked) {
                btn_item.setSolidColorResourceId(R.color.main_color);
                tv_text.setTextColor(ContextCompat.getColor(ct, R.color.white));
            } else {
                btn_item.setSolidColorResourceId(R.color.white);
                tv_text.setTextColor(ContextCompat.getColor(ct, R.color.tv_64));
            }
            tv_text.setText(item.getTitle());
        }
    }

    /**
     * Shared by every grid cell, both in the list and in the pinned copy.
     */
    private View.OnClickListener mOnHeader2ItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyHeader2ViewHolder holder = (MyHeader2ViewHolder) v.getTag();
            // the two header rows come before the content items
            mLinearLayoutManager.scrollToPositionWithOffset(holder.position + 2, mHeader2.itemView.getHeight());
            // The highlight is set right away, and both grids are repainted.
            mCurrentPosition = holder.position + 2;
            mHeader2.refreshViews();
        }
    };
}
