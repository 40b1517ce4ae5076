package com.norritra.greenlightpi.adapter;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.AreasBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Lists area names. A tap on a name goes to the item-child click listener.
 */
public class AreaListAdapter extends BaseQuickAdapter<AreasBean> {
    public AreaListAdapter(List<AreasBean> data) {
        super(R.layout.item_area_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreasBean item) {
        helper.setText(R.id.tv_areas, item.getArea_name());
        // The host identifies the tap by the tv_areas view id.
        helper.setOnClickListener(R.id.tv_areas, new OnItemChildClickListener());


    }
}
