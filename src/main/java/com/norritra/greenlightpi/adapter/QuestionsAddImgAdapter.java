/*
 * Shows the images attached to a new question. The string "-1" marks the add tile, and any other
 * string is treated as an image path to display. Taps on the delete icon go to the adapter's item
 * child click listener.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionsAddImgAdapter extends BaseQuickAdapter<String> {

    public QuestionsAddImgAdapter(Context context, List<String> data) {
        super(R.layout.item_add_img, data);
    }

    @Override protected void convert(BaseViewHolder holder, String o) {
        // equals is called on the element, so the list must not contain null. The add tile shows
        // only tv_add and hides the image and delete icon.
        if (o.equals("-1")) {
            holder.setVisible(R.id.img_delete, false);
            holder.setVisible(R.id.tv_add, true);
            holder.setVisible(R.id.img_path, false);
        } else {
            holder.setVisible(R.id.img_delete, true);
            holder.setVisible(R.id.tv_add, false);
            holder.setVisible(R.id.img_path, true);

            ImageView view = holder.getView(R.id.img_path);
            XUtilsImageUtils.display(view, o);
        }

        // This is registered on every row, including the add tile, where img_delete is hidden.
        holder.setOnClickListener(R.id.img_delete, new OnItemChildClickListener());
    }
}
