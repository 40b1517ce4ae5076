/*
 * Shows the user's collected items, grouped by type in the GetPersonalCollect reply, in a list
 * under a two-way segment control. getCollects loads every group in one request, fills list from
 * the group at selectTypeIndex and wires the segment to swap in another group from that reply.
 * allCheck and getDC then act on the items currently in list, so marking and collecting checked
 * items covers only the visible group.
 */
package com.norritra.greenlightpi.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.recyclerview.MyCollectAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.MyCollectBean;
import com.norritra.greenlightpi.model.MyCollectModel;
import com.norritra.greenlightpi.model.SendDCModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.SegmentView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.segment)
    SegmentView  segment;

    /**
     * Held as a plain RecyclerView.Adapter, since only notifyDataSetChanged is called on it.
     */
    public RecyclerView.Adapter      mAdapter;
    private List<MyCollectBean> list = new ArrayList<>();
    /**
     * The selected segment; it survives reloads so a new reply opens on the same group.
     */
    private int                      selectTypeIndex;


    @Override
    protected int getContentView() {
        return R.layout.fragment_my_collect;
    }

    @Override
    protected void initCreat() {
        selectTypeIndex = 0;
        mAdapter=new MyCollectAdapter(ct, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        getCollects();
    }

    public void getCollects() {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/GetPersonalCollect?userId=" + getUserIds()), new ChildResponseCallback<LzyResponse<List<MyCollectModel>>>() {
            @Override
            public void onSucess(final LzyResponse<List<MyCollectModel>> result) {
                WaitingUtil.getInstance().diss();
                list.clear();
                // Needs a group at selectTypeIndex and, for the titles, at least two groups in the
                // reply.
                list.addAll(result.Data.get(selectTypeIndex).getCollectList());
                mAdapter.notifyDataSetChanged();

                segment.setSegmentTitles(result.Data.get(0).getTypeName(), result.Data.get(1).getTypeName());
                // Switching segments reuses this reply's data, and no request is made.
                segment.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
                    @Override
                    public void onSegmentViewClick(View view, int position) {
                        selectTypeIndex = position;
                        list.clear();
                        list.addAll(result.Data.get(position).getCollectList());
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                WaitingUtil.getInstance().diss();
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }

    public void allCheck(boolean isCheck) {
        for (MyCollectBean b : list) {
            b.isCheck = isCheck;
        }
        // Marks or unmarks every item of the visible group, then redraws the whole list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the checked items of the visible group into request models carrying id, module type
     * and user id; returns an empty list when none are checked.
     */
    public List<SendDCModel> getDC() {
        List<SendDCModel> models = new ArrayList<>();
        for (MyCollectBean b : list) {
            if (b.isCheck) {
                SendDCModel md = new SendDCModel();
                md.setId(b.getId());
                md.setTypeName(b.getModularType());
                md.setUserId(getUserIds());
                models.add(md);
            }
        }
        return models;
    }
}
