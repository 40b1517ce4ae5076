/*
 * Shows home-page content with an image, a title and a category icon, and on a tap opens one of
 * two screens based on the item's category id. Category 1000 is handled one way and every other
 * category another, both for the icon and for the destination, so the two checks must stay in
 * step.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.DuBaActivity;
import com.norritra.greenlightpi.activity.newactive.WanBaActivity;
import com.norritra.greenlightpi.model.NewMainContentModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewMain2Adapter extends BaseQuickAdapter<NewMainContentModel> {

    private Context context;

    public NewMain2Adapter(Context context, List<NewMainContentModel> list) {
        super(R.layout.item_new_main2, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewMainContentModel item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImagePath());
        helper.setText(R.id.tv_title, item.getTitle());
        // Example: categoryId 1000 shows icon_duba; 5, or any other value, shows icon_wanba.
        if (item.getCategoryId() == 1000) {
            helper.setImageResource(R.id.img_type, R.mipmap.icon_duba);
        } else {
            helper.setImageResource(R.id.img_type, R.mipmap.icon_wanba);
        }
        helper.setOnClickListener(R.id.lin_big, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getCategoryId() == 1000) {
                    // Category 1000 opens DuBaActivity with the item id as aId plus the category
                    // id.
                    context.startActivity(new Intent(context, DuBaActivity.class)
                            .putExtra("aId", item.getId())
                            .putExtra("CategoryId", item.getCategoryId()));
                } else {
                    // Other categories open WanBaActivity with only the category id; the item id
                    // is not passed.
                    context.startActivity(new Intent(context, WanBaActivity.class)
                            .putExtra("CategoryId", item.getCategoryId()));
                }

            }
        });

    }
}
