/*
 * Renders store activities as cards with author, formatted creation date, title, cover image and a
 * colored status badge. The badge label and shape come from the activity's appointment status
 * code. The whole card is registered for child clicks, so the host decides what a tap opens.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 一家一乐活动
 */

public class YjlxArctiveAdapter extends BaseQuickAdapter<StoreActivityModelsBean> {

    private Context ct;

    public YjlxArctiveAdapter(Context ct, List<StoreActivityModelsBean> data) {
        super(R.layout.item_yjlx_arctive, data);
        this.ct = ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreActivityModelsBean item) {
        // Four known codes each map to a label and a badge shape, and "fullPeople" and "end" share
        // the grey shape. Any other code leaves the label empty and sets no background.
        String status = "";
        if (item.getActivityAppointmentStatusEnum().equals("appointmentIng")) {
            status = "预约中";
            helper.setBackgroundRes(R.id.tv_statue, R.drawable.shape_arctive_green);
        } else if (item.getActivityAppointmentStatusEnum().equals("alreadyAppointment")) {
            status = "已预约";
            helper.setBackgroundRes(R.id.tv_statue, R.drawable.shape_arctive_orgin);
        } else if (item.getActivityAppointmentStatusEnum().equals("fullPeople")) {
            status = "已满人";
            helper.setBackgroundRes(R.id.tv_statue, R.drawable.shape_arctive_grey);
        } else if (item.getActivityAppointmentStatusEnum().equals("end")) {
            status = "已结束";
            helper.setBackgroundRes(R.id.tv_statue, R.drawable.shape_arctive_grey);
        }
        helper.setText(R.id.tv_module, item.getAuthor())
                .setText(R.id.tv_yue, DateTimeUtil.formatDate(item.getCtime()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_statue, status);
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImage().getPath(), 10);
        helper.setOnClickListener(R.id.lin_big, new OnItemChildClickListener());
    }
}
