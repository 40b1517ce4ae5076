/*
 * Binds each DynamicModel into an item_main_follow row through BaseQuickAdapter's convert
 * callback. Posts whose content type is "pictext" show their files in a nested RecyclerView grid.
 * Any other type shows a title card with the first content file as its thumbnail. The avatar, and
 * the card in the non-grid case, are registered as child-click targets so the hosting screen can
 * react to taps.
 */
package com.norritra.greenlightpi.adapter;

import org.hg.library.utils.UIUtil;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.DynamicModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 关注adapter
 */
public class MainFollowAdapter extends BaseQuickAdapter<DynamicModel> {
    /**
     * Context used for the grid layout managers and the image sub-adapter; because it is cast to
     * Activity when that adapter is built, it must be an Activity.
     */
    private Context ct;

    public MainFollowAdapter(Context ct, List<DynamicModel> data) {
        super(R.layout.item_main_follow, data);
        this.ct = ct;
    }

    /**
     * Called once per visible row. ctime must be at least 19 characters or substring throws; for a
     * "yyyy-MM-ddTHH:mm:ss.SSS" value the result is "yyyy-MM-dd HH:mm:ss". A null content type
     * throws on equals.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicModel item) {
        // 设置值
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_time, item.getCtime().substring(0, 19).replace("T", " "))
                .setText(R.id.tv_content, item.getContent());

        //设置图片
        XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_path), item.getImagePath(), true);

        // Only the exact string "pictext" gets the image grid, and lin_type and the grid are
        // swapped so exactly one of them is visible.
        if (item.getContentType().equals("pictext")) {
            helper.setVisible(R.id.lin_type, false);
            helper.setVisible(R.id.recyclerView, true);

            //设置图片集合
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // Up to 4 images use 2 columns, and more use 3. A null list falls to the 3-column
            // branch.
            if (item.getFileList() != null && item.getFileList().size() <= 4) {
                // Both branches pass the same 3dp spacing and 4 to DynamicImgAdapter; only the
                // column count differs.
                recyclerView.setLayoutManager(new GridLayoutManager(ct, 2));
                recyclerView.setAdapter(new DynamicImgAdapter((Activity) ct, item.getFileList(), UIUtil.dp2px(ct, 3), 4));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(ct, 3));
                recyclerView.setAdapter(new DynamicImgAdapter((Activity) ct, item.getFileList(), UIUtil.dp2px(ct, 3), 4));
            }
            // In grid mode only the avatar is a click target; lin_type is hidden.
            helper.setOnClickListener(R.id.img_path, new OnItemChildClickListener());
        } else {
            helper.setVisible(R.id.lin_type, true);
            helper.setVisible(R.id.recyclerView, false);

            //设置动态
            helper.setText(R.id.tv_type_title, item.getContentTitle());
            // Only the first content file is shown; a null or empty list skips the display call.
            if (item.getContentFile_List() != null && item.getContentFile_List().size() > 0) {
                XUtilsImageUtils.display((ImageView) helper.getView(R.id.img_type), item.getContentFile_List().get(0));
            }
            // Both the card and the avatar report as child clicks, so a listener must tell them
            // apart by view id.
            helper.setOnClickListener(R.id.lin_type, new OnItemChildClickListener());
            helper.setOnClickListener(R.id.img_path, new OnItemChildClickListener());
        }
    }
}
