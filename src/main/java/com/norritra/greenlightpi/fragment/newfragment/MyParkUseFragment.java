/*
 * Shows one usage record passed in as a serializable UseLogModelsBean. loadData reads the record
 * from the arguments written by newInstance and turns the use time into an hours-and-minutes label
 * and a share-of-day message. It then fills a RecyclerView with the record's use details through
 * ParkUseAdapter and finally reveals lin_big.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ParkUseAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.model.UseLogModelsBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MyParkUseFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.lin_big)
    LinearLayout lin_big;

    private UseLogModelsBean item;
    private ParkUseAdapter adapter;

    public static MyParkUseFragment newInstance(UseLogModelsBean item) {
        MyParkUseFragment fragment = new MyParkUseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("UseLogModelsBean", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        super.loadData();
        item = (UseLogModelsBean) getArguments().getSerializable("UseLogModelsBean");
        // With no date the method returns here, so lin_big is not set visible and the time,
        // message and list are left unfilled.
        if (item.getDate() == null)
            return;
        try{
            // useTime is treated as seconds: 5400 becomes 5400000 ms, which the "HH:mm" format in
            // GMT renders as "01:30", shown as 1小时30分钟. Using GMT stops the device time zone from
            // shifting the hours; any exception in this block leaves tv_time as it was and
            // processing continues.
            long useTime = item.getUseTime()*1000;
            SimpleDateFormat commonFormat = new SimpleDateFormat("HH:mm");
            commonFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String dateString = commonFormat.format(useTime);
            String[] split = dateString.split(":");
            int h = Integer.valueOf(split[0]);
            int m = Integer.valueOf(split[1]);
            tv_time.setText(h+"小时"+m+"分钟");
        }catch (Exception e){

        }
        // bl is the fraction of an 86400-second day, shown as a percentage rounded half-up to one
        // decimal. Example: 3600 s gives bl of about 0.0417, shown as "4.2".
        float bl = item.getUseTime() / 86400f;
        BigDecimal bigDecimal = new BigDecimal(bl * 100);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        String blstr = bigDecimal.toString();
        String des;
        // Up to 0.04 (about 58 minutes) praises the low use, above that up to 0.125 (3 hours)
        // suggests more outdoor time, and anything higher asks parents to supervise; 3600 s lands
        // in the middle band.
        if (bl <=0.04)
            des = "只有"+blstr+"%的时间在盒子上，请继续保持";
        else if (bl > 0.04 && bl <=0.125)
            des = blstr + "%的时间在盒子上，记得多带孩子到户外活动";
        else
            des = "请注意，孩子的"+blstr+"%的时间在盒子上，请家长做好监督与控制";
        tv_des.setText(des);

        adapter = new ParkUseAdapter(item.getUseDetails());
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        lin_big.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_park_user;
    }

    @Override
    protected void initCreat() {
    }
}
