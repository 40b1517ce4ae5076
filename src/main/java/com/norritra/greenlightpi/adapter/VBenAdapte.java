/*
 * Binds article-list beans into coach-list rows showing cover image, title and summary. The
 * lin_big container is registered for child clicks, so taps on the row reach the host's item-child
 * click listener.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.ArticleListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 教练列表
 */


public class VBenAdapte extends BaseQuickAdapter<ArticleListBean> {
    public VBenAdapte(List<ArticleListBean> data) {
        super(R.layout.item_coach,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path),item.getImagePath(),3);
        helper.setText(R.id.tv_title,item.getTitle()).setText(R.id.tv_des,item.getSummarize());
        helper.setOnClickListener(R.id.lin_big, new OnItemChildClickListener());
    }
}
