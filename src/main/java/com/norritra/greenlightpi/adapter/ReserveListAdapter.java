/*
 * Lists the user's appointments with type, time, store name and address, plus a colored status
 * label chosen from the status string. lin_about is shown only for successful appointments. Taps
 * on the show-code and cancel views go to the adapter's item child click listener.
 */
package com.norritra.greenlightpi.adapter;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.AppointmentsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReserveListAdapter extends BaseQuickAdapter<AppointmentsBean> {

    public ReserveListAdapter(List<AppointmentsBean> data) {
        super(R.layout.item_my_reserve, data);
    }

    @Override protected void convert(BaseViewHolder holder, AppointmentsBean o) {
        holder.setText(R.id.tv_type, o.getTypeName())
                .setText(R.id.tv_time, o.getAppointmentTime())
                .setText(R.id.tv_menu, o.getStoreName())
                .setText(R.id.tv_adress, o.getStoreAddress());

        // getStatusStr() must be non-null. "appointmentIng" is yellow, "appointmentSuccess" is
        // green and shows lin_about, and cancelled, finished and overdue are grey. Any other
        // string matches no branch, so the label text, its background and lin_about keep whatever
        // the row view last showed.
        if (o.getStatusStr().equals("appointmentIng")) {
            holder.setVisible(R.id.lin_about, false);
            holder.setText(R.id.tv_statue, "预约中");
            holder.setBackgroundRes(R.id.tv_statue, R.drawable.shape_reserve_yellow);
        } else if (o.getStatusStr().equals("appointmentSuccess")) {
            holder.setVisible(R.id.lin_about, true);
            holder.setText(R.id.tv_statue, "已预约");
            holder.setBackgroundRes(R.id.tv_statue, R.drawable.shape_reserve_green);
        } else if (o.getStatusStr().equals("appointmentCancel")) {
            holder.setVisible(R.id.lin_about, false);
            holder.setText(R.id.tv_statue, "已取消");
            holder.setBackgroundRes(R.id.tv_statue, R.drawable.shape_reserve_grey);
        } else if (o.getStatusStr().equals("appointmentFinish")) {
            holder.setVisible(R.id.lin_about, false);
            holder.setText(R.id.tv_statue, "已完成");
            holder.setBackgroundRes(R.id.tv_statue, R.drawable.shape_reserve_grey);
        } else if (o.getStatusStr().equals("appointmentOverDue")) {
            holder.setVisible(R.id.lin_about, false);
            holder.setText(R.id.tv_statue, "已逾期");
            holder.setBackgroundRes(R.id.tv_statue, R.drawable.shape_reserve_grey);
        }

        // These are registered on every row whatever its status; the item child click listener
        // receives the tapped view and the row position.
        holder.setOnClickListener(R.id.lin_show_code, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.tv_cancle, new OnItemChildClickListener());
    }


}
