/*
 * Search screen shared by three modules, picked by the Intent string extra "type". "bbsf" runs
 * content search (searchtype 1) shown in listContent. "jtjl" runs course search (searchtype 2) in
 * the same list. "home" runs article search (searchtype 0) shown in recyclerView. On open it loads
 * hot keywords and the user's search history into two grids. Tapping a keyword, or the keyboard's
 * search key, resets the shared page counter index to 1 and runs the search for the current type.
 * A successful result hides the keyword panel linearTop, and the swipe layout loads further pages
 * into the same accumulated list.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ArticleListAdapter;
import com.norritra.greenlightpi.adapter.BbsfListAdapter;
import com.norritra.greenlightpi.adapter.SearchItemAdapter;
import com.norritra.greenlightpi.adapter.SearchJTJLAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.CommonSearchModel;
import com.norritra.greenlightpi.model.NewContentListBean;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.HomeRecommendModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索
 */
public class CommentSearchActivity extends BaseActivity {

    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.list_content)
    ListView listContent;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.grid_history)
    GridView gridHistory;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    /**
     * searchItemAdapter backs the hot-keyword grid and searchItemAdapterhistory backs the history
     * grid. Both are filled only by the two GET callbacks.
     */
    SearchItemAdapter searchItemAdapter, searchItemAdapterhistory;
    BbsfListAdapter bbsfListAdapter;
    /**
     * Each pair holds the latest page as returned (fInstructorModels, contentListModel) and
     * everything loaded since the last refresh (the "all" lists). The adapters are always given
     * the "all" list.
     */
    List<FInstructorModel> fInstructorModels = new ArrayList<>();
    List<FInstructorModel> fInstructorModelsall = new ArrayList<>();
    List<NewContentListBean> contentListModel = new ArrayList<>();
    List<NewContentListBean> contentListModelAll = new ArrayList<>();
    SearchJTJLAdapter adapter;
    private ArticleListAdapter adapter_article;
    /**
     * 1-based page number sent with every search request, shared by all three search types. A new
     * search resets it to 1 and a pull-up adds one. Failed page loads in the bbsf and course
     * searches take it back.
     */
    private int index = 1;
    /**
     * Created only for the "home" type, and used only by searchArticle.
     */
    private List<HomeRecommendModel> list_article, list_article_all;

    @Override
    protected int getContentViewId() {
        return R.layout.common_search_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        // Every branch calls equals on the extra, so "type" must never be null. Only one of
        // bbsfListAdapter and adapter is ever created, and the list's click listener uses that to
        // tell the module apart. "home" creates neither: it shows recyclerView and hides the swipe
        // layout, so paging never applies to articles.
        if (getIntent().getStringExtra("type").equals("bbsf")) {
            bbsfListAdapter = new BbsfListAdapter(this);
            listContent.setAdapter(bbsfListAdapter);
        } else if (getIntent().getStringExtra("type").equals("jtjl")) {
            adapter = new SearchJTJLAdapter(this);
            listContent.setAdapter(adapter);
        } else if (getIntent().getStringExtra("type").equals("home")) {
            recyclerView.setVisibility(View.VISIBLE);
            swipyrefreshlayout.setVisibility(View.GONE);
            list_article = new ArrayList<>();
            list_article_all = new ArrayList<>();
        }
        // Both requests deliver their results into searchItemAdapter and searchItemAdapterhistory,
        // which are only created on the lines below. Their callbacks must therefore run after
        // initCreat has returned.
        getHotListContent();
        getHistoryListContent();
        searchItemAdapter = new SearchItemAdapter(this);
        searchItemAdapterhistory = new SearchItemAdapter(this);
        gridview.setAdapter(searchItemAdapter);
        gridHistory.setAdapter(searchItemAdapterhistory);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a hot keyword searches it as a fresh first load. "jtjl" and any other
                // type fall through to the course search. index is reset so the first page is
                // requested.
                String searchtext = searchItemAdapter.getItem(position);
                index = 1;
                etSearch.setText(searchtext);
                if (getIntent().getStringExtra("type").equals("bbsf")) {
                    getPostSerachBbsf(searchtext, true);
                } else if (getIntent().getStringExtra("type").equals("home")) {
                    searchArticle(searchtext, true);
                } else {
                    getPostSerach(searchtext, true);
                }
            }
        });
        // Same flow as the hot grid, using a keyword from the user's history.
        gridHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String searchtext = searchItemAdapterhistory.getItem(position);
                index = 1;
                etSearch.setText(searchtext);
                if (getIntent().getStringExtra("type").equals("bbsf")) {
                    getPostSerachBbsf(searchtext, true);
                } else if (getIntent().getStringExtra("type").equals("home")) {
                    searchArticle(searchtext, true);
                } else {
                    getPostSerach(searchtext, true);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box shows the hot and history panel again and hides the list
                // results. Other edits do nothing, so a search only starts from an explicit
                // action.
                if (s.toString().equals("")) {
                    linearTop.setVisibility(View.VISIBLE);
                    listContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    index = 1;
                    if (getIntent().getStringExtra("type").equals("bbsf")) {
                        getPostSerachBbsf(etSearch.getText().toString(), true);
                    } else if (getIntent().getStringExtra("type").equals("home")) {
                        searchArticle(etSearch.getText().toString(), true);
                    } else {
                        getPostSerach(etSearch.getText().toString(), true);
                    }

                    return true;
                }
                return false;
            }
        });

        listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-null adapter means the "jtjl" module. Course type 2 opens the play detail
                // screen with the course id. Type 3 opens OtherDataActivity with the model. Any
                // other type does nothing.
                if (adapter != null) {
                    FInstructorModel fInstructorModel = adapter.getItem(position);
                    if (fInstructorModel.getCoursesType() == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("FInstructorModel", fInstructorModel);
                        intent.putExtra("contentid", fInstructorModel.getCourses_id());
                        intent.setClass(CommentSearchActivity.this, PlayDetailInfoActivity.class);
                        startActivity(intent);
                    } else if (fInstructorModel.getCoursesType() == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("FInstructorModel", fInstructorModel);
                        intent.setClass(CommentSearchActivity.this, OtherDataActivity.class);
                        startActivity(intent);
                    }
                }
                // A non-null bbsfListAdapter means the "bbsf" module. The tapped item's content
                // id, summary, image path and title are passed to DrawingInfoActivity.
                if (bbsfListAdapter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("aId", bbsfListAdapter.getItem(position).getContent_id());
                    intent.putExtra("content", bbsfListAdapter.getItem(position).getSummarize());
                    intent.putExtra("path", bbsfListAdapter.getItem(position).getImage().getPath());
                    intent.putExtra("title", bbsfListAdapter.getItem(position).getTitle());
                    intent.setClass(ct, DrawingInfoActivity.class);
                    startActivity(intent);
                }
            }
        });

        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top reloads page 1. A pull from the bottom asks for the next
                // page and appends it. For example, after the first load index is 1, a pull-up
                // requests page 2, and a failure puts index back to 1. "home" never gets here,
                // because its swipe layout is hidden.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    index = 1;
                    if (getIntent().getStringExtra("type").equals("bbsf")) {
                        getPostSerachBbsf(etSearch.getText().toString(), true);
                    } else {
                        getPostSerach(etSearch.getText().toString(), true);
                    }
                } else {
                    index++;
                    if (getIntent().getStringExtra("type").equals("bbsf")) {
                        getPostSerachBbsf(etSearch.getText().toString(), false);
                    } else {
                        getPostSerach(etSearch.getText().toString(), false);
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's past keywords for this module. moduleType is 1 for "bbsf", 2 for "jtjl"
     * and 0 for "home"; any other type sends only userId. The result goes to the history grid.
     */
    private void getHistoryListContent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(getUserIds()));
        if (getIntent().getStringExtra("type").equals("bbsf")) {
            map.put("moduleType", String.valueOf(1));
        } else if (getIntent().getStringExtra("type").equals("jtjl")) {
            map.put("moduleType", String.valueOf(2));
        } else if (getIntent().getStringExtra("type").equals("home")) {
            map.put("moduleType", String.valueOf(0));
        }

        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/SearchApi/MySearchHistory", map), new ChildResponseCallback<LzyResponse<List<String>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<String>> result) {
                WaitingUtil.getInstance().diss();
                List<String> history = result.Data;
                setViewListHistory(history);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                WaitingUtil.getInstance().diss();
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });
    }

    private void setViewListHistory(List<String> history) {
        searchItemAdapterhistory.setData(history);
    }

    /**
     * Posts a JSON search for content: keyword, page (index, 10 per page), userId and searchtype
     * 1.
     */
    private void getPostSerachBbsf(String keyword, boolean isRefresh) {
        WaitingUtil.getInstance().show(this);
        HashMap<String, String> map = new HashMap<>();
        CommonSearchModel commonSearchModel = new CommonSearchModel();
        commonSearchModel.setKeyword(keyword);
        commonSearchModel.setPage(new CommonSearchModel.PageBean(index, 10));
        commonSearchModel.setUserId("" + getUserIds());
        commonSearchModel.setSearchtype(1);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/SearchApi/Search"), BaseUtil.getJsonBody(commonSearchModel), new ChildResponseCallback<LzyResponse<List<NewContentListBean>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<NewContentListBean>> result) {
                swipyrefreshlayout.setRefreshing(false);
                WaitingUtil.getInstance().diss();
                // A refresh replaces the accumulated list with this page. An empty first page
                // still clears the list and shows the "no more" toast. For example, pages of 10
                // and then 4 items leave 14 entries in contentListModelAll.
                if (isRefresh) {
                    contentListModelAll.clear();
                    contentListModel = result.Data;
                    contentListModelAll.addAll(contentListModel);
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                    }
                } else {
                    // An empty appended page returns early, so the list shown stays as it was.
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                        return;
                    }
                    contentListModelAll.addAll(result.Data);
                }
                // The keyword panel is swapped for the result list only after a successful
                // response, so failures leave the current view in place.
                listContent.setVisibility(View.VISIBLE);
                linearTop.setVisibility(View.GONE);
                bbsfListAdapter.setData(contentListModelAll);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                swipyrefreshlayout.setRefreshing(false);
                // A failed append undoes the index++ from the pull-up, so the next pull-up asks
                // for the same page again. A failed refresh leaves index at 1.
                if (!isRefresh) index--;
                WaitingUtil.getInstance().diss();
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                swipyrefreshlayout.setRefreshing(false);
                if (!isRefresh) index--;
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });

    }

    /**
     * Posts the same search request with searchtype 0, for the "home" module. Results are shown in
     * recyclerView, not listContent.
     */
    private void searchArticle(String keyword, final boolean isRefresh) {
        WaitingUtil.getInstance().show(this);
        CommonSearchModel commonSearchModel = new CommonSearchModel();
        commonSearchModel.setKeyword(keyword);
        commonSearchModel.setPage(new CommonSearchModel.PageBean(index, 10));
        commonSearchModel.setUserId("" + getUserIds());
        commonSearchModel.setSearchtype(0);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/SearchApi/Search"), BaseUtil.getJsonBody(commonSearchModel), new ChildResponseCallback<LzyResponse<List<HomeRecommendModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<HomeRecommendModel>> result) {
                swipyrefreshlayout.setRefreshing(false);
                WaitingUtil.getInstance().diss();
                // Same accumulation rule as the other searches: a refresh replaces
                // list_article_all, and an empty appended page returns before the view changes.
                if (isRefresh) {
                    list_article_all.clear();
                    list_article = result.Data;
                    list_article_all.addAll(list_article);
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                    }
                } else {
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                        return;
                    }
                    list_article_all.addAll(result.Data);
                }
                // Only linearTop is hidden here; listContent is untouched because "home" results
                // live in recyclerView.
                linearTop.setVisibility(View.GONE);
                // 点击条目由 ArticleListAdapter 自己打开文章详情；搜索结果一次给全，不再翻页
                adapter_article = new ArticleListAdapter(ct, recyclerView, list_article_all, false) {
                    @Override
                    public void onLoadMore() {
                    }
                };
                // Each successful response builds a new ArticleListAdapter and layout manager,
                // rather than updating the previous adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                recyclerView.setAdapter(adapter_article);
            }

            // These error paths neither stop the refresh indicator nor touch index, because
            // article search is not driven by the hidden swipe layout.
            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                WaitingUtil.getInstance().diss();
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });

    }

    /**
     * Posts the course search with searchtype 2. It is used for "jtjl" and for any type other than
     * "bbsf" and "home".
     */
    private void getPostSerach(String keyword, final boolean isRefresh) {
        WaitingUtil.getInstance().show(this);
        HashMap<String, String> map = new HashMap<>();
        CommonSearchModel commonSearchModel = new CommonSearchModel();
        commonSearchModel.setKeyword(keyword);
        commonSearchModel.setPage(new CommonSearchModel.PageBean(index, 10));
        commonSearchModel.setUserId("" + getUserIds());
        commonSearchModel.setSearchtype(2);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/SearchApi/Search"), BaseUtil.getJsonBody(commonSearchModel), new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> result) {
                swipyrefreshlayout.setRefreshing(false);
                WaitingUtil.getInstance().diss();
                if (isRefresh) {
                    fInstructorModelsall.clear();
                    fInstructorModels = result.Data;
                    fInstructorModelsall.addAll(fInstructorModels);
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                    }
                } else {
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                        return;
                    }
                    fInstructorModelsall.addAll(result.Data);
                }
                listContent.setVisibility(View.VISIBLE);
                linearTop.setVisibility(View.GONE);
                // Relies on adapter, which initCreat creates only for the "jtjl" type.
                adapter.setData(fInstructorModelsall);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                swipyrefreshlayout.setRefreshing(false);
                // As in the content search, a failed pull-up gives back the page number it took,
                // so retrying loads the same page.
                if (!isRefresh) index--;
                WaitingUtil.getInstance().diss();
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                swipyrefreshlayout.setRefreshing(false);
                if (!isRefresh) index--;
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });

    }

    /**
     * Fetches the hot keywords for this module, using the same moduleType mapping as the history
     * request but without userId. The result fills the upper grid.
     */
    private void getHotListContent() {
        HashMap<String, String> map = new HashMap<>();
        if (getIntent().getStringExtra("type").equals("bbsf")) {
            map.put("moduleType", String.valueOf(1));
        } else if (getIntent().getStringExtra("type").equals("jtjl")) {
            map.put("moduleType", String.valueOf(2));
        } else if (getIntent().getStringExtra("type").equals("home")) {
            map.put("moduleType", String.valueOf(0));
        }
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/SearchApi/HotSearch", map), new ChildResponseCallback<LzyResponse<List<String>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<String>> result) {
                WaitingUtil.getInstance().diss();
                List<String> hotlist = result.Data;
                setViewList(hotlist);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                WaitingUtil.getInstance().diss();
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });
    }

    private void setViewList(List<String> hotlist) {
        searchItemAdapter.setData(hotlist);
    }


    /**
     * The cancel text closes the search screen.
     */
    @OnClick(R.id.tv_cancle)
    public void onViewClicked() {
        finish();
    }
}
