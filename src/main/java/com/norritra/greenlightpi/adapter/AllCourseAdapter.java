/*
 * Binds course items into item_all_course rows. Course type 2 shows the video block with a learner
 * count. Every other type shows the audio block with its learner and episode counts. Title,
 * description and cover image are set for all rows, and taps on lin_big go to the adapter's
 * child-click handling.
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
 * 全部课程
 */
public class AllCourseAdapter extends BaseQuickAdapter<FInstructorModel> {
    public AllCourseAdapter(List<FInstructorModel> data) {
        super(R.layout.item_all_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FInstructorModel item) {
        // Type 2 clears tv_time and shows a count like "15人学过" for studyNumber 15; the else branch
        // writes the raw numbers to tv_num and tv_ji.
        if (item.getCoursesType() == 2) {
            helper.setVisible(R.id.lin_music, false);
            helper.setVisible(R.id.lin_vedio, true);
            helper.setImageResource(R.id.img_type, R.mipmap.icon_shipin);
            helper.setText(R.id.tv_time, "");
            helper.setText(R.id.tv_studyNum, item.getStudyNumber() + "人学过");
        } else {
            helper.setVisible(R.id.lin_music, true);
            helper.setVisible(R.id.lin_vedio, false);
            helper.setImageResource(R.id.img_type, R.mipmap.icon_yinpin);
            helper.setText(R.id.tv_num, item.getStudyNumber() + "");
            helper.setText(R.id.tv_ji, item.getTotalNumber() + "");
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_des, item.getContent());
        XUtilsImageUtils.display(((ImageView)helper.getView(R.id.img_left)), item.getImage().getPath(),3);
        // Taps anywhere on the row container are forwarded to the item-child click listener
        // registered on this adapter.
        helper.setOnClickListener(R.id.lin_big, new OnItemChildClickListener());
    }
}
