/*
 * Binds family members who accepted an invitation to item_invitation_success, showing each one's
 * avatar and relation remark.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FamilyMembersBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvitationSuccessAdapter extends BaseQuickAdapter<FamilyMembersBean> {


    public InvitationSuccessAdapter(List<FamilyMembersBean> data) {
        super(R.layout.item_invitation_success, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMembersBean item) {
        ImageView img_user = helper.getView(R.id.img_path);
        XUtilsImageUtils.display(img_user, item.getImagePath(), true);

        // The text shown in tv_name is the member's relation remark.
        helper.setText(R.id.tv_name, item.getRelationRemark());
    }
}
