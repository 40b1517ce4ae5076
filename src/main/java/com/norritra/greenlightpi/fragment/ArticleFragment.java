/*
 * Shows a paged, pull-to-refresh list of articles for one article type given through newInstance.
 * initCreat reads the type id and hooks the adapter's load-more and the swipe refresh to loadMore
 * and reload, and loadData starts with reload. Both set pageIndex and call getArticleList, which
 * asks ArticlePresenter for ten articles. It replaces the list on page 1 or appends otherwise, and
 * hides the loading view and refresh spinner once any reply arrives.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ArticleListAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.HomeRecommendModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.ArticlePresenter;
import com.norritra.greenlightpi.utils.BamToast;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseFragment {
    @BindView(R.id.rv_article)
    RecyclerView rv_article;
    private List<HomeRecommendModel> list = new ArrayList<>();
    private ArticleListAdapter adapter;
    /**
     * Zero until reload sets it to 1; loadMore raises it by one and the error callbacks lower it
     * again.
     */
    private int pageIndex;
    private int articletype_id;
    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;
    @BindView(R.id.page_loading)
    View page_loading;



    @Override
    protected void initCreat() {
        if (getArguments() != null) {
            articletype_id = getArguments().getInt("articletype_id");
        }
        rv_article.setLayoutManager(new LinearLayoutManager(ct));
        // The adapter shares list, so the callbacks fill the same object it displays.
        rv_article.setAdapter(adapter = new ArticleListAdapter(ct, rv_article, list, true) {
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

    private void reload() {
        pageIndex = 1;
        // Shows the spinner for programmatic reloads too, such as the first load from loadData,
        // not only user swipes.
        refersh.setRefreshing(true);
        getArticleList();

    }

    private void loadMore() {
        pageIndex++;
        getArticleList();

    }

    public static ArticleFragment newInstance(int articletypeId) {
        ArticleFragment articleFg = new ArticleFragment();
        Bundle bl = new Bundle();
        bl.putInt("articletype_id", articletypeId);
        articleFg.setArguments(bl);
        return articleFg;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_article_list;
    }

    /**
     * 获取对应分类下的文章列表
     */
    public void getArticleList() {
        // Page size 10 here must match the size check in onSucess, which decides whether another
        // page may exist.
        ArticlePresenter.getArticleListByTypeId(articletype_id, pageIndex, 10, new ChildResponseCallback<LzyResponse<List<HomeRecommendModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<HomeRecommendModel>> listLzyResponse) {
                refersh.setRefreshing(false);
                page_loading.setVisibility(View.GONE);
                if (pageIndex == 1) {
                    list.clear();

                }
                list.addAll(listLzyResponse.Data);
                // A full page of 10 reports that more may follow; 4 articles on page 3 reports the
                // end.
                adapter.setLoadMoreCompleted(listLzyResponse.Data.size() == 10, list.size() > 0 ? true : false
                );

            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                // Rolls back loadMore's increment so the retry asks for the same page; page 1
                // stays 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refersh.setRefreshing(false);
                adapter.setLoadMoreFailed();
                page_loading.setVisibility(View.GONE);

                super.onError(msg, data);
                BamToast.show(msg.message);


            }

            @Override
            public void onFilure(String error) {
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refersh.setRefreshing(false);
                adapter.setLoadMoreFailed();
                page_loading.setVisibility(View.GONE);

                BamToast.show(error);
            }
        });

    }
}
