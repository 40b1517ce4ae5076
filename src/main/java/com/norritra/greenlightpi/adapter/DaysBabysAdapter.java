/*
 * Shows baby avatars in item_days_babys cells. The item's isCheck picks the selected or plain
 * header background. Taps on the avatar are forwarded to the adapter's item-child click listener.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.GetBabyStatueModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DaysBabysAdapter extends BaseQuickAdapter<GetBabyStatueModel> {
    public DaysBabysAdapter(List<GetBabyStatueModel> data) {
        super(R.layout.item_days_babys, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBabyStatueModel item) {
        XUtilsImageUtils.display(((ImageView)helper.getView(R.id.img_path)), item.getBaby().getPath(),true);
        helper.setOnClickListener(R.id.img_path,new OnItemChildClickListener());
        // The background follows isCheck on every bind, so changing the flag and redrawing moves
        // the highlight.
        if(item.isCheck){
            helper.setBackgroundRes(R.id.lin_big,R.drawable.shape_babys_header_select);
        }else{
            helper.setBackgroundRes(R.id.lin_big,R.drawable.shape_babys_header);
        }
    }
}
