/*
 * Shows course entries as item_jtjl rows with a cover, title, content, score, a read-only rating
 * bar, a study count and a price area. setData replaces the backing list and redraws, and getView
 * reads it by position, reusing recycled rows through a tag-held ViewHolder. The consumption type
 * picks between a free panel and a paid panel, and the purchase flag adds a bought label in either
 * case.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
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

public class KindDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so no rows appear before setData.
     */
    private List<FInstructorModel> fInstructorModel = new ArrayList<>();

    public KindDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FInstructorModel> fInstructorModel) {
        this.fInstructorModel = fInstructorModel;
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
        // Child views are looked up once per inflated row and cached; recycled rows reuse the
        // cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jtjl, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.tv_people = (TextView) convertView.findViewById(R.id.tv_people);
            viewHolder.linear_isfree = (LinearLayout) convertView.findViewById(R.id.linear_isfree);
            viewHolder.linear_right = (LinearLayout) convertView.findViewById(R.id.linear_right);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_timeover = (TextView) convertView.findViewById(R.id.tv_timeover);
            viewHolder.rationg = (RatingBar) convertView.findViewById(R.id.rationg);
            viewHolder.tv_isfree = (TextView) convertView.findViewById(R.id.tv_isfree);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The error drawable replaces the cover only if a load fails. With no path the view is
        // cleared.
        if (fInstructorModel.get(position).getImage() != null && fInstructorModel.get(position).getImage().getPath() != null) {
            Picasso.with(context).load(fInstructorModel.get(position).getImage().getPath())
                    .error(R.mipmap.amap_polyline_img)
                    .into(viewHolder.imageView);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(null);
        }
        viewHolder.tv_title.setText(fInstructorModel.get(position).getTitle());
        viewHolder.tv_content.setText(fInstructorModel.get(position).getContent());
        // Concatenating with an empty string turns the score into text, since setText with a plain
        // int would be read as a string resource id.
        viewHolder.tv_count.setText("" + fInstructorModel.get(position).getScore());
        viewHolder.tv_people.setText(fInstructorModel.get(position).getStudyNumber() + context.getString(R.string.study));
        // Rating and star count are both set to the score, so every star is filled; a score of 4
        // gives four of four stars filled.
        viewHolder.rationg.setRating(fInstructorModel.get(position).getScore());
        viewHolder.rationg.setNumStars(fInstructorModel.get(position).getScore());
        // Clearing the listener and marking the bar an indicator keeps it display-only, so taps
        // cannot change the rating.
        viewHolder.rationg.setOnClickListener(null);
        viewHolder.rationg.setIsIndicator(true);


        // Only the exact string "free" selects the free panel; any other value, including a
        // different letter case, is treated as paid.
        if (fInstructorModel.get(position).getConsumptionType().equals("free")) {

            viewHolder.linear_right.setVisibility(View.GONE);
            viewHolder.linear_isfree.setVisibility(View.VISIBLE);
            //0=未购买  1=已购买
            if (fInstructorModel.get(position).getIsPurchase() == 1) {
                // Shows and colors the bought label for purchased items; the paid branch below
                // does the same.
                viewHolder.tv_isfree.setVisibility(View.VISIBLE);
                viewHolder.tv_isfree.setText(context.getResources().getString(R.string.buied));
                viewHolder.tv_isfree.setTextColor(context.getResources().getColor(R.color.main_color));
            }

        } else {

            // Paid items hide the free panel and show the price panel, with a yuan sign before the
            // price.
            viewHolder.linear_right.setVisibility(View.VISIBLE);
            viewHolder.linear_isfree.setVisibility(View.GONE);
            viewHolder.tv_money.setText("￥" + fInstructorModel.get(position).getPrice());
            // The difference totalNumber minus studyNumber goes to tv_timeover; for example, 50
            // total and 12 studied shows 38.
            int temp = fInstructorModel.get(position).getTotalNumber() - fInstructorModel.get(position).getStudyNumber();
            viewHolder.tv_timeover.setText(String.valueOf(temp));

            //0=未购买  1=已购买
            if (fInstructorModel.get(position).getIsPurchase() == 1) {
                viewHolder.tv_isfree.setVisibility(View.VISIBLE);
                viewHolder.tv_isfree.setText(context.getResources().getString(R.string.buied));
                viewHolder.tv_isfree.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        }


        return convertView;

    }

    /**
     * Caches every child view of item_jtjl that getView writes to.
     */
    class ViewHolder {

        ImageView imageView;
        TextView tv_title, tv_count, tv_people, tv_content, tv_isfree, tv_money, tv_timeover;
        RatingBar rationg;
        LinearLayout linear_isfree, linear_right;

    }
}
