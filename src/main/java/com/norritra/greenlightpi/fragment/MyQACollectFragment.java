/*
 * Shows the signed-in user's collected Q&A items as a paged list with pull-to-refresh and
 * load-more. loadData builds the request (user id, page 1, 10 rows) and fetches the first page,
 * myRefresh resets to page 1, and each load-more request advances pageModel.pageindex and calls
 * getMyAnswer again. The success callback appends rows to the shared list and builds the adapter
 * only on page 1. The isEmpty flag, shared between the callback and the load-more listener, stops
 * further requests after an empty page.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.QAMyAnswerAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.PageModel;
import com.norritra.greenlightpi.model.QAListModel;
import com.norritra.greenlightpi.model.SendQAModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyQACollectFragment extends BaseFragment {

    @BindView(R.id.page_loading)
    View page_loading;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;
    /**
     * pageModel is the object passed to sendQAModel.setPage; between requests only
     * pageModel.pageindex is changed, so the next getMyAnswer asks for that page.
     */
    private SendQAModel sendQAModel;
    private PageModel pageModel;
    private List<QAListModel> list;
    private QAMyAnswerAdapter adapter;
    @BindView(R.id.tv_none)
    TextView tv_none;
    /**
     * 0 means more pages may exist, 1 means the last response was empty, 2 means the adapter has
     * already been told the data is exhausted.
     */
    private int isEmpty = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_answer;
    }

    @Override
    protected void initCreat() {
    }

    @Override
    public void loadData() {
        super.loadData();
        sendQAModel = new SendQAModel();
        pageModel = new PageModel();
        list = new ArrayList<>();
        // Paging starts at 1 with 10 rows per request, so page 3 covers rows 21 to 30.
        pageModel.pageindex = 1;
        pageModel.pagesize = 10;
        sendQAModel.setPage(pageModel);
        sendQAModel.setUserId(getUserIds());
        setRefresh(refersh);
        getMyAnswer();
    }

    @Override
    public void myRefresh() {
        super.myRefresh();
        // Resetting isEmpty lets load-more work again after a refresh, and clearing the list and
        // notifying the adapter removes old rows before the first page returns.
        pageModel.pageindex = 1;
        isEmpty=0;
        list.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        getMyAnswer();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts sendQAModel as JSON to the collect endpoint; the callbacks run on the UI thread views,
     * and stopLoading handles both failure paths.
     */
    private void getMyAnswer() {

        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/QAApi/MyCollect"), BaseUtil.getJsonBody(sendQAModel), new ChildResponseCallback<LzyResponse<List<QAListModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<QAListModel>> response) {
                refersh.setRefreshing(false);
                page_loading.setVisibility(View.GONE);
                // Only a response with zero rows marks the end. With pages of 10, 10 and 3 rows, a
                // fourth request is still sent, and its empty result sets isEmpty to 1.
                if (response.Data.size() == 0)
                    isEmpty = 1;
                // only the first page replaces the list; later pages are appended
                if (pageModel.pageindex == 1)
                    list.clear();
                list.addAll(response.Data);
                if (list.size() > 0)
                    tv_none.setVisibility(View.GONE);
                else
                    tv_none.setVisibility(View.VISIBLE);
                LogUtil.E("list====" + list.size());
                // Later pages only notify the existing adapter, which shares the list reference.
                if (pageModel.pageindex > 1) {
                    adapter.notifyDataChangedAfterLoadMore(true, false);
                } else {
                    // On page 1, including every refresh, a new layout manager and adapter are
                    // built around the same list, and the load-more listener is attached again.
                    recyclerView.setLayoutManager(new LinearLayoutManager(ct));

                    adapter = new QAMyAnswerAdapter(ct, list);
                    adapter.openLoadMore(4, true, false);// open load more
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            LogUtil.E("isEmpty===" + isEmpty);
                            // The first load-more request after an empty page moves the flag to 2
                            // and, after 500 ms, tells the adapter that loading is finished. Once
                            // the flag is 2, neither branch runs, so no more requests are sent.
                            if (isEmpty == 1) {
                                isEmpty = 2;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataChangedAfterLoadMore(true, true);
                                    }
                                }, 500);
                            } else if (isEmpty == 0) {
                                // The page number is increased before the request, so the
                                // callback's pageindex greater than 1 check takes the append
                                // branch.
                                pageModel.pageindex += 1;
                                getMyAnswer();
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(MsgModel m, BaseDataModel baseDataModel) {
                super.onError(m, baseDataModel);
                BamToast.show(m.message);
                stopLoading();
            }

            @Override
            public void onFilure(String errorMsg) {
                BamToast.show(errorMsg);
                stopLoading();
            }
        });
    }

    /**
     * Hides both loading indicators. For a failed load-more request it also ends the adapter's
     * loading state, while on page 1 there may not be an adapter yet.
     */
    private void stopLoading() {
        refersh.setRefreshing(false);
        page_loading.setVisibility(View.GONE);
        if (adapter != null && pageModel.pageindex > 1)
            adapter.notifyDataChangedAfterLoadMore(false, false);
    }
}
