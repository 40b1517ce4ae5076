/*
 * Shows the selected baby's latest evaluation report in a list, loaded by a three-step chain of
 * network calls. loadData1 fetches the babies and picks the current one: the saved choice if its
 * id is still present, otherwise the first. loadData2 fetches the question banks and keeps the
 * bank whose type name equals a fixed label. loadData3 fetches that baby's history for the bank
 * and keeps only the newest record. Each step hides the list and shows a loading state. A failure
 * records which step failed so that Reload resumes from there. The three headers and the report
 * row all read the shared mCurrentBaby, mGeneCheckBean, mBabyList and mHistoryList.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivityWithMainColorTitleBar;
import com.norritra.greenlightpi.common.Constants;
import com.norritra.greenlightpi.dialog.BabyPickerPopupWindow;
import com.norritra.greenlightpi.event.subevent.CurrentBabyChangedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.EvaluationReportModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.BabyPresenter;
import com.norritra.greenlightpi.presenter.ExaminationPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.HeaderOrFooterViewHolder;
import org.hg.library.utils.UIUtil;
import org.hg.library.view.HGNetworkImageView;

/**
 * 测评首页
 */
public class ExaminationActivity extends BaseActivityWithMainColorTitleBar {
    /**
     * Filled in by ExaminationActivity_ViewBinding, which fails if a view with this id is missing
     * or has the wrong type.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;

    @BindView(R.id.container_of_content_view)
    View container_of_content_view;

    /**
     * Opens this screen through the base class helper; no extras are passed, because all data is
     * fetched in initCreat.
     */
    public static void startActivity(@NonNull Context context) {
        enterActivity(context, ExaminationActivity.class);
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.examination);
    }

    private LinearLayoutManager mLinearLayoutManager;
    private MyAdapter mAdapter;
    private MyHeaderViewHolder mHeader1;
    private MyHeaderViewHolder2 mHeader2;
    private MyHeaderViewHolder3 mHeader3;
    /**
     * Shared with header 1 and the baby picker popup; cleared and refilled in place on each
     * successful loadData1.
     */
    private List<GetBabyInfoModel> mBabyList = new ArrayList<>();
    /**
     * Backing list of the adapter itself, so clearing it, adding to it and then calling
     * notifyDataSetChanged updates the rows; it holds at most one record.
     */
    private List<EvaluationReportModel> mHistoryList = new ArrayList<>();

    /**
     * 当前宝宝
     */
    private GetBabyInfoModel mCurrentBaby;

    /**
     * 测评题库
     */
    private GetGeneCheckModel mGeneCheckBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_examination;
    }

    private View bar_right_item2;
    private HGNetworkImageView riv_person_center;

    @Override
    public void initCreat() {
        // The custom bar area holds two items: item1 opens the report screen, and item2 is a baby
        // avatar that only appears after the list has scrolled.
        View container = addCustomBarRightItem(R.layout.bar_right_item_of_examination_activity);
        View v = container.findViewById(R.id.bar_right_item1);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are set asynchronously by loadData1 and loadData2, so a tap before
                // they finish only shows a toast.
                if (mCurrentBaby != null && mGeneCheckBean != null) {
                    GeneRepActivity.startActivity(ct, mCurrentBaby.getBaby_id(), mCurrentBaby.getNikename(), mGeneCheckBean.getContentType_id());
                } else {
                    BamToast.show("数据尚未加载完毕");
                }
            }
        });
        bar_right_item2 = container.findViewById(R.id.bar_right_item2);
        riv_person_center = (HGNetworkImageView) bar_right_item2.findViewById(R.id.riv_person_center);
        // Hidden at first; the scroll listener below shows it once header 1 leaves the screen.
        bar_right_item2.setVisibility(View.GONE);
        bar_right_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before loadData1 succeeds the list is empty, so the picker is not opened.
                if (mBabyList == null || mBabyList.size() == 0) {
                    BamToast.show("没有可选宝宝");
                    return;
                }
                new BabyPickerPopupWindow(ct, mBabyList) {
                    @Override
                    protected void onBabyChanged(GetBabyInfoModel babyModel) {
                        // Unlike a tap in header 1, this choice is not saved with Sp and no change
                        // event is published. The bank and history are reloaded for the new baby.
                        mCurrentBaby = babyModel;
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


        empty_data_view.setVisibility(View.GONE);
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView emptyDataView) {
                // 0, 1 and 2 are the step numbers given to onLoadFailed. Any other value falls
                // through to loadData3, and the field defaults to 0.
                if (mFailedIndex == 0) {
                    loadData1();
                } else if (mFailedIndex == 1) {
                    loadData2();
                } else {
                    loadData3();
                }
            }
        });
        // Headers are added in display order: baby selector, the "no evaluation" prompt, then the
        // "last evaluation" prompt. The single report row follows them.
        recycler_view.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter = new MyAdapter(mHistoryList));
        mAdapter.addHeader(mHeader1 = new MyHeaderViewHolder(recycler_view));
        mAdapter.addHeader(mHeader2 = new MyHeaderViewHolder2(recycler_view));
        mAdapter.addHeader(mHeader3 = new MyHeaderViewHolder3(recycler_view));
        // Starts the chain; later steps are triggered only from the success callbacks.
        loadData1();
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is header 1. When it has scrolled off the top (first visible position
                // 1 or more), the bar avatar stands in for it; at position 0 the avatar is hidden
                // again.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    bar_right_item2.setVisibility(View.VISIBLE);
                } else {
                    bar_right_item2.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 5 is the request code both prompt headers pass to ExaminationQuestionsActivity. A
        // successful return reloads the bank and history so the new record shows.
        if (requestCode == 5) {
            loadData2();
        }
    }

    /**
     * 加载数据1------获取所有宝宝
     */
    private void loadData1() {
        // Each step hides the list and puts the empty view into loading state. The waiting dialog
        // opened here is dismissed only by loadData3 success or by onLoadFailed.
        recycler_view.setVisibility(View.GONE);
        empty_data_view.onStartLoad();
        WaitingUtil.getInstance().show(ct);
        BabyPresenter.getBabyListByParentUserId(getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> t) {
                // With no babies nothing else can load, so the screen closes itself.
                if (t.Data.size() == 0) {
                    BamToast.show("没有添加宝宝");
                    finish();
                    return;
                }
                mBabyList.clear();
                mBabyList.addAll(t.Data);
                // Matching is by baby id, not by object, because the saved baby is a separate
                // copy. Example: a saved id of 7 that is no longer in the list falls back to index
                // 0.
                GetBabyInfoModel baby = Sp.getCurrentBaby();
                if (baby != null) {
                    for (GetBabyInfoModel babyModel : mBabyList) {
                        if (baby.getBaby_id() == babyModel.getBaby_id()) {
                            mCurrentBaby = babyModel;
                            break;
                        }
                    }

                    if (mCurrentBaby == null) {
                        mCurrentBaby = t.Data.get(0);
                    }
                } else {
                    mCurrentBaby = t.Data.get(0);
                }
                loadData2();
            }

            @Override
            public void onFilure(String message) {
                onLoadFailed(message, 0);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                // The base handling runs first, then the server message is shown and step 0 is
                // marked for retry.
                onLoadFailed(msgModel.message, 0);
            }
        });
    }

    /**
     * 加载数据2------获取测评题库
     */
    private void loadData2() {
        recycler_view.setVisibility(View.GONE);
        WaitingUtil.getInstance().show(ct);
        empty_data_view.onStartLoad();
        // mCurrentBaby must be non-null here; every caller sets it first.
        ExaminationPresenter.getExaminationQuestions(mCurrentBaby.getBaby_id(), new ChildResponseCallback<LzyResponse<List<GetGeneCheckModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetGeneCheckModel>> t) {
                // Stops at the first bank whose type name matches the fixed label. The others are
                // ignored.
                for (GetGeneCheckModel checkModel : t.Data) {
                    if ("感觉统合".equals(checkModel.getTypeName())) {
                        mGeneCheckBean = checkModel;
                        break;
                    }
                }

                // Without a matching bank there is nothing to evaluate or show, so the screen
                // closes.
                if (mGeneCheckBean == null) {
                    BamToast.show("没有测评题库");
                    finish();
                    return;
                }
                loadData3();
            }

            @Override
            public void onFilure(String message) {
                onLoadFailed(message, 1);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                onLoadFailed(msgModel.message, 1);
            }
        });
    }

    /**
     * 加载数据3------获取历史记录
     */
    private void loadData3() {
        recycler_view.setVisibility(View.GONE);
        WaitingUtil.getInstance().show(ct);
        empty_data_view.onStartLoad();
        // Needs both mCurrentBaby and mGeneCheckBean from the earlier steps.
        ExaminationPresenter.getExaminationHistoryList(mCurrentBaby.getBaby_id(), mGeneCheckBean.getContentType_id(), new ChildResponseCallback<LzyResponse<List<EvaluationReportModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<EvaluationReportModel>> t) {
                WaitingUtil.getInstance().diss();
                recycler_view.setVisibility(View.VISIBLE);
                mHistoryList.clear();
                // Only the last element of the response is kept. Example: three records returned
                // means only index 2 is kept, so the list size is 0 or 1.
                if (t.Data.size() > 0) {
                    //只显示最后一条
                    mHistoryList.add(t.Data.get(t.Data.size() - 1));
                }
                // Exactly one of the two prompts is visible: header 2 when there is no record,
                // header 3 when there is one.
                mAdapter.setHeaderVisible(mHeader2, mHistoryList.size() == 0);
                mAdapter.setHeaderVisible(mHeader3, mHistoryList.size() > 0);
                mAdapter.notifyDataSetChanged();
                // The bar avatar is refreshed here because the current baby may have changed
                // before this reload.
                if (mCurrentBaby == null) {
                    riv_person_center.setImageResource(R.mipmap.baby_default);
                } else {
                    riv_person_center.loadNetworkImage(mCurrentBaby.getPath());
                }
            }

            @Override
            public void onFilure(String message) {
                onLoadFailed(message, 2);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                onLoadFailed(msgModel.message, 2);
            }
        });
    }

    /**
     * Step number of the last failed load, read by the empty view's Reload button.
     */
    private int mFailedIndex;

    /**
     * Leaves the list hidden and shows the failure state, whose Reload resumes at failedIndex
     * instead of restarting the chain.
     */
    private void onLoadFailed(String message, int failedIndex) {
        mFailedIndex = failedIndex;
        WaitingUtil.getInstance().diss();
        BamToast.show(message);
        empty_data_view.onLoadFailed();
    }

    /**
     * Only item rows are created here; the three headers are attached through addHeader in
     * initCreat.
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<EvaluationReportModel> {

        public MyAdapter(@NonNull List<EvaluationReportModel> dataList) {
            super(dataList);
        }

        @Override
        @NonNull
        public BaseRecyclerViewViewHolder<EvaluationReportModel> onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new MyViewHolder(viewGroup);
        }
    }

    /**
     * 宝宝选择头部布局
     */
    private class MyHeaderViewHolder extends HeaderOrFooterViewHolder implements View.OnClickListener {
        /**
         * Parallel arrays: index i in each array holds the views of baby slot i, and there are
         * three slots.
         */
        ViewGroup[] container_babys;
        HGNetworkImageView[] iv_baby_heads;
        View[] iv_baby_head_rings;
        ImageView[] iv_baby_sexs;
        TextView[] tv_baby_names;

        public MyHeaderViewHolder(@NonNull ViewGroup parents) {
            super(parents, R.layout.header_of_examination_activity);
            container_babys = new ViewGroup[]{
                    (ViewGroup) $(R.id.container_baby_1),
                    (ViewGroup) $(R.id.container_baby_2),
                    (ViewGroup) $(R.id.container_baby_3),
            };
            iv_baby_heads = new HGNetworkImageView[]{
                    (HGNetworkImageView) $(R.id.iv_baby_head_1),
                    (HGNetworkImageView) $(R.id.iv_baby_head_2),
                    (HGNetworkImageView) $(R.id.iv_baby_head_3),
            };
            iv_baby_head_rings = new View[]{
                    $(R.id.iv_baby_head_ring_1),
                    $(R.id.iv_baby_head_ring_2),
                    $(R.id.iv_baby_head_ring_3),
            };
            iv_baby_sexs = new ImageView[]{
                    (ImageView) $(R.id.iv_baby_sex_1),
                    (ImageView) $(R.id.iv_baby_sex_2),
                    (ImageView) $(R.id.iv_baby_sex_3),
            };
            tv_baby_names = new TextView[]{
                    (TextView) $(R.id.tv_baby_name_1),
                    (TextView) $(R.id.tv_baby_name_2),
                    (TextView) $(R.id.tv_baby_name_3),
            };

            for (HGNetworkImageView iv : iv_baby_heads) {
                iv.setOnClickListener(this);
            }
        }

        @Override
        protected void refreshViews() {
            // Slots past the end of mBabyList get null and are hidden. Example: with 2 babies,
            // slot 2 is GONE. Babies beyond the third get no slot here; they can still be chosen
            // from the bar picker.
            for (int i = 0; i < container_babys.length; ++i) {
                refreshBabyViews(i < mBabyList.size() ? mBabyList.get(i) : null, container_babys[i], iv_baby_heads[i], iv_baby_head_rings[i], iv_baby_sexs[i], tv_baby_names[i]);
            }
        }

        private void refreshBabyViews(GetBabyInfoModel babyModel, View container_baby, HGNetworkImageView iv_baby_head, View iv_baby_head_ring, ImageView iv_baby_sex, TextView tv_baby_name) {
            if (babyModel == null) {
                container_baby.setVisibility(View.GONE);
            } else {
                container_baby.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(babyModel.getPath())) {
                    iv_baby_head.setImageResource(R.mipmap.baby_default);
                } else {
                    iv_baby_head.loadNetworkImage(babyModel.getPath());
                }
                // The ring marks the current baby by id comparison.
                iv_baby_head_ring.setVisibility(mCurrentBaby != null && mCurrentBaby.getBaby_id() == babyModel.getBaby_id() ? View.VISIBLE : View.GONE);
                iv_baby_sex.setImageResource(babyModel.isMale() ? R.mipmap.ic_male : R.mipmap.ic_female);
                tv_baby_name.setText(babyModel.getNikename());
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_baby_head_1:
                case R.id.iv_baby_head_2:
                case R.id.iv_baby_head_3:
                    // The clicked view is matched to its slot index. Hidden slots cannot be
                    // clicked, so mBabyList.get(i) stays in range.
                    for (int i = 0; i < iv_baby_heads.length; ++i) {
                        if (v == iv_baby_heads[i]) {
                            GetBabyInfoModel babyModel = mBabyList.get(i);
                            // Tapping the baby that is already current (the same object) does
                            // nothing.
                            if (babyModel == mCurrentBaby) {
                                return;
                            }

                            mCurrentBaby = babyModel;
                            // The choice is saved so the next visit starts with this baby, and the
                            // change is announced to other listeners before the bank is reloaded.
                            Sp.setCurrentBaby(mCurrentBaby);
                            //通知当前宝宝已切换
                            new CurrentBabyChangedEvent().publish();
                            loadData2();
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 无测评数据提示布局
     */
    private class MyHeaderViewHolder2 extends HeaderOrFooterViewHolder implements View.OnClickListener {
        public MyHeaderViewHolder2(@NonNull ViewGroup parents) {
            super(parents, R.layout.header_of_examination_activity_2);
            $(R.id.btn_to_examination).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            // Heights are zero until layout has run. In that case resetHeight is retried once
            // after 100 ms, and it again does nothing if the heights are still zero.
            if (mHeader1.itemView.getHeight() > 0 && itemView.getHeight() > 0) {
                resetHeight();
            } else {
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetHeight();
                    }
                }, 100);
            }
        }

        private void resetHeight() {
            if (mHeader1.itemView.getHeight() > 0 && itemView.getHeight() > 0) {
                //获取空余的高度
                int emptyHeight = recycler_view.getHeight() - mHeader1.itemView.getHeight();
                if (emptyHeight > itemView.getHeight()) {
                    UIUtil.setHeight(itemView, emptyHeight);
                }
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_to_examination:
                    // Request code 5 makes onActivityResult reload the bank and history when the
                    // questions screen returns RESULT_OK.
                    ExaminationQuestionsActivity.startActivity(ct, mCurrentBaby, mGeneCheckBean, 5);
                    break;
            }
        }
    }


    /**
     * 有测评数据提示布局
     */
    private class MyHeaderViewHolder3 extends HeaderOrFooterViewHolder implements View.OnClickListener {
        TextView tv_last_time;

        public MyHeaderViewHolder3(@NonNull ViewGroup parents) {
            super(parents, R.layout.header_of_examination_activity_3);
            tv_last_time = (TextView) $(R.id.tv_last_time);
            $(R.id.btn_update_examination).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            // Shows the test time of the newest kept record, or an empty value when there is none.
            tv_last_time.setText(String.format(Locale.getDefault(), "上次测评时间：%s", mHistoryList.size() > 0 ? mHistoryList.get(mHistoryList.size() - 1).getTestTime() : ""));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_update_examination:
                    ExaminationQuestionsActivity.startActivity(ct, mCurrentBaby, mGeneCheckBean, 5);
                    break;
            }
        }
    }

    /**
     * 测评报告详情布局
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<EvaluationReportModel> {
        private WebView web_view;
        /**
         * URL last loaded into the web view, so a rebind with the same report does not reload the
         * page.
         */
        private String oldUrl;

        public MyViewHolder(@NonNull ViewGroup parents) {
            super(parents, R.layout.item_examination_report);
            web_view = (WebView) $(R.id.web_view);
        }

        @Override
        protected void refreshViews() {
            // The URL needs both values; without them the row keeps whatever it showed before.
            if (mCurrentBaby == null || mGeneCheckBean == null) {
                return;
            }
            // The URL is built from the bank's content type id, the baby id, a fixed true flag and
            // this row's report number.
            String newUrl = Constants.HTML.REPORT_DETAIL(mGeneCheckBean.getContentType_id(), mCurrentBaby.getBaby_id(), true, item.getReportNo());
            if (oldUrl == null || !oldUrl.equals(newUrl)) {
                oldUrl = newUrl;
                web_view.loadUrl(oldUrl);
            }
        }
    }
}
