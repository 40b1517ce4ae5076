/*
 * Lists the current user's family member entries from the GetFamilyMember endpoint and opens an
 * invitation screen for the one tapped. initCreat triggers the first load. onRestart reloads only
 * when the "familyRefersh" flag in SPUtils is true, and clears the flag first. A successful load
 * marks the entry belonging to the current user, builds a fresh adapter and hides the add panel;
 * an empty result shows that panel instead. Both buttons close this screen, then either open the
 * baby editor or switch the main screen's pager.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.adapter.ChoiseFamilyAdaper;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.AppManager;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FamilyMemberModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择家庭
 */
public class ChoiseFamilyActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_add)
    LinearLayout lin_add;
    private ChoiseFamilyAdaper adaper;
    /**
     * Rebuilt on every load; item clicks read from it by position, so its order must match the
     * adapter's data.
     */
    private List<FamilyMemberModel> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choise_family;
    }

    @Override
    public void initCreat() {
        GetFamilyMember();
    }

    @Override
    protected String setBarTitle() {
        return "选择家庭";
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (SPUtils.getInstance().getBoolean("familyRefersh")){
            // Clearing the flag before reloading gives one request per time the flag is set, even
            // if the user leaves and returns again.
            SPUtils.getInstance().put("familyRefersh",false);
            GetFamilyMember();
        }
    }

    @OnClick({R.id.tv_addbaby, R.id.tv_active})
    public void onClick(View view) {
        // finish() does not end this method, so the branch below still runs: each button both
        // closes this screen and performs its action.
        finish();
        switch (view.getId()) {
            //添加宝贝
            case R.id.tv_addbaby:
                enterActivity(NewBabyEditActivity.class);
                break;
            //浏览动态
            case R.id.tv_active:
                // Also closes NewBabyActivity, then shows page 2 of the main pager;
                // MainActivity.mainActivity must be set when this runs.
                AppManager.getAppManager().finishActivity(NewBabyActivity.class);
                MainActivity.mainActivity.viewPager.setCurrentItem(2);
                break;
        }
    }

    private void GetFamilyMember() {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct)
                .get(BaseUtil.getUrL("api/FamilyApi/GetFamilyMember") + "?userId=" + getUserIds(), new ChildResponseCallback<LzyResponse<List<FamilyMemberModel>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<FamilyMemberModel>> result) {
                        WaitingUtil.getInstance().diss();
                        list = new ArrayList<>();
                        // Example: three returned entries hide lin_add and put three models in the
                        // list; zero entries leave the list empty and show lin_add instead.
                        if (result.Data.size() > 0) {
                            lin_add.setVisibility(View.GONE);
                            for (FamilyMemberModel memberModel : result.Data) {
                                // Only the entry whose user id equals getUserIds() gets isMe set;
                                // the others keep their default.
                                if (memberModel.getUserId() == getUserIds()) {
                                    memberModel.isMe = true;
                                }
                                list.add(memberModel);
                            }
                            adaper = new ChoiseFamilyAdaper(ct, list);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                            recyclerView.setAdapter(adaper);
                            adaper.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int i) {
                                    // The tapped model is passed whole, as a Serializable extra
                                    // named "item", to InvitationFamilyActivity.
                                    startActivity(new Intent(ct, InvitationFamilyActivity.class).putExtra("item", (Serializable) list.get(i)));
                                }
                            });
                        } else {
                            lin_add.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFilure(String e) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(e);
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel baseModel) {
                        // After the base handling, the server's message text is shown as a toast.
                        super.onError(msg, baseModel);
                        BamToast.show(msg.message);
                    }
                });

    }
}
