/*
 * Binds each BusinessMessageListBean to one item_activt_msg row through BaseQuickAdapter, which
 * calls convert once for each row it shows, with that row's item.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.BusinessMessageListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActiveMessageAdapter extends BaseQuickAdapter<BusinessMessageListBean> {
    public ActiveMessageAdapter(List<BusinessMessageListBean> data) {
        super(R.layout.item_activt_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessMessageListBean item) {
        // The date view gets the creation time and the time view gets the remark. The ids do not
        // match the fields they show.
        helper.setText(R.id.tv_title, item.getStoreName())
        .setText(R.id.tv_des, item.getTitle())
        .setText(R.id.tv_date, item.getCtime())
        .setText(R.id.tv_time, item.getRemark());

        XUtilsImageUtils.display((ImageView)helper.getView(R.id.img_path),item.getImagePath(),3);
    }
}
