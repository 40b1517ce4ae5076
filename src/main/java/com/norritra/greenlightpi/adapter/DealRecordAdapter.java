/*
 * Renders DealRecordModel transactions: title, time, the amount shown as a negative price, the
 * shop name and a unit label derived from the consumption type.
 */
package com.norritra.greenlightpi.adapter;

import android.text.TextUtils;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.DealRecordModel;
import com.norritra.greenlightpi.utils.NumberUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealRecordAdapter extends BaseQuickAdapter<DealRecordModel> {

    public DealRecordAdapter(List<DealRecordModel> data) {
        super(R.layout.item_deal_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealRecordModel item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getCtime())
                .setText(R.id.tv_amount, "-" + NumberUtil.formatPrice(item.getPrice()))
                .setText(R.id.tv_type, item.getConsumptionType())
                .setText(R.id.tv_shop_name, TextUtils.isEmpty(item.getBrandStoreName())?"":item.getBrandStoreName());

        // The raw consumption type is written first and then replaced by a label for each known
        // value, so an unknown type keeps the raw text. getConsumptionType must be non-null,
        // because switching on a null string throws.
        switch (item.getConsumptionType()) {
            case "money": {//现金
                helper.setText(R.id.tv_type, "元");
            }
            break;

            case "integral": {//积分
                helper.setText(R.id.tv_type, "积分");
            }
            break;

            case "free": {//免费
                helper.setText(R.id.tv_type, "免费");
            }
            break;

            case "moneyAndIntegral": {//积分抵扣
                helper.setText(R.id.tv_type, "积分抵扣");
            }
            break;

            // wx and zfb show the same unit label as money.
            case "wx": {//微信
                helper.setText(R.id.tv_type, "元");
            }
            break;

            case "zfb": {//支付宝
                helper.setText(R.id.tv_type, "元");
            }
            break;
        }
    }
}
