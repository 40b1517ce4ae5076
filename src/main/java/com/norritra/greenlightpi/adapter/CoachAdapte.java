/*
 * Binds FInstructorModel course rows: a cover, title, description and an icon for the course kind.
 * The row container is made a child-click target for the host.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoachAdapte extends BaseQuickAdapter<FInstructorModel> {

    public CoachAdapte(List<FInstructorModel> data) {
        super(R.layout.item_coach, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FInstructorModel item) {
        // A missing image passes an empty path to the loader instead of dereferencing null.
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImage()==null?"":item.getImage().getPath(),3);
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_des,item.getContent());

        helper.setOnClickListener(R.id.lin_big,new OnItemChildClickListener());

        // 2 = video course
        if(item.getCoursesType()==2){
            // Any course type other than 2 gets icon_yinpin, including unexpected values.
            helper.setImageResource(R.id.img_type,R.mipmap.icon_shipin);
        }else{
            helper.setImageResource(R.id.img_type,R.mipmap.icon_yinpin);
        }

        helper.setOnClickListener(R.id.lin_big, new OnItemChildClickListener());

    }
}
