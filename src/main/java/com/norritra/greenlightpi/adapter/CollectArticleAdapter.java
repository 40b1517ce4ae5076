/*
 * Binds collected items to item_collect_article rows in the same way as the browse list. It labels
 * the row by getCollectModularType and toggles a per-item isCheck flag. It shows the check icon
 * only while MyCollectActivity.isEdit is true. Unlike the browse list, it handles a missing image
 * by passing an empty path.
 */
package com.norritra.greenlightpi.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MyCollectActivity;
import com.norritra.greenlightpi.model.CollectListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectArticleAdapter extends BaseQuickAdapter<CollectListBean>{
    public CollectArticleAdapter(List<CollectListBean> data) {
        super(R.layout.item_collect_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        if(item.getCollectModularType().equals("article")){
            helper.setText(R.id.tv_des,"文章");
        }else if(item.getCollectModularType().equals("questions")){
            helper.setText(R.id.tv_des,"提问");
        }else if(item.getCollectModularType().equals("storeContent")){
            helper.setText(R.id.tv_des,"内容");
        }else if(item.getCollectModularType().equals("store")){
            helper.setText(R.id.tv_des,"店铺");
        }else if(item.getCollectModularType().equals("pictureBook")){
            helper.setText(R.id.tv_des,"绘本");
        }
        // A null image becomes an empty path instead of a null dereference.
        XUtilsImageUtils.display(((ImageView)helper.getView(R.id.img_path)), item.getImage()!=null?item.getImage().getPath():"",3);

        if(item.isCheck){
            helper.setImageResource(R.id.img_check, R.mipmap.ic_choose);
        }else{
            helper.setImageResource(R.id.img_check, R.mipmap.ic_choose01);
        }
        // The static flag is read on each bind, so toggling edit mode takes effect after the
        // adapter redraws.
        if(MyCollectActivity.isEdit){
            helper.setVisible(R.id.img_check,true);
        }else{
            helper.setVisible(R.id.img_check,false);
        }
        helper.setOnClickListener(R.id.img_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and redrawing the whole list swaps the icon between ic_choose
                // and ic_choose01.
                item.isCheck=!item.isCheck;
                notifyDataSetChanged();
            }
        });
        helper.setOnClickListener(R.id.lin_big,new OnItemChildClickListener());
    }
}
