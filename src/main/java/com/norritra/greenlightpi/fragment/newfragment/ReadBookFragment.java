/*
 * Shows a refreshable, paged list of reading content for one category. Pull-to-refresh and
 * loadData both reset to page 1, and the adapter's load-more callback advances the page. Each
 * request asks for pagesize items, and the reply either replaces the list on page 1 or is appended
 * to it. On an error or failure the page number steps back, so the next load-more asks for the
 * same page again.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.recyclerview.MyReadBookAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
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

public class ReadBookFragment extends BaseFragment {

    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private MyReadBookAdapter adapter;
    /**
     * Owned by this fragment and handed to the adapter in initCreat; the callbacks change this
     * list in place and then notify the adapter.
     */
    private List<NewContentListBean> contentListModel;
    /**
     * 1-based page number of the latest request; reload resets it to 1 and loadMore raises it.
     */
    private int index = 1;
    /**
     * Also decides whether more pages exist, because a reply shorter than this ends paging.
     */
    private int pagesize = 10;

    @Override
    protected int getContentView() {
        return R.layout.fragment_read_book;
    }

    @Override
    protected void initCreat() {
        setRefresh(refersh);
        contentListModel = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new MyReadBookAdapter(recyclerView, contentListModel) {
            @Override
            public void onLoadMore() {
                ReadBookFragment.this.loadMore();
            }
        });
    }

    @Override
    public void myRefresh() {
        reload();
    }

    @Override
    public void loadData() {
        reload();
    }

    /***** 分界线 ******/

    private void reload() {
        index = 1;
        getListContent();
    }

    private void loadMore() {
        index++;
        getListContent();
    }

    /**
     * Create the fragment through this method: getListContent reads CategoryId from the arguments
     * and has no fallback when they are missing.
     */
    public static ReadBookFragment newInstance(int categoryId) {
        ReadBookFragment readBookFragment = new ReadBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CategoryId", categoryId);
        readBookFragment.setArguments(bundle);
        return readBookFragment;
    }


    //分页获取分类下的阅读内容
    private void getListContent() {
        HashMap map = new HashMap<>();
        // Every value is sent as a string; themeId is always 0, and categoryId comes from the
        // arguments set by newInstance.
        map.put("themeId", String.valueOf(0));
        map.put("pageindex", String.valueOf(index));
        map.put("pagesize", String.valueOf(pagesize));
        map.put("categoryId", getArguments().getInt("CategoryId") + "");
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FatherStudyApi/GetContentList", map),
                new ChildResponseCallback<LzyResponse<NewContentListModel>>() {
                    @Override
                    public void onSucess(LzyResponse<NewContentListModel> response) {
                        refersh.setRefreshing(false);
                        // A page-1 reply replaces the list while later pages append, so a refresh
                        // never mixes old and new results.
                        if (index == 1) {
                            contentListModel.clear();
                        }
                        contentListModel.addAll(response.Data.getContentList());
                        // Example with pagesize 10: a reply of 10 items keeps load-more enabled,
                        // and a reply of 7 marks the end. The second argument tells the adapter
                        // whether the list holds any items at all.
                        adapter.setLoadMoreCompleted(response.Data.getContentList().size() == pagesize,
                                contentListModel.size() > 0 ? true : false);
                    }

                    @Override
                    public void onError(MsgModel model, BaseDataModel model1) {
                        super.onError(model, model1);
                        BamToast.show(model.message);
                        refersh.setRefreshing(false);
                        adapter.setLoadMoreFailed();
                        // Reverses the increment from loadMore so the failed page is requested
                        // again; page 1 is never lowered to 0.
                        if (index > 1) {
                            index--;
                        }
                    }

                    @Override
                    public void onFilure(String message) {
                        // Same recovery as onError, but without the inherited error handling.
                        BamToast.show(message);
                        refersh.setRefreshing(false);
                        adapter.setLoadMoreFailed();
                        if (index > 1) {
                            index--;
                        }
                    }
                });
    }
}
