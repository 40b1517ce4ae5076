/*
 * Binds picture-book items to item_coach: cover image, title and summary. A click on lin_big goes
 * through the adapter's item-child click handling.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.BookListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 绘本列表
 */

public class HuiBenAdapte extends BaseQuickAdapter<BookListBean> {
    public HuiBenAdapte(List<BookListBean> data) {
        super(R.layout.item_coach, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListBean item) {
        ImageView imageView = helper.getView(R.id.img_path);
        // A null image passes an empty path rather than calling getPath on null.
        XUtilsImageUtils.display(imageView, item.getImage() != null ? item.getImage().getPath() : "", 3);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_des, item.getSummarize());
        helper.setOnClickListener(R.id.lin_big, new OnItemChildClickListener());


    }
}
