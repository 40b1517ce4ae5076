/*
 * Shows each family group the user can pick, with the family name, member count and a nine-grid of
 * member avatars. For every bound row it builds a NineGridImageViewAdapter that loads each avatar
 * through XUtilsImageUtils. It then collects the member image paths in order and hands the adapter
 * and the paths to the row's NineGridImageView.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FamilyMemberModel;
import com.norritra.greenlightpi.model.FamilyMembersBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.norritra.greenlightpi.view.groupimageview.NineGridImageView;
import com.norritra.greenlightpi.view.groupimageview.NineGridImageViewAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoiseFamilyAdaper extends BaseQuickAdapter<FamilyMemberModel> {
    private Context context;
    public ChoiseFamilyAdaper(Context mContext, List<FamilyMemberModel> data) {
        super(R.layout.item_choise_family, data);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemberModel item) {
        helper.setText(R.id.tv_name,item.getFamilyName()+"的家庭组");

        // isMe picks the tv_green_bg color for the user's own family and tv_333 otherwise.
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context,item.isMe? R.color.tv_green_bg:R.color.tv_333));
        // The member count is the size of getFamilyMembers wrapped in parentheses; for example,
        // three members give "(3人)".
        helper.setText(R.id.tv_num,"("+item.getFamilyMembers().size()+"人)");

        NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>(){
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                XUtilsImageUtils.display(imageView,s,6);
            }

            // This override only calls the default, so image views come from the base
            // implementation.
            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        List<String> imgList = new ArrayList<>();
        // Paths are collected in member order, one per member, so the grid shows as many slots as
        // the member list holds.
        for (FamilyMembersBean b:item.getFamilyMembers()) {
            imgList.add(b.getImagePath());
        }
        NineGridImageView imageView = helper.getView(R.id.groudIcon);
        // The adapter is set before the data on every bind, so the grid uses it for the new paths.
        imageView.setAdapter(mAdapter);
        imageView.setImagesData(imgList);
    }
}
