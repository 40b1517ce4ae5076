/*
 * Binds child profiles to item_new_babys rows, showing an avatar from the stored path, the
 * nickname, the age and a sex icon.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewBabyAdapter extends BaseQuickAdapter<GetBabyInfoModel> {
    public NewBabyAdapter(List<GetBabyInfoModel> list) {
        super(R.layout.item_new_babys, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBabyInfoModel item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getPath(), true);
        helper.setText(R.id.tv_name, item.getNikename()).setText(R.id.tv_age, item.getAge());
        // Only a sex value of 0 shows the girl icon; any other value, including unexpected ones,
        // shows the boy icon.
        helper.setImageResource(R.id.img_sex, item.getSex() == 0 ? R.mipmap.girl : R.mipmap.boy);
    }
}
