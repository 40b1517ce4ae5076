/*
 * Lists the user's babies, fetched with a GET request keyed by the current user id. The request
 * runs when the screen is created and again on every restart, and each load replaces the adapter
 * with a new one. Tapping a row opens the edit screen with that baby's record as the extra "bean".
 * The two buttons open the edit screen with no extra, or the family choice screen.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.NewBabyAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewBabyActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NewBabyAdapter adapter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_baby;
    }

    @Override
    protected String setBarTitle() {
        return "宝宝";
    }

    @Override
    public void initCreat() {
        // The waiting dialog is shown only on the first load. Restarts reload without showing it,
        // though the success path still calls dismiss.
        WaitingUtil.getInstance().show(ct);
       getBabys();
    }


    @OnClick({R.id.lin_addbaby, R.id.lin_invatation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_addbaby:
                // Started without an extra, unlike the row tap, which passes the baby under
                // "bean".
                enterActivity(NewBabyEditActivity.class);
                break;
            case R.id.lin_invatation:
                enterActivity(ChoiseFamilyActivity.class);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches on every restart, so the list is rebuilt after returning from the screens
        // opened here.
        getBabys();
    }

    private void getBabys(){
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/FatherStudyApi/GetBabyList")
                + "?userId=" + getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {

            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> response) {
                WaitingUtil.getInstance().diss();
                // Declared final so the click listener below can index into it. A fresh list and
                // adapter are made on each load and replace the previous ones.
                final List<GetBabyInfoModel>list=new ArrayList<>();
                list.addAll(response.Data);
                adapter=new NewBabyAdapter(list);
                recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                recyclerView.setAdapter(adapter);
                // The listener must be set again on every load, because the adapter it belonged to
                // is discarded.
                adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // The position indexes the list captured with this adapter, so it matches
                        // the row that was tapped.
                        startActivity(new Intent(ct,NewBabyEditActivity.class).putExtra("bean",(Serializable) list.get(postion)));
                    }
                });
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);

            }

            @Override
            public void onFilure(String unusualMsg) {
                // On failure the dialog is dismissed here; on success it is dismissed at the start
                // of onSucess.
                WaitingUtil.getInstance().diss();
                BamToast.show(unusualMsg);
            }
        });

    }
}
