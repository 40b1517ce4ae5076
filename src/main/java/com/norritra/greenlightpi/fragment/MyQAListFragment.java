/*
 * Shows a paged Q&A list for one user id, with swipe-to-refresh and adapter-driven load-more.
 * initCreat creates the adapter once over the shared list and routes load-more requests to
 * loadMore and swipes to reload. Both of these set mPageIndex and call getQAList, which fetches
 * through HomepagePresenter. On success, page 1 replaces the list and later pages append to it. On
 * failure, the page number is rolled back so that the same page can be requested again.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.QAListAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.QAListModel;
import com.norritra.greenlightpi.presenter.HomepagePresenter;
import com.norritra.greenlightpi.utils.BamToast;

import java.util.ArrayList;
import java.util.List;

public class MyQAListFragment extends BaseFragment {


    @BindView(R.id.rv_qa)
    RecyclerView rv_qa;
    @BindView(R.id.page_loading)
    View page_loading;
    @BindView(R.id.tv_none)
    TextView tv_none;
    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;
    private QAListAdapter adapter;
    /**
     * The adapter holds this same list object, so clearing or appending here changes what it
     * shows.
     */
    private List<QAListModel> list = new ArrayList<QAListModel>();
    private int userId;
    private int mPageIndex = 1;
    private int mPageSize = 10;

    /**
     * userId is set on the field and kept in the arguments bundle so it survives recreation.
     */
    public static MyQAListFragment newInstance(int userId) {
        MyQAListFragment fragment = new MyQAListFragment();
        Bundle args = new Bundle();
        // userId is set on the field and also stored in the arguments bundle.
        fragment.userId = userId;
        args.putInt("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_qa_list;
    }

    @Override
    protected void initCreat() {
        rv_qa.setLayoutManager(new LinearLayoutManager(ct));
        // The adapter is built once here. reload, loadMore and the response callbacks all rely on
        // it and on refersh being bound at this point.
        rv_qa.setAdapter(adapter = new QAListAdapter(ct, rv_qa, list) {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        reload();
    }

    /**
     * Shows the spinner and restarts paging at page 1; the first-page branch in onSucess then
     * replaces the list.
     */
    private void reload() {
        refersh.setRefreshing(true);
        mPageIndex = 1;
        getQAList();
    }

    private void loadMore() {
        mPageIndex++;
        getQAList();
    }


    public void getQAList() {
        // The id in the arguments takes priority, and the field value is used only as the default
        // when the key is missing.
        if (getArguments() != null) {
            userId = getArguments().getInt("userId", userId);
        }
        HomepagePresenter.getQAList(userId, mPageIndex, mPageSize, new ChildResponseCallback<LzyResponse<List<QAListModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<QAListModel>> response) {
                page_loading.setVisibility(View.GONE);
                refersh.setRefreshing(false);
                // If page 1 returns no rows, the list ends up empty and tv_none is shown.
                if (mPageIndex == 1) {
                    list.clear();
                }
                list.addAll(response.Data);
                if (list.size() > 0)
                    tv_none.setVisibility(View.INVISIBLE);
                else tv_none.setVisibility(View.VISIBLE);
                // More pages are expected only when a full page arrives. With mPageSize 10, a
                // response of 10 rows allows another load, while 7 rows ends paging.
                adapter.setLoadMoreCompleted(response.Data.size() == mPageSize, list.size() > 0);
            }

            @Override
            public void onError(MsgModel m, BaseDataModel baseDataModel) {
                page_loading.setVisibility(View.GONE);
                refersh.setRefreshing(false);
                adapter.setLoadMoreFailed();
                // Rolling back means a failed request for page 3 returns the index to 2, so the
                // next loadMore asks for page 3 again; page 1 is never decreased.
                if (mPageIndex > 1) mPageIndex--;
                super.onError(m, baseDataModel);
                BamToast.show(m.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                page_loading.setVisibility(View.GONE);
                refersh.setRefreshing(false);
                adapter.setLoadMoreFailed();
                if (mPageIndex > 1) mPageIndex--;
                BamToast.show(errorMsg);
            }
        });
    }


}
