/*
 * Shows a paged list of play items for the forwarded CategoryId, and the type extra chooses the
 * endpoint. reload resets the page to 1 and runs on creation and on pull-to-refresh. loadMore,
 * triggered by the adapter's onLoadMore, advances the page first. A successful first page replaces
 * the list, later pages append to it, and any failure rolls the page back so the next load retries
 * the same page.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.recyclerview.MyReadBookAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.NewContentListBean;
import com.norritra.greenlightpi.model.NewContentListModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WanBaMoreActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;


    @Override
    public void initCreat() {
        // Must be read before the first request, because getListContent uses type to pick the
        // endpoint.
        type=getIntent().getStringExtra("type");
        setRefresh(refersh);
        contentListModel = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The anonymous subclass routes the adapter's load-more trigger into this activity's
        // paging.
        adapter = new MyReadBookAdapter(recyclerView, contentListModel) {
            @Override
            public void onLoadMore() {
                WanBaMoreActivity.this.loadMore();
            }
        };

        recyclerView.setAdapter(adapter);
        /*进来刷新一次*/
        reload();
    }


    @Override
    protected String setBarTitle() {
        return "游戏库";
    }

    @Override
    public void myRefresh() {
        //顶部刷新
        reload();
    }
    private String type;
    /**
     * The page counter is 1-based. Only reload sets it back to 1.
     */
    private int index = 1;//当前加载页
    private int pagesize = 10;//一页展示多少条
    private List<NewContentListBean> contentListModel;
    private MyReadBookAdapter adapter;

    //顶部刷新
    private void reload() {
        index = 1;
        getListContent();
    }

    private void loadMore() {
        //递增页数
        index++;
        //加载数据
        getListContent();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wanba_more;
    }

    private void getListContent() {

        HashMap map = new HashMap();
        map.put("pageindex", index + "");
        map.put("pagesize", pagesize + "");
        map.put("categoryId",  getIntent().getIntExtra("CategoryId", 0) + "");
        // A type equal to "wanju" requests GetContentList, and any other type requests
        // GetAlsoPlay.
        HttpLoader.getInstance(ct).get( BaseUtil.getUrl(type.equals("wanju")?"api/FatherStudyApi/GetContentList":"api/FatherStudyApi/GetAlsoPlay", map), new ChildResponseCallback<LzyResponse<NewContentListModel>>() {
            @Override
            public void onSucess(LzyResponse<NewContentListModel> response) {
                refersh.setRefreshing(false);
                // Page 1 replaces the list, so a refresh does not duplicate items that were
                // already loaded.
                if (index == 1) {
                    contentListModel.clear();
                }
                contentListModel.addAll(response.Data.getContentList());

                // More pages are offered only when a full page came back. For example, 7 items
                // with a pagesize of 10 end paging. The second argument reports whether the list
                // has any items.
                adapter.setLoadMoreCompleted(response.Data.getContentList().size() == pagesize, contentListModel.size() > 0);

            }

            @Override
            public void onError(MsgModel exception, BaseDataModel baseModel) {
                super.onError(exception, baseModel);
                BamToast.show(exception.message);
                refersh.setRefreshing(false);
                // For example, a failed load of page 3 sets index back to 2, so the next loadMore
                // requests page 3 again. Page 1 is never decremented.
                if (index > 1) index--;
                adapter.setLoadMoreFailed();
            }

            @Override
            public void onFilure(String errorMsg) {
                BamToast.show(errorMsg);
                refersh.setRefreshing(false);
                if (index > 1) index--;
                adapter.setLoadMoreFailed();
            }
        });
    }
}
