/*
 * Shows each AreasBean's area name in an item_city row and makes that text a child-click target,
 * leaving the host's child-click listener to handle the chosen city.
 */
package com.norritra.greenlightpi.adapter;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.AreasBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 城市列表
 */
public class CityAdapter extends BaseQuickAdapter<AreasBean> {
    public CityAdapter(List<AreasBean> data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreasBean item) {
        helper.setText(R.id.tv_areas, item.getArea_name());
        helper.setOnClickListener(R.id.tv_areas, new OnItemChildClickListener());

    }
}
