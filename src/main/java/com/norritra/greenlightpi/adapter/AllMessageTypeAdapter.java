/*
 * Binds UserMessageListBean rows for a mixed message list. The title and content layout is chosen
 * by the item's category, and a content image is loaded when present. The sender image is loaded
 * on every bind.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.UserMessageListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllMessageTypeAdapter extends BaseQuickAdapter<UserMessageListBean> {
    public AllMessageTypeAdapter(List<UserMessageListBean> data) {
        super(R.layout.item_all_message_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageListBean item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImagePath(), true);

        helper.setText(R.id.tv_time, item.getCtime());
        // For category "follow" only the title is shown and the content line is hidden. Any other
        // category puts the name in the title and the message title in the content. getCategory
        // must be non-null.
        if (item.getCategory().equals("follow")) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setVisible(R.id.tv_content, false);
        } else {
            helper.setText(R.id.tv_title, item.getName());
            helper.setText(R.id.tv_content, item.getTitle());
            helper.setVisible(R.id.tv_content, true);
        }

        // Clearing the drawable when there is no content image keeps a recycled row from showing
        // the previous item's picture.
        if (item.getContentImagePath() != null)
            XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_content), item.getContentImagePath(), 3);
        else
            ((ImageView) helper.getView(R.id.img_content)).setImageDrawable(null);
    }
}
