/*
 * Shows each baby's image in an item_vannic_babys row, loading the path from the entry's baby
 * model through XUtilsImageUtils. A new OnItemChildClickListener is attached to the image every
 * time a row is bound.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.BabyVaccineModelBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VannicBabysAdapter extends BaseQuickAdapter<BabyVaccineModelBean> {
    public VannicBabysAdapter(List<BabyVaccineModelBean> data) {
        super(R.layout.item_vannic_babys, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyVaccineModelBean item) {

        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getBabyModel().getPath(), true);
        helper.setOnClickListener(R.id.img_path, new OnItemChildClickListener());
    }
}
