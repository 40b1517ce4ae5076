/*
 * Binds parking-box usage records to item_main_type0 rows, showing the first use log's duration as
 * separate hour and minute numbers, along with its date and the box name.
 */
package com.norritra.greenlightpi.adapter;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.ParkUseModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class NewMian0Adapter extends BaseQuickAdapter<ParkUseModel> {
    public NewMian0Adapter(List<ParkUseModel> list) {
        super(R.layout.item_main_type0, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkUseModel item) {
        // Each item must have at least one use log; the value is multiplied by 1000 to give
        // milliseconds for the formatter.
        long useTime = item.getUseLogModels().get(0).getUseTime() * 1000;
        // GMT so the duration is not shifted by the device time zone
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String timeHour = format.format(useTime);
        String[] timeHourArr = timeHour.split(":");
        // Example: 9000 formats as 02:30 in GMT, so the hour view shows 2 and the minute view
        // shows 30.
        helper.setText(R.id.tv_use_time_h, Integer.valueOf(timeHourArr[0]) + "");
        helper.setText(R.id.tv_use_time_m, Integer.valueOf(timeHourArr[1]) + "");
        helper.setText(R.id.tv_date, item.getUseLogModels().get(0).getDate());
        helper.setText(R.id.tv_use_title, item.getBoxName());
    }
}
