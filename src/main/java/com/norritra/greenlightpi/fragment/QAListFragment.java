/*
 * Lists question-and-answer items in a paged RecyclerView under a header showing the user's avatar
 * and name. Swipe-to-refresh reloads from page 1, and the adapter's load-more fetches the next
 * page. reload and loadMore only set mPageIndex and call getQAList. The callbacks of getQAList
 * merge results into the shared list and roll the page index back on failure. A static weak
 * reference exposes the resumed instance until it is destroyed.
 */
package com.norritra.greenlightpi.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MyAnswerActivity;
import com.norritra.greenlightpi.adapter.QAListAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.QAListModel;
import com.norritra.greenlightpi.presenter.HomepagePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.HeaderOrFooterViewHolder;

public class QAListFragment extends BaseFragment {

    @BindView(R.id.refersh)
    SwipeRefreshLayout refersh;
    @BindView(R.id.rv_qa)
    RecyclerView        rv_qa;
    @BindView(R.id.page_loading)
    View                page_loading;

    private QAListAdapter adapter;

    private MyHeaderViewHolder mHeaderViewHolder;

    /**
     * Weak, so holding it does not keep the fragment from being collected. It is set on each
     * resume and cleared in onDestroy.
     */
    public static WeakReference<QAListFragment> qaListFragment;

    /**
     * Backing list shared with the adapter. getQAList clears it for page 1 and appends later
     * pages.
     */
    private List<QAListModel> list = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_qa_list;
    }

    @Override
    protected void initCreat() {
        rv_qa.setLayoutManager(new LinearLayoutManager(ct));
        rv_qa.setAdapter(adapter = new QAListAdapter(ct, rv_qa, list) {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Kept in a field so updateHeaderImg can refresh the header later.
        adapter.addHeader(mHeaderViewHolder = new MyHeaderViewHolder(rv_qa));

        refersh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    @Override
    public void onResume() {
        qaListFragment=new WeakReference<QAListFragment>(this);
        super.onResume();
    }

    @Override
    public void loadData() {
        super.loadData();
        reload();
    }

    private void reload() {
        // Resetting to page 1 makes the success callback clear the list before adding results.
        mPageIndex = 1;
        refersh.setRefreshing(true);
        getQAList();
    }

    private void loadMore() {
        // Incremented before the request. The error paths undo this, so the next load-more asks
        // for the same page again.
        mPageIndex++;
        getQAList();
    }

    private int mPageIndex = 1, mPageSize = 10;

    private class MyHeaderViewHolder extends HeaderOrFooterViewHolder {

        /**
         * Field initializers run after the super constructor has inflated item_qa_top, so these
         * lookups find the header views before the constructor body attaches the click listener.
         */
        ImageView img_head = (ImageView) $(R.id.img_head);
        TextView  tv_name  = (TextView) $(R.id.tv_name);
        View      tv_my_answer  = $(R.id.tv_my_answer);

        public MyHeaderViewHolder(@NonNull ViewGroup view) {
            super(view, R.layout.item_qa_top);
            tv_my_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterActivity(MyAnswerActivity.class);
                }
            });
        }

        @Override protected void refreshViews() {
            // An empty stored header falls back to a default image chosen by the user's sex.
            if (Sp.getUserHeader().equals("")) {
                BaseUtil.changeHeaderDefaul(img_head, Sp.getUserSex());
            } else {
                XUtilsImageUtils.display(img_head, Sp.getUserHeader(), true);
            }
            tv_name.setText(Sp.getUserName());
        }
    }

    public void updateHeaderImg(){
        if (null!=mHeaderViewHolder){
            mHeaderViewHolder.refreshViews();
        }
    }

    public void getQAList() {
        HomepagePresenter.getQAList(0, mPageIndex, mPageSize,
                new ChildResponseCallback<LzyResponse<List<QAListModel>>>() {
                    @Override public void onSucess(LzyResponse<List<QAListModel>> msg) {
                        refersh.setRefreshing(false);
                        page_loading.setVisibility(View.GONE);
                        if (mPageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(msg.Data);
                        // More pages are signalled only when a full page came back, and the second
                        // flag reports whether anything is listed. Example: with mPageSize 10, a
                        // page of 7 items stops further load-more.
                        adapter.setLoadMoreCompleted(msg.Data.size() == mPageSize, list.size() > 0);
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel baseDataModel) {
                        super.onError(msg, baseDataModel);
                        refersh.setRefreshing(false);
                        // Page 1 is never rolled back. A later page is decremented, so a retry
                        // fetches the page that failed.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        adapter.setLoadMoreFailed();
                        BamToast.show(msg.message);
                    }

                    @Override public void onFilure(String error) {
                        refersh.setRefreshing(false);
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        adapter.setLoadMoreFailed();
                        BamToast.show(error);
                    }
                });
    }

    @Override public void onDestroy() {
        qaListFragment=null;
        super.onDestroy();
    }
}
