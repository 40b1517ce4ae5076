/*
 * Lists parking-box usage records, showing the box name, the date of its first use log and that
 * log's duration as hours and minutes. Tapping a row swaps the screens: it finishes the open
 * MyParkUseActivity, starts a new one with the full list held by MoreParkActivity and the tapped
 * box id, then finishes MoreParkActivity. Both activities must have set their static instance
 * fields before any tap.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.MoreParkActivity;
import com.norritra.greenlightpi.activity.newactive.MyParkUseActivity;
import com.norritra.greenlightpi.model.ParkUseModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class MoreParkAdapter extends BaseQuickAdapter<ParkUseModel> {

    private Context context;

    public MoreParkAdapter(Context context, List<ParkUseModel> list) {
        super(R.layout.item_more_park, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ParkUseModel item) {
        helper.setText(R.id.tv_title, item.getBoxName());
        // Each item must carry at least one use log; only the first one is shown.
        helper.setText(R.id.tv_date, item.getUseLogModels().get(0).getDate());
        long useTime = item.getUseLogModels().get(0).getUseTime() * 1000;
        // GMT so the duration is not shifted by the device time zone
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String timeHour = format.format(useTime);
        String[] timeHourArr = timeHour.split(":");
        // Example: a use time of 5400 becomes 5,400,000 ms, formats as 01:30 and shows as 1小时30分钟;
        // Integer.valueOf drops the leading zero.
        helper.setText(R.id.tv_use_time, Integer.valueOf(timeHourArr[0]) + "小时" + Integer.valueOf(timeHourArr[1]) + "分钟");
        helper.setOnClickListener(R.id.lin_big, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyParkUseActivity.myParkUseActivity.finish();
                context.startActivity(new Intent(context, MyParkUseActivity.class)
                        .putExtra("listAll", (Serializable) MoreParkActivity.moreParkActivity.listAll)
                        .putExtra("getBoxId", item.getBoxId())
                );
                MoreParkActivity.moreParkActivity.finish();

            }
        });
    }
}
