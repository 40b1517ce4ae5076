/*
 * Lets the family owner select other members and remove them. initCreat builds the selectable list
 * from the passed FamilyMemberModel and leaves out the current user, so the owner cannot select
 * themself. Each tap toggles a member's isCheck flag, rebuilds listUsers from every checked
 * member, and updates the remove button's visibility and count. quitFamily posts listUsers to the
 * QuitFamily endpoint; on success it sets the "familyRefersh" preference flag, which
 * InvitationFamilyActivity checks on restart to close itself, and finishes.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ManagerUserAdapter;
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
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerFamilyActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    private ManagerUserAdapter adapter;
    private FamilyMemberModel item;
    /**
     * Members offered for selection; the current user is never in it.
     */
    private List<FamilyMembersBean> list;
    /**
     * Ids of the checked members, recomputed from list after each tap rather than updated one by
     * one.
     */
    private List<Integer> listUsers;

    @Override
    protected String setBarTitle() {
        return "管理家人";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_manager_family;
    }

    @Override
    public void initCreat() {
        list = new ArrayList<>();
        listUsers = new ArrayList<>();
        item = (FamilyMemberModel) getIntent().getSerializableExtra("item");
        for (FamilyMembersBean bean : item.getFamilyMembers()) {
            if (bean.getUserId() != getUserIds()) {
                list.add(bean);
            }
        }
        adapter = new ManagerUserAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Clearing and rescanning every row keeps listUsers in step with the isCheck
                // flags. For example, checking A then B gives [A, B]; unchecking A then gives [B].
                listUsers.clear();
                // isCheck is stored on the member bean itself, which is the same object held
                // inside item.
                list.get(i).isCheck = !list.get(i).isCheck;
                adapter.notifyDataSetChanged();
                for (FamilyMembersBean bean : list) {
                    if (bean.isCheck) {
                        listUsers.add(bean.getUserId());
                    }
                }
                // The button is hidden when nothing is selected, so quitFamily is reached only
                // with at least one id.
                tv_remove.setVisibility(listUsers.size() > 0 ? View.VISIBLE : View.GONE);
                tv_remove.setText("移除此家人（" + listUsers.size() + "）");
            }
        });
    }

    @OnClick(R.id.tv_remove)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_remove:
                quitFamily();
                break;
        }
    }

    private void quitFamily() {
        WaitingUtil.getInstance().show(ct);
        HashMap map = new HashMap();
        map.put("userId", getUserIds());
        // userId identifies who is asking, while quitUserIds lists the members being removed.
        map.put("quitUserIds", listUsers);
        map.put("familyId", item.getFamilyId());
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/FamilyApi/QuitFamily"), BaseUtil.getJsonBody(map),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        SPUtils.getInstance().put("familyRefersh", true);
                        finish();
                    }

                    @Override
                    public void onError(MsgModel model, BaseDataModel dataModel) {
                        super.onError(model, dataModel);
                        BamToast.show(model.message);
                    }

                    @Override
                    public void onFilure(String msg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg);
                    }
                });
    }
}
