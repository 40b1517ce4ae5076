/*
 * Shows home-page articles as image-and-title rows. On a tap, it converts the tapped content item
 * into the model ArticleDetailActivity takes and opens that screen. Only the id, content, content
 * type, title and image path are copied across.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.model.HomeRecommendModel;
import com.norritra.greenlightpi.model.NewMainContentModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewMain1Adapter extends BaseQuickAdapter<NewMainContentModel> {

    private Context context;

    public NewMain1Adapter(Context context, List<NewMainContentModel> list) {
        super(R.layout.item_new_main1, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewMainContentModel item) {
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImagePath(), 4);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setOnClickListener(R.id.lin_big, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeRecommendModel model = new HomeRecommendModel();
                // The item's id becomes the article id of the detail model.
                model.setArticle_id(item.getId());
                model.setContent(item.getContent());
                model.setContentType(item.getContentType());
                model.setTitle(item.getTitle());
                // The flat image path is wrapped in a CommonImageModel because the detail model
                // holds its image as an object.
                CommonImageModel commonImageModel = new CommonImageModel();
                commonImageModel.setPath(item.getImagePath());
                model.setImage(commonImageModel);
                // Opening is delegated to the activity's static helper, using the context captured
                // in the constructor.
                ArticleDetailActivity.startActivity(context, model);
            }
        });
    }
}
