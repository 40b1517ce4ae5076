/*
 * Renders UserListBean rows for a follow list: avatar, nickname, resume and a follow-state icon.
 * The status icon and the whole row are wired as child-click targets, so the host reacts to taps
 * through the adapter's child-click listener.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.UserListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddFollowAdapter extends BaseQuickAdapter<UserListBean> {

    private Context ct;

    public AddFollowAdapter(Context c,List<UserListBean> data) {
        super(R.layout.item_add_follow, data);
        ct = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean item) {
        // A null or empty image path falls back to the bundled default avatar, so a recycled row
        // never keeps another user's picture.
        if(item.getImagePath()!=null && !item.getImagePath().equals("")){
            XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImagePath(), true);
        }else{
            helper.setImageResource(R.id.img_path,R.mipmap.icon_defaul_man);
        }

        helper.setText(R.id.tv_name, item.getNikename());
        helper.setText(R.id.tv_introduc, item.getResume());

        // Both targets report through the same child-click listener, so the host tells them apart
        // by view id.
        helper.setOnClickListener(R.id.img_statue, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.rel_big, new OnItemChildClickListener());

        // isFollow is read as a public field; true shows the followed icon and false shows the
        // add-follow icon.
        if(item.isFollow){
            helper.setImageResource(R.id.img_statue,R.mipmap.icon_follow02);
        }else{
            helper.setImageResource(R.id.img_statue,R.mipmap.icon_follows_add);
        }
    }
}
