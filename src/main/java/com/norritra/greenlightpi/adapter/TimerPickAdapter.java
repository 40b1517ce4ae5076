/*
 * Shows each bookable time period as a "start-end" chip and styles it from the bean's isCheck
 * flag. The adapter only reads the flag, so the list must be refreshed after it changes for the
 * new style to appear.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.AppointmentPeriodModelsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 预约时间段
 */

public class TimerPickAdapter extends BaseQuickAdapter<AppointmentPeriodModelsBean> {
    private Context ct;

    public TimerPickAdapter(Context ct, List<AppointmentPeriodModelsBean> data) {
        super(R.layout.item_select_time,data);
        this.ct=ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentPeriodModelsBean item) {
        // For example, stime "9:00" and etime "10:00" render as "9:00-10:00".
        helper.setText(R.id.tv_time,item.getStime()+"-"+item.getEtime());
        // Both text color and background are set in each branch, so a recycled chip never keeps
        // the other state's look.
        if(item.isCheck){//已选
            helper.setTextColor(R.id.tv_time,ContextCompat.getColor(ct,R.color.white));
            helper.setBackgroundRes(R.id.tv_time,R.drawable.shape_select_time);
        }else{
            helper.setTextColor(R.id.tv_time,ContextCompat.getColor(ct,R.color.tv_333));
            helper.setBackgroundRes(R.id.tv_time,R.drawable.shape_noselect_time);
        }
    }
}
