/*
 * Keyword search screen. initCreat hides every area, sets up the keyboard search action and loads
 * the hot keywords, then the history, one after the other. Each keyword becomes a tappable chip in
 * one of two FlowLayouts. A keyboard search or a chip tap sets mKeyword and calls startSearch,
 * which hides the keyword area. Each non-empty sub-result then becomes one SearchFragment page in
 * a ViewPager, with MagicIndicator tabs. The clear-history button empties the local history only
 * after the server call succeeds.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.SearchFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SearchResultData;
import com.norritra.greenlightpi.presenter.SearchPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;
import com.norritra.greenlightpi.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.container_keywords)
    View container_keywords;
    @BindView(R.id.flow_layout_hot_search)
    FlowLayout flow_layout_hot_search;
    @BindView(R.id.flow_layout_history_search)
    FlowLayout flow_layout_history_search;
    @BindView(R.id.container_of_search_result)
    View container_of_search_result;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;

    /**
     * Launch helper for the search screen; it takes no extras.
     */
    public static void startActivity(Context context) {
        enterActivity(context, SearchActivity.class);
    }

    @Override
    public void initCreat() {
        // All three areas start hidden; the keyword area appears once both lists load, and the
        // result area appears when a search succeeds.
        empty_data_view.setVisibility(View.GONE);
        container_of_search_result.setVisibility(View.GONE);
        container_keywords.setVisibility(View.GONE);
        flow_layout_hot_search.removeAllViews();
        flow_layout_history_search.removeAllViews();
        // Returning true for the search action consumes it, and other editor actions fall through
        // to the default handling.
        et_search.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the service exists and some view has focus.
                    if (imm != null && getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    String keyword = et_search.getText().toString().trim();
                    // Whitespace-only input is trimmed to empty and rejected with a toast.
                    if (TextUtils.isEmpty(keyword)) {
                        BamToast.show("搜索内容不能为空");
                        return true;
                    }
                    // 搜索
                    mKeyword = keyword;
                    startSearch();
                    return true;
                }
                return false;
            }
        });
        loadHotSearchAndSeachHistory();
    }

    @OnClick({R.id.btn_clear_search_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_search_history:
                WaitingUtil.getInstance().show(ct);
                SearchPresenter.clearSearchHistory(getUserIds(), new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        mHistorySearchList.clear();
                        // Hot chips are rebuilt too, because the refresh clears both layouts.
                        refreshHotSearchAndHistorySearchViews();
                    }

                    @Override
                    public void onFilure(String message) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(message);
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel data) {
                        super.onError(msgModel, data);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msgModel.message);
                    }
                });
                break;
        }
    }

    /**
     * The waiting dialog opened here spans both requests; it is dismissed when the history request
     * returns or when either request fails.
     */
    private void loadHotSearchAndSeachHistory() {
        WaitingUtil.getInstance().show(ct);
        SearchPresenter.getAllHotSearchList(getUserIds(), new ChildResponseCallback<LzyResponse<List<String>>>() {
            @Override
            public void onSucess(LzyResponse<List<String>> response) {
                // Clearing before addAll makes a reload replace the list instead of appending to
                // it.
                mHotSearchList.clear();
                mHotSearchList.addAll(response.Data);
                // History is asked for only after the hot list succeeds; if the hot request fails,
                // the keyword area stays hidden.
                loadSearchHistory();
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                super.onError(msgModel, data);
                WaitingUtil.getInstance().diss();
                BamToast.show(msgModel.message);
            }
        });
    }

    private void loadSearchHistory() {
        SearchPresenter.getAllHistorySearchList(getUserIds(), new ChildResponseCallback<LzyResponse<List<String>>>() {
            @Override
            public void onSucess(LzyResponse<List<String>> response) {
                // If the activity was destroyed while the request ran, the result is dropped.
                if (SearchActivity.this.isDestroyed()) return;
                WaitingUtil.getInstance().diss();
                mHistorySearchList.clear();
                mHistorySearchList.addAll(response.Data);
                // The keyword area is shown only after both lists have loaded.
                container_keywords.setVisibility(View.VISIBLE);
                refreshHotSearchAndHistorySearchViews();
            }

            @Override
            public void onFilure(String message) {
                if (SearchActivity.this.isDestroyed()) return;
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                if (SearchActivity.this.isDestroyed()) return;
                super.onError(msgModel, data);
                WaitingUtil.getInstance().diss();
                BamToast.show(msgModel.message);
            }
        });
    }

    /**
     * Backing lists for the chips; refreshHotSearchAndHistorySearchViews always redraws from these
     * two lists.
     */
    private List<String> mHotSearchList = new ArrayList<>();
    private List<String> mHistorySearchList = new ArrayList<>();

    /**
     * Both layouts are cleared and rebuilt from scratch. Each chip is added before it is bound
     * with its index and the list size, for example indexes 0 to 2 with size 3 for three hot
     * keywords.
     */
    private void refreshHotSearchAndHistorySearchViews() {
        flow_layout_hot_search.removeAllViews();
        flow_layout_history_search.removeAllViews();
        int index = 0;
        for (String keyword : mHotSearchList) {
            MyKeyworkViewHolder holder = new MyKeyworkViewHolder(flow_layout_hot_search);
            flow_layout_hot_search.addView(holder.itemView);
            holder.onBind(index, keyword, mHotSearchList.size());
            index++;
        }
        index = 0;
        for (String keyword : mHistorySearchList) {
            MyKeyworkViewHolder holder = new MyKeyworkViewHolder(flow_layout_history_search);
            flow_layout_history_search.addView(holder.itemView);
            holder.onBind(index, keyword, mHistorySearchList.size());
            index++;
        }
    }

    /**
     * The last term searched, set by a keyboard search or a chip tap.
     */
    private String mKeyword;
    private SearchResultData mSearchResultData;

    /**
     * The empty view enters its loading state and the keyword area hides; success shows the result
     * area, and any failure shows the empty view's failure state.
     */
    private void startSearch() {
        LogUtil.E("mKeyword111===" + mKeyword);
        empty_data_view.onStartLoad();
        container_keywords.setVisibility(View.GONE);
        WaitingUtil.getInstance().show(ct);
        SearchPresenter.searchAll(getUserIds(), mKeyword, new ChildResponseCallback<LzyResponse<SearchResultData>>() {
            @Override
            public void onSucess(LzyResponse<SearchResultData> response) {
                container_of_search_result.setVisibility(View.VISIBLE);
                WaitingUtil.getInstance().diss();
                mSearchResultData = response.Data;
                refreshViews();
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                empty_data_view.onLoadFailed();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                super.onError(msgModel, data);
                WaitingUtil.getInstance().diss();
                empty_data_view.onLoadFailed();
            }
        });
    }

    private void refreshViews() {
        // Only non-empty sub-results become tabs: a result with three categories, one of them
        // empty, gives two tabs.
        final List<SearchResultData.SearchSubResult> data = mSearchResultData.getAllNotEmptySubResult();
        // No non-empty category: the result area is hidden and the empty-search state is shown.
        if (data.size() == 0) {
            container_of_search_result.setVisibility(View.GONE);
            empty_data_view.onEmptytSearchResult();
            return;
        }
        // Fragments held by the previous adapter are removed in one transaction before new pages
        // are built; an exception from one removal does not stop the others.
        if (view_pager.getAdapter() != null) {
            MyPagerAdapter myAdapter = (MyPagerAdapter) view_pager.getAdapter();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < myAdapter.mFragmentList.size(); i++) {
                try {
                    fragmentTransaction.remove(myAdapter.mFragmentList.get(i));
                } catch (Exception e) {
                }
            }
            fragmentTransaction.commit();
        }
        // commit only schedules the removals, so the new adapter and tabs are built in a runnable
        // posted 50 ms later.
        view_pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置ViewPager
                ArrayList<Fragment> fragmentList = new ArrayList<>();
                List<String> titleList = new ArrayList<>();
                for (SearchResultData.SearchSubResult result : data) {
                    // Fragments and titles are added in the same order, so tab i names page i.
                    fragmentList.add(SearchFragment.newInstance(result, mKeyword));
                    titleList.add(result.title);
                }
                view_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList));


                // 设置MagicIndicator
                CommonNavigator commonNavigator = new CommonNavigator(ct);
                commonNavigator.setAdapter(new MyCommonNavigatorAdapter2(ct, titleList, view_pager));

                magic_indicator.setNavigator(commonNavigator);
                // Binding links the indicator to the pager, so swipes and tab selection stay in
                // step.
                ViewPagerHelper.bind(magic_indicator, view_pager);
            }
        }, 50);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    /**
     * One keyword chip, inflated into the FlowLayout it is made for; it listens for taps on its
     * own text view.
     */
    private class MyKeyworkViewHolder extends BaseRecyclerViewViewHolder<String> implements View.OnClickListener {

        TextView tv_text = (TextView) $(R.id.tv_text);

        public MyKeyworkViewHolder(@NonNull ViewGroup parentView) {
            super(parentView, R.layout.item_search_keyword);
            tv_text.setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            // Shows the keyword this holder was bound to.
            tv_text.setText(item);
        }

        @Override
        public void onClick(View view) {
            // A tap fills the search box with the keyword and searches at once, without the
            // empty-text check the keyboard path makes.
            et_search.setText(item);
            mKeyword = item;
            startSearch();
        }
    }
}
