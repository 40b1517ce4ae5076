/*
 * Binds purchased lessons to item_my_buy_lesson rows: cover image, title, description, progress
 * text and a lesson-type icon, with row taps handed to the adapter's item-child click callback.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyBuyLessonAdapter extends BaseQuickAdapter<FInstructorModel> {
    public MyBuyLessonAdapter(List<FInstructorModel> list) {
        super(R.layout.item_my_buy_lesson, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FInstructorModel item) {
        // A lesson without an image passes an empty path instead of dereferencing null.
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImage() != null ? item.getImage().getPath() : "");
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_des, item.getContent());
        helper.setText(R.id.tv_type, item.getProgressShow());
        //课程类型 2 视频，其余为音频
        if (item.getCoursesType() == 2) {
            helper.setImageResource(R.id.img_type, R.mipmap.icon_shipin);
        } else {
            helper.setImageResource(R.id.img_type, R.mipmap.icon_yinpin);
        }

        // The hosting screen decides what a tap on lin_big does, through the listener it
        // registered on this adapter.
        helper.setOnClickListener(R.id.lin_big, new OnItemChildClickListener());
    }
}
