/*
 * Fills a list with gene content rows built from gene_item, showing either three thumbnails or one
 * large cover per item, plus a play marker for media types. setData swaps in the caller's list and
 * redraws, and getCount, getItem and getView then read that same list by position. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag and sets every visibility on each bind.
 * It also attaches click listeners that open the article screen or the video player, depending on
 * the item's contentType.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.GeneArticleActivity;
import com.norritra.greenlightpi.activity.HasVideoPlayActivity;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GeneAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 and no rows are requested before setData
     * supplies data.
     */
    private List<GetGeneCheckModel.ContentListBean> contentListBean = new ArrayList<>();


    public GeneAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear at the next redraw.
     */
    public void setData(List<GetGeneCheckModel.ContentListBean> jsonBeans) {
        this.contentListBean = jsonBeans;
        notifyDataSetChanged();
    }

    public int getCount() {
        return contentListBean.size();
    }

    public GetGeneCheckModel.ContentListBean getItem(int position) {
        return contentListBean.get(position);
    }

    /**
     * Uses the position itself as the row id, so ids follow positions rather than items when the
     * data changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in the ViewHolder; otherwise the cached holder
        // is read back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gene_item, null);
            viewHolder.linear_typethree = (LinearLayout) convertView.findViewById(R.id.linear_typethree);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.img_1 = (ImageView) convertView.findViewById(R.id.img_1);
            viewHolder.img_2 = (ImageView) convertView.findViewById(R.id.img_2);
            viewHolder.img_3 = (ImageView) convertView.findViewById(R.id.img_3);
            viewHolder.img_video = (ImageView) convertView.findViewById(R.id.img_video);
            viewHolder.img_bigpic = (ImageView) convertView.findViewById(R.id.img_bigpic);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(contentListBean.get(position).getTitle());
        // Picks the picture layout per item. A null image list shows the cover in img_bigpic,
        // three or more images fill img_1 to img_3 with the first three entries, and any other
        // count falls back to the cover. For example, an image list of two entries takes the last
        // branch and shows only the cover. Each branch sets all four visibilities because a
        // recycled row may still carry the other layout.
        if (contentListBean.get(position).getImageList() == null) {
            Picasso.with(context).load(contentListBean.get(position).getCoverImage())
                    .into(viewHolder.img_bigpic);
            viewHolder.img_1.setVisibility(View.GONE);
            viewHolder.img_2.setVisibility(View.GONE);
            viewHolder.img_3.setVisibility(View.GONE);
            viewHolder.img_bigpic.setVisibility(View.VISIBLE);
        } else if (contentListBean.get(position).getImageList() != null && contentListBean.get(position).getImageList().size() >= 3) {
            Picasso.with(context).load(contentListBean.get(position).getImageList().get(0))
                    .into(viewHolder.img_1);
            Picasso.with(context).load(contentListBean.get(position).getImageList().get(1))
                    .into(viewHolder.img_2);
            Picasso.with(context).load(contentListBean.get(position).getImageList().get(2))
                    .into(viewHolder.img_3);
            viewHolder.img_bigpic.setVisibility(View.GONE);
            viewHolder.img_1.setVisibility(View.VISIBLE);
            viewHolder.img_2.setVisibility(View.VISIBLE);
            viewHolder.img_3.setVisibility(View.VISIBLE);
        } else {
            Picasso.with(context).load(contentListBean.get(position).getCoverImage())
                    .into(viewHolder.img_bigpic);
            viewHolder.img_1.setVisibility(View.GONE);
            viewHolder.img_2.setVisibility(View.GONE);
            viewHolder.img_3.setVisibility(View.GONE);
            viewHolder.img_bigpic.setVisibility(View.VISIBLE);
        }
        // Tapping the row container opens the article screen with the id, content and title, and
        // passes the first entry of the image list as the path.
        viewHolder.linear_typethree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("contentId", contentListBean.get(position).getContent_id());
                intent.putExtra("path", contentListBean.get(position).getImageList().get(0));
                intent.putExtra("content", contentListBean.get(position).getContent());
                intent.putExtra("title", contentListBean.get(position).getTitle());
                intent.setClass(context, GeneArticleActivity.class);
                context.startActivity(intent);
            }
        });
        // Tapping the large picture dispatches on contentType. Type 2 opens the video player and
        // adds the first image as path only when the list is non-empty. Type 3 only shows a short
        // toast. Any other value opens the article screen with the cover image as path.
        viewHolder.img_bigpic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (contentListBean.get(position).getContentType() == 2) { //视频
                    Intent intent = new Intent();
                    if (contentListBean.get(position).getImageList() != null && !contentListBean.get(position).getImageList().isEmpty()) {
                        intent.putExtra("path", contentListBean.get(position).getImageList().get(0));
                    }
                    intent.setClass(context, HasVideoPlayActivity.class);
                    context.startActivity(intent);
                } else if (contentListBean.get(position).getContentType() == 3) {  //mp3
                    ToastUtils.showShort("mp3 not complete");
                } else { //文章
                    Intent intent = new Intent();
                    intent.putExtra("contentId", contentListBean.get(position).getContent_id());
                    intent.putExtra("path", contentListBean.get(position).getCoverImage());
                    intent.putExtra("content", contentListBean.get(position).getContent());
                    intent.putExtra("title", contentListBean.get(position).getTitle());
                    intent.setClass(context, GeneArticleActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        //mp3-3  视频2  文章1
        if (contentListBean.get(position).getContentType() == 2) {
            // Types 2 and 3 both show the play marker and every other type hides it; it is set on
            // each bind so a recycled row does not keep a stale marker.
            viewHolder.img_video.setVisibility(View.VISIBLE);
        } else if (contentListBean.get(position).getContentType() == 3) {
            viewHolder.img_video.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_video.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        TextView tv_title;
        ImageView img_1, img_2, img_3;
        LinearLayout linear_typethree;
        ImageView img_video;//视频
        ImageView img_bigpic;//大图

    }
}
