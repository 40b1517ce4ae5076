/*
 * Lets the user choose which of a set of baby records to keep and sends that choice to the server.
 * initCreat reads the phone number and the candidate list from the launching intent's "bundle"
 * extra, shows them in a RecyclerView, and flips each model's check flag on tap. Pressing continue
 * runs submit. It gathers the checked ids into a SendComfirmModel and posts it as JSON. On success
 * it opens a BandDialog seeded with the phone, the user id and the first chosen nickname. The
 * adapter and submit share one list, so the flags set by taps are what submit reads.
 */
package com.norritra.greenlightpi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ComfirmBabyAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendComfirmModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BandDialog;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComfirmBabyActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView              recyclerView;

    @BindView(R.id.tv_num)
    TextView                  tv_num;

    /**
     * Candidate babies passed in by the caller; the adapter renders this same list, so toggling
     * isCheck on an entry is seen by both the display and submit.
     */
    private List<GetBabyInfoModel> list;

    private ComfirmBabyAdapter adapter;
    private String             phone;
    private BandDialog         confirmDialog;
    /**
     * Nickname of the first checked baby at submit time, handed to the BandDialog; it stays empty
     * until a submit finds a checked entry.
     */
    private String             fbabyName = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comfirm_baby;
    }

    @Override
    public void initCreat() {
        phone = getIntent().getBundleExtra("bundle").getString("phone");
        list = (List<GetBabyInfoModel>) getIntent().getBundleExtra("bundle").getSerializable("GetBabyInfoModel");
        // The limit shown is the number of candidates passed in, e.g. three entries gives "at most
        // 3".
        tv_num.setText("您最多只能保留" + list.size() + "位宝贝的信息");
        adapter = new ComfirmBabyAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the flag on the shared model rather than in adapter state;
                // notifyDataSetChanged then redraws every row so the new check state shows.
                list.get(position).setCheck(!list.get(position).isCheck());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_continue})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_continue) {
            submit();
        }
    }

    private void submit() {
        // Reset on every submit so a repeated press does not carry over the nickname from an
        // earlier selection.
        fbabyName = "";
        List<Integer> list2 = new ArrayList<>();
        for (GetBabyInfoModel model : list) {
            if (model.isCheck() == true) {
                // Only the first checked entry in list order sets the name: with A unchecked and B
                // and C checked, fbabyName becomes B's nickname and the ids sent are [B, C].
                if (fbabyName.equals("")) {
                    fbabyName = model.getNikename();
                }
                list2.add(model.getBaby_id());
            }
        }
        // With nothing checked no request is sent, and the user is prompted to choose at least one
        // baby.
        if (list2.size() == 0) {
            BamToast.show("请至少选择一个宝宝");
            return;
        }
        SendComfirmModel model = new SendComfirmModel();
        model.setUserId(getUserIds());
        model.setBabys(list2);

        HttpLoader
            .getInstance(ct)
            .post(BaseUtil.getUrL("api/PersonalCenterApi/BindConfirmBabys"), BaseUtil.getJsonBody(model),
                  new ChildResponseCallback<LzyResponse>() {
                      @Override
                      public void onSucess(LzyResponse response) {
                          BamToast.show(response.Msg.message);
                          // The dialog gets the user id as a string and the name captured before
                          // the request; both of its buttons only dismiss it.
                          confirmDialog = new BandDialog(ComfirmBabyActivity.this, phone, getUserIds() + "", fbabyName);
                          confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                          confirmDialog.show();
                          confirmDialog.setClicklistener(new BandDialog.ClickListenerInterface() {
                              @Override
                              public void doConfirm() {
                                  confirmDialog.dismiss();
                              }

                              @Override
                              public void doCancel() {
                                  confirmDialog.dismiss();
                              }
                          });
                      }

                      @Override
                      public void onError(MsgModel msg, BaseDataModel data) {
                          super.onError(msg, data);
                          BamToast.show(msg.message);
                      }

                      @Override
                      public void onFilure(String s) {
                          BamToast.show(s);
                      }
                  });

    }

    @Override
    protected String setBarTitle() {
        return "确认宝宝";
    }
}
