/*
 * Binds each HomeRecomendModel to an item_home_recomend row, filling in the title, read count,
 * author, article type name and picture.
 */
package com.norritra.greenlightpi.adapter;

import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.HomeRecomendModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeRecomendModel> {
    public HomeRecommendAdapter(List<HomeRecomendModel> data) {
        super(R.layout.item_home_recomend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecomendModel item) {
        helper.setVisible(R.id.tv_type, true);
        // The read count is joined with an empty string so the number is shown as text rather than
        // taken as a string resource id.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_yue, item.getReads() + "")
                .setText(R.id.tv_module, item.getAuthor())
                .setText(R.id.tv_type, item.getArticletype().getTypename());
        // An item without an image passes an empty path to the display helper instead of null.
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path),item.getImage() != null ? item.getImage().getPath() : "", 3);
    }
}
