/*
 * Shows a paged list of points records, either income or expenditure, and loads further pages as
 * the user scrolls. initCreat restores the mode from the arguments and attaches MyAdapter over
 * mData. loadData marks the adapter as loading and requests page one, and each later page is
 * requested from the adapter's onLoadMore. Both paths go through load, which chooses the income or
 * expenditure request by mIsIncome and appends the results to mData.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.IntegralRecordModel;
import com.norritra.greenlightpi.presenter.VIPPresenter;
import com.norritra.greenlightpi.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;

public class IntegralDetailFragmentNew extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private MyAdapter mAdapter;

    /**
     * Next page to request, starting at 1. It advances only on success, so a retry requests the
     * failed page again.
     */
    private int mPageIndex = 1;
    /**
     * A page with exactly this many records means more may follow.
     */
    private int mPageSize = 10; 

    private List<IntegralRecordModel> mData = new ArrayList<>();

    public boolean mIsIncome;
    /**
     * Sets the flag directly and also in the arguments; the argument copy is what survives when
     * the system recreates the fragment through the no-argument constructor.
     */
    public static IntegralDetailFragmentNew newInstance(boolean isIncome) {
        IntegralDetailFragmentNew idfn = new IntegralDetailFragmentNew();
        idfn.mIsIncome=isIncome;
        Bundle args = new Bundle();
        args.putBoolean("isIncome", isIncome);
        idfn.setArguments(args);
        return idfn;
    }

    @Override
    protected void initCreat() {
        if (getArguments() != null) {
            // Falls back to the current field value if the key is missing.
            mIsIncome = getArguments().getBoolean("isIncome", mIsIncome);
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(ct));
        // mAdapter must exist before loadData runs, because loadData uses it first.
        recycler_view.setAdapter(mAdapter = new MyAdapter(recycler_view, mData));
    }

    @Override
    public void loadData() {
        mAdapter.setLoading();
        load();
    }

    private void load(){
        SimpleResponseCallback<LzyResponse<List<IntegralRecordModel>>> callback = new SimpleResponseCallback<LzyResponse<List<IntegralRecordModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<IntegralRecordModel>> response) {
                // The first page replaces any old records, and later pages append.
                if(mPageIndex == 1){
                    mData.clear();
                }
                mData.addAll(response.Data);
                mPageIndex ++;
                // For example, 10 records with a page size of 10 allows another load, while 7
                // records end paging.
                mAdapter.setLoadMoreCompleted(response.Data.size() == mPageSize, false);
            }

            @Override
            public void onFilure(String message) {
                mAdapter.setLoadMoreFailed();
            }
        };

        if (mIsIncome) {
            VIPPresenter.getIntegralIncomeList(getUserIds(), mPageIndex, mPageSize, callback);
        } else {
            VIPPresenter.getIntegralExpendList(getUserIds(), mPageIndex, mPageSize, callback);
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_recycler_view;
    }


    private class MyAdapter extends LoadMoreRecyclerViewAdapter<IntegralRecordModel>{

        public MyAdapter(ViewGroup view, @NonNull List<IntegralRecordModel> list) {
            super(view, list, true);
        }

        @Override
        public void onLoadMore() {
            load();
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<IntegralRecordModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<IntegralRecordModel>{
        /**
         * Field initializers run after the super constructor has inflated
         * item_integral_detail_new, so $ can find these views.
         */
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_date = (TextView) $(R.id.tv_date);
        TextView tv_score = (TextView) $(R.id.tv_score);
        TextView tv_status = (TextView) $(R.id.tv_status);



        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_integral_detail_new);
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.getDescription());
            tv_date.setText(DateTimeUtil.formatDateTime(item.getDateTime()));
            // An income of 50 reads "+50" with no status. An expenditure of 50 reads "50元" and
            // shows 提现成功 (withdrawal succeeded) in R.color.tv_999 once the audit passes, or 审核中
            // (under review) in R.color.orange_ffa430 before that.
            if(mIsIncome){
                tv_score.setText(String.format(Locale.getDefault(), "+%d", item.getIntegral()));
                tv_status.setVisibility(View.GONE);
            }else{
                tv_score.setText(String.format(Locale.getDefault(), "%d元", item.getIntegral()));
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(item.isAuditPassed() ? "提现成功" : "审核中");
                tv_status.setTextColor(ContextCompat.getColor(ct, item.isAuditPassed() ? R.color.tv_999 : R.color.orange_ffa430));
            }
        }
    }
}
