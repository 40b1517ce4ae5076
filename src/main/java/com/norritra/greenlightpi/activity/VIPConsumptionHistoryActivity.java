/*
 * Shows one VIP card's remaining balance, expiry date and a paged list of its consumption records.
 * The card arrives as a serializable intent extra from startActivity. initCreat closes the screen
 * if the extra is missing; otherwise it sets up the list and calls load. Each load requests page
 * mPageIndex of mPageSize records and appends them to mData, clearing it first on page 1. It then
 * advances the page and refreshes the header from the latest response. The adapter's load-more
 * callback calls the same load, so pages are requested in order as the user scrolls.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivityWithTransparentTitleBar;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.MyVIPCardModel;
import com.norritra.greenlightpi.model.VIPCardConsumptionHistoryItemModel;
import com.norritra.greenlightpi.model.VIPCardConsumptionHistoryModel;
import com.norritra.greenlightpi.presenter.VIPPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

/**
 * 会员卡消费记录
 */
public class VIPConsumptionHistoryActivity extends BaseActivityWithTransparentTitleBar {
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed page is requested again on retry.
     */
    private int mPageIndex = 1;
    /**
     * A page shorter than this is treated as the last one.
     */
    private int mPageSize = 10;
    private List<VIPCardConsumptionHistoryItemModel> mData = new ArrayList<>();
    private MyAdapter mAdapter;
    private MyVIPCardModel mCardModel;
    /**
     * Header data from the most recent page response; each new page overwrites it.
     */
    private VIPCardConsumptionHistoryModel mConsumptionModel;
    /**
     * Formats each record's date and time, to the minute, in the list rows.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.US);

    @BindView(R.id.tv_expire_days)
    TextView tv_expire_days;
    @BindView(R.id.tv_expire_unit)
    TextView tv_expire_unit;
    @BindView(R.id.tv_expire_hint)
    TextView tv_expire_hint;
    @BindView(R.id.tv_expire_date)
    TextView tv_expire_date;
    @BindView(R.id.tv_consumption_count)
    TextView tv_consumption_count;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;

    public static void startActivity(Context ct, MyVIPCardModel model) {
        Intent intent = new Intent(ct, VIPConsumptionHistoryActivity.class);
        // The model is passed whole as the "bean" extra, the key that initCreat reads back.
        intent.putExtra("bean", model);
        ct.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_consumption_history;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        mCardModel = (MyVIPCardModel) ExtraUtil.getSerializableExtra(getIntent(), "bean");
        // Without a card there is nothing to query, so the screen closes at once.
        if (mCardModel == null) {
            finish();
            return;
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter = new MyAdapter(recycler_view, mData));

        load();
    }

    private void load() {
        WaitingUtil.getInstance().show(this);
        empty_data_view.onStartLoad();
        VIPPresenter.getVIPCardConsumptionHistories(mCardModel.getUserCard_id(), mPageIndex, mPageSize, new SimpleResponseCallback<LzyResponse<VIPCardConsumptionHistoryModel>>() {
            @Override
            public void onSucess(LzyResponse<VIPCardConsumptionHistoryModel> response) {
                WaitingUtil.getInstance().diss();
                // Page 1 means a fresh load, so earlier rows are dropped before the new ones are
                // added.
                if (mPageIndex == 1) {
                    mData.clear();
                }
                mConsumptionModel = response.Data;
                mData.addAll(mConsumptionModel.getUserExpenses());
                mPageIndex++;
                // More pages are assumed only when this page came back full: 10 records out of 10
                // keeps load-more on, while 7 ends it.
                mAdapter.setLoadMoreCompleted(mConsumptionModel.getUserExpenses().size() == mPageSize, false);

                refreshViews();
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
                // A first-page failure shows in the empty view with its retry. On later pages the
                // rows already shown stay, and the adapter shows its own load-more failure.
                if (mPageIndex == 1) {
                    empty_data_view.onLoadFailed();
                } else {
                    mAdapter.setLoadMoreFailed();
                }
            }
        });

    }

    private void refreshViews() {
        // The number counts either uses or days depending on the card type, so the unit and
        // caption switch to match.
        tv_expire_days.setText(String.valueOf(mConsumptionModel.getNumber()));
        if (mConsumptionModel.isCardTypeByTimes()) {
            tv_expire_unit.setText("次");
            tv_expire_hint.setText("剩余次数");
        } else {
            tv_expire_unit.setText("天");
            tv_expire_hint.setText("剩余天数");
        }
        tv_expire_date.setText(DateTimeUtil.formatDate(mConsumptionModel.getDueTime(), "yyyy年MM月dd日"));
        // Counts the rows loaded so far, not a server total: after two full pages it shows （20）.
        tv_consumption_count.setText(String.format("（%s）", mData.size()));
    }

    /**
     * List adapter whose load-more callback fetches further pages through load.
     */
    private class MyAdapter extends LoadMoreRecyclerViewAdapter<VIPCardConsumptionHistoryItemModel> {

        public MyAdapter(ViewGroup parent, @NonNull List<VIPCardConsumptionHistoryItemModel> mData) {
            super(parent, mData, true);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<VIPCardConsumptionHistoryItemModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }

        @Override
        public void onLoadMore() {
            load();
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<VIPCardConsumptionHistoryItemModel> {
        /**
         * Looked up in field initializers, which run only after the super constructor has been
         * given the row layout.
         */
        TextView tv_store_name = (TextView) $(R.id.tv_store_name);
        TextView tv_date_time = (TextView) $(R.id.tv_date_time);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_vip_consumption_history);
        }

        @Override
        protected void refreshViews() {
            tv_store_name.setText(item.getStoreName());
            // Uses the activity's shared mFormat rather than creating a formatter for each row.
            tv_date_time.setText(DateTimeUtil.formatDate(item.getExpensesTime(), mFormat));
        }
    }
}
