/*
 * Lists the appointments handed in through newInstance and lets the user show an appointment's
 * code or cancel it. loadData reads the list from the arguments, builds the adapter and routes row
 * child clicks: lin_show_code opens a ReserveCodeDialog with the appointment number, and tv_cancle
 * opens a confirmation dialog. Confirming posts the user id and appointment number to
 * CancelAppointment. Only on success is the row removed from list and the view redrawn.
 */
package com.norritra.greenlightpi.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ReserveListAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AppointmentsBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.dialog.ReserveCodeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReserverListFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled in loadData from the arguments; cancle reads the appointment number from it by row
     * position and removes the entry on success.
     */
    private List<AppointmentsBean> list;

    @Override
    protected int getContentView() {
        return R.layout.fragment_reserve_list;
    }

    @Override
    protected void initCreat() {
    }

    @Override
    public void loadData() {
        super.loadData();
        // An empty list is the fallback when the fragment was created without arguments.
        list = new ArrayList<>();
        if (getArguments() != null) {
            list = (List<AppointmentsBean>) getArguments().getSerializable("AppointmentsBean");
        }
        LogUtil.E("list===" + list.size());
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        adapter = new ReserveListAdapter(list);
        recyclerView.setAdapter(adapter);
        // position indexes list directly, so list and the adapter's rows must stay in the same
        // order.
        adapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.lin_show_code) {
                new ReserveCodeDialog(ct, list.get(position).getAppoinmentNo()).show();
            } else if (view.getId() == R.id.tv_cancle) {
                cancleReserve(position);
            }
        });
    }

    private ReserveListAdapter adapter;

    /**
     * Stores the list under the key loadData reads; the cast needs a Serializable list such as
     * ArrayList, otherwise it throws ClassCastException.
     */
    public static ReserverListFragment newInstance(List<AppointmentsBean> list) {
        ReserverListFragment fragment = new ReserverListFragment();
        Bundle args = new Bundle();
        args.putSerializable("AppointmentsBean", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks before cancelling: the positive button, labelled with the word for cancel, cancels the
     * appointment at the captured position, and the neutral button only closes the dialog.
     */
    private void cancleReserve(final int position) {
        AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ct);
        builder.setTitle("提示");
        builder.setMessage("是否取消预约？");

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancle(position);
            }
        });
        builder.setNeutralButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Shows the waiting dialog before posting, and each outcome (success, server error, transport
     * failure) dismisses it. On success the entry at the captured position is removed; for
     * example, with three appointments, cancelling position 1 leaves two, and the former position
     * 2 becomes 1.
     */
    private void cancle(final int delateposition) {
        WaitingUtil.getInstance().show(ct);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getUserIds());
        params.put("appointment_no", list.get(delateposition).getAppoinmentNo());
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/BrandApi/CancelAppointment"),
                BaseUtil.getJsonBody(params),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(response.Msg.message);
                        list.remove(delateposition);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(errorMsg);
                    }
                });
    }


}
