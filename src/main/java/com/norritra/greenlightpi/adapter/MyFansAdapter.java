/*
 * Binds fan entries to item_my_fans rows with an avatar, name, introduction and a follow-state
 * icon. Tapping the icon calls MyFansActivity.follow with whether the follow is already mutual and
 * the row's current position. Tapping the row goes to the adapter's item-child click callback.
 */
package com.norritra.greenlightpi.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MyFansActivity;
import com.norritra.greenlightpi.model.FollowsFansListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<FollowsFansListBean> {
    private MyFansActivity myFansActivity;

    public MyFansAdapter(MyFansActivity myFansActivity, List<FollowsFansListBean> list) {
        super(R.layout.item_my_fans, list);
        this.myFansActivity = myFansActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FollowsFansListBean item) {
        // Each item needs a non-null user, because the avatar and every text are read through it.
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getUser().getImagePath(), true);
        helper.setText(R.id.tv_name, item.getUser().getName());
        helper.setText(R.id.tv_introduc, item.getUser().getIntroduce());
        // Mutual follows show icon_follow01; all others show the add-follow icon.
        helper.setImageResource(R.id.img_statue, item.isEachOther() ? R.mipmap.icon_follow01 : R.mipmap.icon_follows_add);
        helper.setOnClickListener(R.id.img_statue, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!item.isEachOther()) {
                    if (myFansActivity != null) {
                        // getAdapterPosition is read at tap time, so the position stays correct
                        // after rows above were inserted or removed.
                        myFansActivity.follow(false, helper.getAdapterPosition());
                    }
                } else {
                    if (myFansActivity != null) {
                        myFansActivity.follow(true, helper.getAdapterPosition());
                    }
                }
            }
        });

        helper.setOnClickListener(R.id.rel_big, new OnItemChildClickListener());
    }
}
