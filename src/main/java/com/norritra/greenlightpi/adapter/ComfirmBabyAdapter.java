/*
 * Lists GetBabyInfoModel entries for confirmation. Each row shows an avatar, nickname, a birthday
 * label, a creator label and a check mark that follows isCheck.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComfirmBabyAdapter extends BaseQuickAdapter<GetBabyInfoModel> {

    public ComfirmBabyAdapter(List<GetBabyInfoModel> data) {
        super(R.layout.item_comfirm_baby, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBabyInfoModel item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getPath(), true);
        helper.setText(R.id.tv_baby_name,item.getNikename())
                .setText(R.id.tv_baby_birthday, "宝宝生日：" + item.getBirthday())
                .setText(R.id.tv_baby_author, "创建人：");

        // The check icon is set from isCheck on every bind, so changing the model and refreshing
        // the row is enough to update it.
        helper.setImageResource(R.id.img_check,item.isCheck()? R.mipmap.study_checked:R.mipmap.uncheck);
    }
}
