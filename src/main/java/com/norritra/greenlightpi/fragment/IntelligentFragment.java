/*
 * Shows a paged list of detection content for one baby, with a header row that opens
 * ReserveCheckActivity for the same baby. loadData sets up the header and adapter, fetches page 1
 * and installs a two-way pull listener. Pulling from the top reloads page 1, and pulling from the
 * bottom asks for the next page. Pages accumulate in contentListBeansAll, which is handed to
 * GeneAdapter after each successful response. index is the page counter shared by the listener and
 * the request.
 */
package com.norritra.greenlightpi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ReserveCheckActivity;
import com.norritra.greenlightpi.adapter.GeneAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntelligentFragment extends BaseFragment {
    @BindView(R.id.rv_intelligent)
    ListView rvIntelligent;

    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;

    Unbinder unbinder;

    List<GetGeneCheckModel.ContentListBean> contentListBeans = new ArrayList<>();
    List<GetGeneCheckModel.ContentListBean> contentListBeansAll = new ArrayList<>();
    GeneAdapter geneAdapter;

    /**
     * Read from the "babyid" argument in initView; it stays 0 when the fragment has no arguments.
     */
    int babyid;

    /**
     * 1-based page number sent as pageindex; after two bottom pulls, for example, it is 3, which
     * requests the third page of 10 items.
     */
    private int index = 1;

    /**
     * Stores babyid in the arguments bundle, where initView reads it back.
     */
    public static IntelligentFragment newInstance(int babyid) {
        IntelligentFragment intelligentFragment = new IntelligentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("babyid", babyid);
        intelligentFragment.setArguments(bundle);
        return intelligentFragment;
    }


    @Override
    public void setRefresh(SwipeRefreshLayout swipeRefresh) {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(ct, R.color.main_color));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myRefresh();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_intelligent;
    }

    /**
     * When temp is true, the returned page replaces the accumulated list; when false, it is
     * appended. Only the first element of Data is read.
     */
    private void getContentInfo(final boolean temp, int babyid) {
        HashMap<String, String> paramsList = new HashMap<>();
        paramsList.put("babyId", String.valueOf(babyid));
        paramsList.put("pageindex", "" + index);
        paramsList.put("pagesize", "10");
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/DetectionApi/GetDetectionTypeByBabyId", paramsList), new ChildResponseCallback<LzyResponse<List<GetGeneCheckModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<GetGeneCheckModel>> result) {
                // The spinner is stopped before any branch, so it also stops when the early return
                // below fires.
                swipyrefreshlayout.setRefreshing(false);
                WaitingUtil.getInstance().diss();
                if (temp) {
                    contentListBeansAll.clear();
                    contentListBeansAll.addAll(result.Data.get(0).getContentList());
                } else {
                    // An empty next page shows the no-more message and returns before initData,
                    // leaving the displayed list as it was.
                    if (result.Data.get(0).getContentList().size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                        return;
                    }
                    for (int i = 0; i < result.Data.get(0).getContentList().size(); i++) {
                        contentListBeansAll.add(result.Data.get(0).getContentList().get(i));
                    }
                }
                initData(contentListBeansAll);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                super.onError(ms, da);
                swipyrefreshlayout.setRefreshing(false);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                swipyrefreshlayout.setRefreshing(false);
                BamToast.show(errorMsg);
            }
        });
    }

    @Override
    protected void initCreat() {
        myRefresh();
    }

    /**
     * Must run before any response arrives, because initData uses the geneAdapter created here.
     */
    private void initView() {
        if (getArguments() != null) {
            babyid = getArguments().getInt("babyid");
        }
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.genecheck_head, null);
        RelativeLayout rel_genechck = (RelativeLayout) headView.findViewById(R.id.rel_genechck);

        rel_genechck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("babyid", babyid);
                intent.setClass(ct, ReserveCheckActivity.class);
                startActivity(intent);
            }
        });
        // The header is added before setAdapter, which older ListView versions require.
        rvIntelligent.addHeaderView(headView);
        geneAdapter = new GeneAdapter(ct);
        rvIntelligent.setAdapter(geneAdapter);
    }

    @Override
    public void loadData() {
        initView();
        // Resets paging so that a repeated load starts again from page 1.
        index = 1;
        getContentInfo(true, babyid);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                //向下拉为刷新操作,加载数据
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    index = 1;
                    getContentInfo(true, babyid);
                } else {
                    index++;
                    getContentInfo(false, babyid);
                }
            }
        });
    }

    /**
     * The adapter receives the whole accumulated list, not only the latest page.
     */
    private void initData(List<GetGeneCheckModel.ContentListBean> contentListBeans) {
        geneAdapter.setData(contentListBeans);
    }


}
