/*
 * Loads the current user's transaction records from the server and shows them either in a list or
 * in an empty-state view. initCreat calls getRecord. getRecord shows the waiting indicator,
 * requests the records with the user id in the query, and hides the indicator on every outcome.
 */
package com.norritra.greenlightpi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.DealRecordAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.DealRecordModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.List;

public class DealRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    private  DealRecordAdapter adapter;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_deal_record;
    }

    @Override
    protected String setBarTitle() {
        return "交易记录";
    }

    @Override
    public void initCreat() {
        getRecord();
    }

    /**
     * Public and self-contained, so calling it again fetches the records again and replaces the
     * adapter with a new one built from the new data.
     */
    public  void getRecord(){
        WaitingUtil.getInstance().show(ct);
        HttpLoader
            .getInstance(ct)
            .get(BaseUtil.getUrL("api/PersonalCenterApi/GetOrderRecord?userId="+getUserIds()),
                 new ChildResponseCallback<LzyResponse<List<DealRecordModel>>>() {
                     @Override
                     public void onSucess(LzyResponse<List<DealRecordModel>> response) {
                         WaitingUtil.getInstance().diss();
                         // An empty result shows lin_none and hides the RecyclerView; both
                         // visibilities are always set together, so a later call can switch back.
                         if (response.Data.size() == 0) {
                             lin_none.setVisibility(View.VISIBLE);
                             recyclerView.setVisibility(View.GONE);
                         }
                         else {
                             lin_none.setVisibility(View.GONE);
                             recyclerView.setVisibility(View.VISIBLE);
                             adapter = new DealRecordAdapter(response.Data);
                             // The layout manager is set only in the non-empty branch, just before
                             // the adapter is attached.
                             recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                             recyclerView.setAdapter(adapter);

                         }
                     }

                     @Override
                     public void onError(MsgModel msg, BaseDataModel data) {
                         // On error the views keep whatever they were showing; only the indicator
                         // is dismissed and the server message is shown.
                         super.onError(msg, data);
                         WaitingUtil.getInstance().diss();
                         BamToast.show(msg.message);
                     }

                     @Override
                     public void onFilure(String s) {
                         WaitingUtil.getInstance().diss();
                         BamToast.show(s);
                     }
                 });
    }
}
