/*
 * Lists usage entries with an image, a name and a duration in minutes, and draws a bar under each
 * row whose width shrinks as the row position grows.
 */
package com.norritra.greenlightpi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.UseDetailsBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ParkUseAdapter extends BaseQuickAdapter<UseDetailsBean> {

    public ParkUseAdapter(List<UseDetailsBean> data) {
        super(R.layout.item_park_use, data);
    }

    @Override protected void convert(BaseViewHolder holder, UseDetailsBean bean) {
        XUtilsImageUtils.display((ImageView) holder.getView(R.id.img_path), bean.getImagePath(), 6);
        // Integer division truncates, so a duration of 150 shows as "2分钟".
        holder.setText(R.id.tv_title, bean.getName()).setText(R.id.tv_min, bean.getDuration() / 60 + "分钟");

        //设置进度条
        View view = holder.getView(R.id.view_line);
        // Copying the existing params keeps the view's margins when they are replaced with
        // LinearLayout params.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        // The width is in pixels: position 0 gives 500, and position 3 gives 200.
        layoutParams.width = 500 - holder.getAdapterPosition() * 100;
        view.setLayoutParams(layoutParams);
    }
}
