/*
 * Shows points history rows with the source, the time, and a signed amount colored by direction.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.IntegralListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralListModel> {
    /**
     * Used only to resolve the score colors.
     */
    private Context ct;

    public IntegralDetailAdapter(Context ct, List<IntegralListModel> data) {
        super(R.layout.item_integral_detail, data);
        this.ct = ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListModel item) {
        helper.setText(R.id.tv_title, item.getSource())
                .setText(R.id.tv_date, item.getCtime().replace("T", " "));
        //income 为获取积分，其余为消耗积分
        if (item.getIntegral_type().equals("income")) {
            helper.setText(R.id.tv_score, "+" + item.getAmount());
            helper.setTextColor(R.id.tv_score, ContextCompat.getColor(ct, R.color.main_color));
        } else {
            helper.setText(R.id.tv_score, "-" + item.getAmount());
            helper.setTextColor(R.id.tv_score, ContextCompat.getColor(ct, R.color.colorOrange));

        }

    }
}
