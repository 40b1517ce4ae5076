/*
 * Lists family members for selection, each row showing the member's image and relation remark. No
 * click listener is set here, so taps depend on whatever the host attaches to the adapter.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FamilyMembersBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TransferUserAdapter extends BaseQuickAdapter<FamilyMembersBean> {

    public TransferUserAdapter(List<FamilyMembersBean> data) {
        super(R.layout.item_transfer_user,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMembersBean item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path),item.getImagePath(),6);
        helper.setText(R.id.tv_name,item.getRelationRemark());
    }
}
