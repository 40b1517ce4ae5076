/*
 * Binds followed users to item_my_follow rows with an avatar, name, introduction and an icon
 * chosen by whether the follow is mutual. Both the whole row and the status icon route taps to the
 * adapter's item-child click callback, where the host tells them apart by view id.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FollowsFansListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<FollowsFansListBean> {

    public MyFollowAdapter(List<FollowsFansListBean> list) {
        super(R.layout.item_my_follow, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowsFansListBean item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getUser().getImagePath(), true);
        helper.setText(R.id.tv_name, item.getUser().getName());
        helper.setText(R.id.tv_introduc, item.getUser().getIntroduce());
        // icon_follow01 marks a mutual follow; icon_follow02 marks a one-way follow.
        helper.setImageResource(R.id.img_statue, item.isEachOther() ? R.mipmap.icon_follow01 : R.mipmap.icon_follow02);
        helper.setOnClickListener(R.id.rel_big, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.img_statue, new OnItemChildClickListener());
    }
}
