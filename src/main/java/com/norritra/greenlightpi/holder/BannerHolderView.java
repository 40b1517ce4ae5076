/*
 * Banner page holder for ConvenientBanner: initView looks up the network image view inside the
 * item view, and each updateUI call loads the image found at the given bean's path into that view.
 */
package com.norritra.greenlightpi.holder;

import android.view.View;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FilelistBean;
import com.bigkoo.convenientbanner.holder.Holder;

import org.hg.library.view.HGNetworkImageView;

/**
 * 顶部轮播图工具类
 */

public class BannerHolderView extends Holder<FilelistBean> {
    HGNetworkImageView img_banner;
    public BannerHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        img_banner = (HGNetworkImageView) itemView.findViewById(R.id.img_banner);
    }

    @Override
    public void updateUI(FilelistBean data) {
        img_banner.loadNetworkImage(data.getPath());
    }
}
