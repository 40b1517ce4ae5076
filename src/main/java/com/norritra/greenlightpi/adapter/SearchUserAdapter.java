/*
 * Binds each user entry into a follow-list row showing avatar, nickname, resume and a follow-state
 * icon. Taps on the icon and on the whole row go back through the adapter's child-click mechanism,
 * so the host screen decides what following or opening the user does.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.GetSearchModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 加关注
 */

public class SearchUserAdapter extends BaseQuickAdapter<GetSearchModel> {

    private Context ct;

    public SearchUserAdapter(Context ct, List<GetSearchModel> data) {
        super(R.layout.item_add_follow,data);
        this.ct=ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSearchModel item) {
        // A missing image object, a null path and an empty path all fall back to the default
        // avatar, so only a non-empty path reaches the image loader.
        if(item.getImage()==null){
            helper.setImageResource(R.id.img_path,R.mipmap.icon_defaul_man);
        }else{
            if(item.getImage().getPath()==null||item.getImage().getPath().equals("")){
                helper.setImageResource(R.id.img_path,R.mipmap.icon_defaul_man);
            }else{
                XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path),item.getImage().getPath(),true);
            }
        }
        helper.setText(R.id.tv_name,item.getNikeName());
        helper.setText(R.id.tv_introduc,item.getResume());
        // Both listeners are set again on every bind, so a recycled row always reports clicks for
        // the item currently bound to it.
        helper.setOnClickListener(R.id.img_statue, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.rel_big,new OnItemChildClickListener());
        // Only exactly 1 counts as followed; 0 or any other value shows the add icon.
        if(item.getIsFollow()==1){//关注状态 1是 其他否
            helper.setImageResource(R.id.img_statue,R.mipmap.icon_follow02);
        }else{
            helper.setImageResource(R.id.img_statue,R.mipmap.icon_follows_add);
        }
    }
}
