/*
 * Binds family members to item_manager_user rows in a BaseQuickAdapter list: the avatar, the
 * relation remark as the name, and a check mark drawn from the member's isCheck flag.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FamilyMembersBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManagerUserAdapter extends BaseQuickAdapter<FamilyMembersBean> {
    public ManagerUserAdapter(List<FamilyMembersBean> list) {
        super(R.layout.item_manager_user, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMembersBean item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImagePath(), 6);
        helper.setText(R.id.tv_name, item.getRelationRemark());
        // The icon reads isCheck on every bind, so a selection change only appears after the item
        // is rebound, for example through notifyDataSetChanged.
        helper.setImageResource(R.id.img_check, item.isCheck ? R.mipmap.icon_manager_check_t : R.mipmap.icon_manager_check_f);
    }
}
