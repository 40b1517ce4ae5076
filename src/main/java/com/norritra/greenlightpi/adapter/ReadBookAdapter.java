/*
 * Lists reading content as cards with an age range, a title, a summary and a cover image. Tapping
 * a card starts DrawingInfoActivity and passes the content id, summary, cover path and title as
 * intent extras.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.DrawingInfoActivity;
import com.norritra.greenlightpi.model.NewContentListBean;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReadBookAdapter extends BaseQuickAdapter<NewContentListBean> {

    private Context context;

    public ReadBookAdapter(Context context, List<NewContentListBean> data) {
        super(R.layout.item_duba_content, data);
        this.context = context;
    }

    /**
     * The item parameter is final so the anonymous click listener below can capture it.
     */
    @Override protected void convert(BaseViewHolder holder, final NewContentListBean o) {
        // The age range is built from its two bounds, so a start of 3 and an end of 6 shows
        // "3~6岁".
        holder.setText(R.id.tv_age, o.getAgeGroupStart() + "~" + o.getAgeGroupEnd() + "岁")
                .setText(R.id.tv_title, "           " + o.getTitle())
                .setText(R.id.tv_detail, o.getSummarize());
        // getImage() must be non-null, both here and in the click handler.
        XUtilsImageUtils.display((ImageView) holder.getView(R.id.img_top), o.getImage().getPath());

        holder.setOnClickListener(R.id.container_item, new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                // The receiving activity has to read these exact keys. "aId" carries the content
                // id, and "content" carries the summary.
                intent.putExtra("aId", o.getContent_id());
                intent.putExtra("content", o.getSummarize());
                intent.putExtra("path", o.getImage().getPath());
                intent.putExtra("title", o.getTitle());
                intent.setClass(context, DrawingInfoActivity.class);
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context given to the constructor has
                // to be one that can start activities directly, such as an Activity.
                context.startActivity(intent);
            }
        });
    }
}
