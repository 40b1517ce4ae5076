/*
 * Renders course search results into item_jtjl rows for a ListView. Each row shows a cover image,
 * the title and content, and the score as both text and a read-only rating bar. It also shows a
 * study count, an icon chosen by course type and a VIP tag. Free courses show a free label, and
 * paid ones show the price and a remaining count. setData replaces the list and triggers a redraw.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchJTJLAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 before setData; the caller's list is held by reference
     * afterwards.
     */
    private List<FInstructorModel> fInstructorModel = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;

    public SearchJTJLAdapter(Activity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<FInstructorModel> jsonBeans) {
        this.fInstructorModel = jsonBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fInstructorModel.size();
    }

    @Override
    public FInstructorModel getItem(int position) {
        return fInstructorModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are found once per inflated row and cached in the tag; recycled rows reuse them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jtjl, null);
            viewHolder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.tv_people = (TextView) convertView.findViewById(R.id.tv_people);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_isvip = (TextView) convertView.findViewById(R.id.tv_isvip);
            viewHolder.tv_timeover = (TextView) convertView.findViewById(R.id.tv_timeover);
            viewHolder.linear_isfree = (LinearLayout) convertView.findViewById(R.id.linear_isfree);
            viewHolder.linear_right = (LinearLayout) convertView.findViewById(R.id.linear_right);
            viewHolder.rationg = (RatingBar) convertView.findViewById(R.id.rationg);
            viewHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Loads only when both image and path exist. Otherwise img_photo is cleared, and a
        // failed load shows amap_polyline_img.
        if (fInstructorModel.get(position).getImage() != null && fInstructorModel.get(position).getImage().getPath() != null) {
            Picasso.with(context).load(fInstructorModel.get(position).getImage().getPath()).error(R.mipmap.amap_polyline_img).into(viewHolder.img_photo);
        } else {
            // Cancelling stops a still-pending load for the recycled row's previous item from
            // landing in this row, and the image is then cleared.
            Picasso.with(context).cancelRequest(viewHolder.img_photo);
            viewHolder.img_photo.setImageDrawable(null);
        }
        viewHolder.tv_title.setText(fInstructorModel.get(position).getTitle());
        viewHolder.tv_content.setText(fInstructorModel.get(position).getContent());
        // Concatenating with "" makes a String, so the text overload of setText is used rather
        // than the resource-id one.
        viewHolder.tv_count.setText("" + fInstructorModel.get(position).getScore());
        viewHolder.tv_people.setText(fInstructorModel.get(position).getStudyNumber() + context.getString(R.string.study));
        viewHolder.rationg.setRating(fInstructorModel.get(position).getScore());
        // The star count equals the score, so the bar always shows every star filled; e.g. score 4
        // shows 4 full stars.
        viewHolder.rationg.setNumStars(fInstructorModel.get(position).getScore());
        viewHolder.rationg.setOnClickListener(null);
        // Type 2 gets the play icon; every other type gets the listen icon.
        if (fInstructorModel.get(position).getCoursesType() == 2) {
            viewHolder.img_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.jtjl_play));
        } else {
            viewHolder.img_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.weiliao_jianting));
        }
        // Indicator mode makes the bar display-only, so touches cannot change the rating.
        viewHolder.rationg.setIsIndicator(true);

        if (fInstructorModel.get(position).getVip_label() == 1) {//vip
            viewHolder.tv_isvip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_isvip.setVisibility(View.GONE);
        }

        // Only a price whose string form is exactly "0" counts as free; that hides the price block
        // and shows the free label.
        if (("" + fInstructorModel.get(position).getPrice()).equals("0")) {//是否收费
            viewHolder.linear_right.setVisibility(View.GONE);
            viewHolder.linear_isfree.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linear_right.setVisibility(View.VISIBLE);
            viewHolder.linear_isfree.setVisibility(View.GONE);
            viewHolder.tv_money.setText("￥" + fInstructorModel.get(position).getPrice());
            // Remaining count is total minus studied, e.g. total 50 and studied 20 shows "30"; it
            // goes negative if studyNumber exceeds totalNumber.
            int temp = fInstructorModel.get(position).getTotalNumber() - fInstructorModel.get(position).getStudyNumber();
            viewHolder.tv_timeover.setText(String.valueOf(temp));
        }

        return convertView;
    }

    /**
     * Holds the row's views found once in getView.
     */
    class ViewHolder {
        ImageView img_photo, img_icon;
        TextView tv_title, tv_content, tv_count, tv_people, tv_money, tv_timeover, tv_isvip;
        LinearLayout linear_isfree, linear_right;
        RatingBar rationg;
    }
}
