/*
 * Lists a store's activities and opens the detail page of the one whose child view is tapped. The
 * list comes from the application-wide store activity list, and the adapter and the click handler
 * both read from that same list.
 */
package com.norritra.greenlightpi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.YjlxArctiveAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.model.StoreModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ArticleListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private YjlxArctiveAdapter adapter;
    private List<StoreActivityModelsBean> storeArticleList;
    private StoreModel curStoreModel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected String setBarTitle() {
        return "活动列表";
    }

    @Override
    public void initCreat() {
        // Reads the current store from a bundle extra named "bundle"; this expects the caller to
        // have put that bundle.
        curStoreModel = (StoreModel) getIntent().getBundleExtra("bundle").getSerializable("curStoreModel");
        // Uses the list held by the application instead of an intent extra, so it reflects
        // whatever the application holds at this point.
        storeArticleList = BaseApplication.getInstance().getStoreArticleList();
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        adapter = new YjlxArctiveAdapter(ct, storeArticleList);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list object given to the adapter, so rows and models
                // stay aligned as long as that list is not replaced.
                StoreActivityModelsBean activityModelsBean = storeArticleList.get(position);
                ArticleInfoActivity.startActivity(ct, activityModelsBean);
            }
        });

    }


}
