/*
 * Binds course items to item_he_course: the title, a cover image when one exists, and a type icon.
 * The row container lin_big routes its clicks through BaseQuickAdapter's item-child click
 * handling.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程
 */

public class HeCourseAdapter extends BaseQuickAdapter<FInstructorModel> {
    public HeCourseAdapter(List<FInstructorModel> data) {
        super(R.layout.item_he_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FInstructorModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.img_path);
        // getImage() may be null; clear any recycled image in that case.
        if (item.getImage() != null) {
            XUtilsImageUtils.display(imageView, item.getImage().getPath(), 3);
        } else {
            imageView.setImageDrawable(null);
        }
        // Both branches set the icon, so a recycled row never keeps the previous item's icon. Any
        // type other than 2 gets icon_yinpin.
        if (item.getCoursesType() == 2) {//视频
            helper.setImageResource(R.id.img_type, R.mipmap.icon_shipin);
        } else {
            helper.setImageResource(R.id.img_type, R.mipmap.icon_yinpin);
        }
        // A new listener is attached on each bind, replacing the one from the row's previous item.
        helper.setOnClickListener(R.id.lin_big, new OnItemChildClickListener());

    }
}
