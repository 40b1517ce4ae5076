/*
 * Shows lesson entries with an image and a title. On a tap, it repackages the tapped item as an
 * FInstructorModel lesson and opens OtherDataActivity with it.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.OtherDataActivity;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.NewMainContentModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewMain3Adapter extends BaseQuickAdapter<NewMainContentModel> {

    private Context context;

    public NewMain3Adapter(Context context, List<NewMainContentModel> list) {
        super(R.layout.item_new_main3, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewMainContentModel item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImagePath());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setOnClickListener(R.id.rel_big, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the image path, title, content and id are copied onto the new lesson; its
                // other fields keep the defaults of a fresh FInstructorModel.
                FInstructorModel lesson = new FInstructorModel();
                CommonImageModel commonImageModel = new CommonImageModel();
                commonImageModel.setPath(item.getImagePath());
                lesson.setImage(commonImageModel);
                lesson.setTitle(item.getTitle());
                lesson.setContent(item.getContent());
                // The content item's id is stored as the lesson's courses id.
                lesson.setCourses_id(item.getId());
                // The consumption type is fixed to free for every row opened from this list.
                lesson.setConsumptionType("free");

                OtherDataActivity.startActivity(context, lesson);

            }
        });
    }
}
