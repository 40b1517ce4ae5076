/*
 * Binds browse-history items to the shared item_collect_article row. It maps getBrowseModularType
 * to a Chinese label and loads the image. A check icon reflects item.isCheck and is shown only
 * while the collect screen is in edit mode. Tapping the icon flips the flag in the item itself and
 * redraws every row.
 */
package com.norritra.greenlightpi.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MyCollectActivity;
import com.norritra.greenlightpi.model.BrowseLiseModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrowseArticleAdapter extends BaseQuickAdapter<BrowseLiseModel>{
    public BrowseArticleAdapter(List<BrowseLiseModel> data) {
        super(R.layout.item_collect_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrowseLiseModel item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // Types with no matching branch leave tv_des unset in this method.
        if(item.getBrowseModularType().equals("article")){
            helper.setText(R.id.tv_des,"文章");
        }else if(item.getBrowseModularType().equals("questions")){
            helper.setText(R.id.tv_des,"提问");
        }else if(item.getBrowseModularType().equals("storeContent")){
            helper.setText(R.id.tv_des,"内容");
        }else if(item.getBrowseModularType().equals("store")){
            helper.setText(R.id.tv_des,"店铺");
        }else if(item.getBrowseModularType().equals("pictureBook")){
            helper.setText(R.id.tv_des,"绘本");
        }else if(item.getBrowseModularType().equals("课程")){
            helper.setText(R.id.tv_des,"课程");
        }
        XUtilsImageUtils.display(((ImageView)helper.getView(R.id.img_path)), item.getImage().getPath());

        // ic_choose marks a selected item and ic_choose01 an unselected one.
        if(item.isCheck){
            helper.setImageResource(R.id.img_check, R.mipmap.ic_choose);
        }else{
            helper.setImageResource(R.id.img_check, R.mipmap.ic_choose01);
        }
        // Reads the static MyCollectActivity.isEdit flag.
        if(MyCollectActivity.isEdit){
            helper.setVisible(R.id.img_check,true);
        }else{
            helper.setVisible(R.id.img_check,false);
        }
        helper.setOnClickListener(R.id.img_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection lives on the model item, so it survives row recycling and can be
                // read back from the data list.
                item.isCheck=!item.isCheck;
                notifyDataSetChanged();
            }
        });
        // Taps on the row container go to the adapter's item-child click listener.
        helper.setOnClickListener(R.id.lin_big,new OnItemChildClickListener());
    }
}
