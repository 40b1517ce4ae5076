/*
 * Lists the user's answers from the MyAnswer endpoint in a pull-to-refresh list with load-more
 * paging, ten items a page. loadData builds the request body and pageModel once, and getMyAnswer
 * posts that body and appends each reply to list. On the first page it also builds a fresh
 * adapter, whose load-more listener fetches the next page. isEmpty tracks whether the end has been
 * reached, and failures roll back the page index so load-more asks for the same page again.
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

public class MyAnswerFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_none)
    TextView     tv_none;
    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;
    @BindView(R.id.page_loading)
    View page_loading;


    private QAMyAnswerAdapter adapter;
    private SendQAModel   sendQAModel;
    private PageModel     pageModel;
    private List<QAListModel> list;
    /**
     * 0 means more pages may exist, 1 means the last reply was empty, and 2 means the end has been
     * shown and further load-more requests are ignored.
     */
    private int               isEmpty = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_answer;
    }

    @Override
    public void myRefresh() {
        super.myRefresh();
        // Refresh restarts at page 1 and clears the end state; pageModel exists only after
        // loadData has run.
        pageModel.pageindex = 1;
        isEmpty = 0;
        list.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        getMyAnswer();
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
        pageModel.pageindex = 1;
        pageModel.pagesize = 10;
        sendQAModel.setPage(pageModel);
        sendQAModel.setUserId(getUserIds());
        // Hands the swipe layout to the base class's refresh handling.
        setRefresh(refersh);
        getMyAnswer();
    }

    private void getMyAnswer() {
        sendQAModel.setUserId(getUserIds());
        // Captured so a late failure can tell whether the page index still refers to this request.
        final int requestedPage = pageModel.pageindex;
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/QAApi/MyAnswer"), BaseUtil.getJsonBody(sendQAModel), new ChildResponseCallback<LzyResponse<List<QAListModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<QAListModel>> result) {
                refersh.setRefreshing(false);
                page_loading.setVisibility(View.GONE);
                // An empty reply marks the end; the footer is told on the next load-more request.
                if (result.Data.size() == 0) {
                    isEmpty = 1;
                }
                list.addAll(result.Data);
                if (list.size() > 0) {
                    tv_none.setVisibility(View.GONE);
                } else {
                    tv_none.setVisibility(View.VISIBLE);
                }
                LogUtil.E("list====" + list.size());
                // Later pages only notify the existing adapter. Page 1 rebuilds the layout manager
                // and adapter over the same list, so a refresh starts with a fresh adapter.
                if (pageModel.pageindex > 1) {
                    adapter.notifyDataChangedAfterLoadMore(true, false);
                } else {
                    recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                    adapter = new QAMyAnswerAdapter(ct, list);
                    adapter.openLoadMore(4, true, false);
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            LogUtil.E("isEmpty===" + isEmpty);
                            // The end is reported once, after a 500 ms delay; moving to state 2
                            // makes later requests do nothing.
                            if (isEmpty == 1) {
                                isEmpty = 2;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataChangedAfterLoadMore(true, true);
                                    }
                                }, 500);
                            } else if (isEmpty == 0) {
                                // Advances the page before fetching; onRequestFailed steps it back
                                // if this page fails.
                                pageModel.pageindex++;
                                getMyAnswer();
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
                onRequestFailed(requestedPage);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
                onRequestFailed(requestedPage);
            }
        });
    }

    private void onRequestFailed(int requestedPage) {
        refersh.setRefreshing(false);
        page_loading.setVisibility(View.GONE);
        // Rolls back only a load-more page that is still current. For example, if page 3 fails
        // while pageindex is 3, it returns to 2 and the next load-more asks for 3 again; if a
        // refresh has already reset it to 1, nothing changes.
        if (requestedPage > 1 && pageModel.pageindex == requestedPage) {
            pageModel.pageindex = requestedPage - 1;
            adapter.notifyDataChangedAfterLoadMore(false, false);
        }
    }
}
