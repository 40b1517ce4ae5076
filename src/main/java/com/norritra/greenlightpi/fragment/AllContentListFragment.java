/*
 * Shows a paged, pull-to-refresh content list for one category, with an optional age range chosen
 * by tempType. newInstance puts both values in the arguments. initCreat reads them and wires the
 * adapter's load-more callback and the swipe refresh to loadMore and reload. Both only move the
 * page index and call getContentList. Its response replaces the list on page 1 or appends
 * otherwise, then tells the adapter whether more pages may exist.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.recyclerview.MyBBSFAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.NewContentListModel;
import com.norritra.greenlightpi.model.NewContentListBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllContentListFragment extends BaseFragment {


    private int categoryId;
    private int tempType;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    List<NewContentListBean> contentListModelAll = new ArrayList<>();
    private MyBBSFAdapter mAdapter;
    /**
     * Page number sent to the server, starting at 1; loadMore advances it before the request and
     * the error paths step it back.
     */
    private int index = 1;
    private int pagesize = 10;

    @Override
    protected void initCreat() {
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId");
            tempType = getArguments().getInt("tempType");
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given contentListModelAll itself, so the callbacks below fill the very
        // list the adapter reads.
        recycler_view.setAdapter(mAdapter = new MyBBSFAdapter(recycler_view, contentListModelAll) {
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

    public static AllContentListFragment newInstance(int columnId, int tempType) {
        AllContentListFragment fragment = new AllContentListFragment();
        Bundle bl = new Bundle();
        bl.putInt("categoryId", columnId);
        bl.putInt("tempType", tempType);
        fragment.setArguments(bl);
        return fragment;
    }

    @Override
    public void loadData() {

        reload();
    }

    private void reload() {

        index = 1;

        getContentList();

    }

    private void loadMore() {
        index++;
        getContentList();

    }

    private void getContentList() {
        HashMap params = new HashMap<>();
        params.put("themeId", String.valueOf(0));
        params.put("categoryId", categoryId);
        params.put("pageindex", String.valueOf(index));
        params.put("pagesize", String.valueOf(pagesize));
        // Only tempType 2 and 3 add an age range: 2 sends 0 to 3 and 3 sends 3 to 6, while any
        // other value leaves the age filter out.
        switch (tempType) {
            case 2:
                params.put("ageGroupStart", String.valueOf("0"));
                params.put("ageGroupEnd", String.valueOf("3"));
                break;
            case 3:
                params.put("ageGroupStart", String.valueOf("3"));
                params.put("ageGroupEnd", String.valueOf("6"));
                break;
        }
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FatherStudyApi/GetContentList", params), new ChildResponseCallback<LzyResponse<NewContentListModel>>() {
            @Override
            public void onSucess(LzyResponse<NewContentListModel> contentListModelLzyResponse) {
                // The reply can arrive after the fragment has left its activity, when its views
                // may no longer be usable, so late results are dropped.
                if(isDetached() || !isAdded()){
                    return;
                }
                swipe_refresh_layout.setRefreshing(false);

                // Page 1 means a reload, so old rows are cleared only once new data has arrived
                // and the list never shows empty during the request.
                if (index == 1) {
                    contentListModelAll.clear();

                }
                contentListModelAll.addAll(contentListModelLzyResponse.Data.getContentList());
                // More pages are reported only when a full page came back: with pagesize 10, a
                // reply of 10 rows allows another load, while 7 rows ends paging. The second flag
                // tells whether any rows exist at all.
                mAdapter.setLoadMoreCompleted(contentListModelLzyResponse.Data.getContentList().size() == pagesize, contentListModelAll.size() > 0 ? true : false
                );


            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                if(isDetached() || !isAdded()){
                    return;
                }
                swipe_refresh_layout.setRefreshing(false);
                // Undoes loadMore's increment so the next attempt asks for the same page; page 1
                // is left as is.
                if (index > 1) index--;
                mAdapter.setLoadMoreFailed();
                super.onError(msg, data);
                BamToast.show(msg.message);

            }

            @Override
            public void onFilure(String error) {
                if(isDetached() || !isAdded()){
                    return;
                }
                swipe_refresh_layout.setRefreshing(false);
                if (index > 1) index--;
                mAdapter.setLoadMoreFailed();
                BamToast.show(error);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_all_content_list;
    }
}
