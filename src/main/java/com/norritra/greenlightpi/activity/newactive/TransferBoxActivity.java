/*
 * Lists family members as transfer targets and opens a confirmation dialog when one is tapped.
 * GetFamilyMember fetches the family groups and keeps the one whose userId matches getUserIds().
 * It copies that group's members, except the current user, into list, which then backs the
 * RecyclerView's adapter. A tapped row opens TransferTipsDialog with that member's relation remark
 * and user id.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.TransferUserAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FamilyMemberModel;
import com.norritra.greenlightpi.model.FamilyMembersBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.dialog.TransferTipsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransferBoxActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_transfer_box;
    }

    @Override
    protected String setBarTitle() {
        return "转移乐园权限";
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<FamilyMembersBean> list;
    private TransferUserAdapter adapter;
    @Override
    public void initCreat() {
        // The list is created before the request so the success callback can add to it. The
        // adapter is later built on this same list.
        list=new ArrayList<>();

        GetFamilyMember();
    }

    /**
     * 获取成员
     */
    private void GetFamilyMember() {
        // The indicator is dismissed in onSucess and onFilure. onError only calls super and shows
        // the message.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/FamilyApi/GetFamilyMember") + "?userId=" + getUserIds(), new ChildResponseCallback<LzyResponse<List<FamilyMemberModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FamilyMemberModel>> response) {
                WaitingUtil.getInstance().diss();
                // Only the group owned by the current user counts, and the loop stops at the first
                // match. For example, owner 5 with members 5, 8 and 9 yields list [8, 9].
                for (FamilyMemberModel model : response.Data) {
                    if (model.getUserId() == getUserIds()) {
                        for (FamilyMembersBean familyMembersBean : model.getFamilyMembers()) {
                            // The current user is left out, so no one can pick themselves.
                            if (familyMembersBean.getUserId()!=getUserIds()){
                                list.add(familyMembersBean);
                            }
                        }
                        break;
                    }
                }
                // With no other members, no adapter or layout manager is set, and the view stays
                // empty.
                if (list.size()>0){
                    adapter=new TransferUserAdapter(list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position indexes the same list the adapter shows, so the dialog gets
                            // that row's remark and user id.
                            new TransferTipsDialog(ct,list.get(position).getRelationRemark(),list.get(position).getUserId()).show();
                        }
                    });
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }


}
