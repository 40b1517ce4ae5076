/*
 * Binds a list of course models to rows inflated from buttom_item_jtjl, showing a cover image, a
 * title and a study count. getView reuses recycled rows through a ViewHolder stored in the view
 * tag, so findViewById runs only when a row is first inflated. Images load asynchronously through
 * Picasso, so each bind either starts a new load or cancels the old one for that ImageView.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class JtjlButtomAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    /**
     * The constructor replaces this with the caller's list and keeps that reference rather than a
     * copy, so the caller's later changes show after notifyDataSetChanged.
     */
    List<FInstructorModel> getBabyInfoModels = new ArrayList<>();

    public JtjlButtomAdapter(Context context, List<FInstructorModel> getBabyInfoModels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.getBabyInfoModels = getBabyInfoModels;
    }

    @Override
    public int getCount() {
        return getBabyInfoModels.size();
    }

    @Override
    public FInstructorModel getItem(int position) {
        return getBabyInfoModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.buttom_item_jtjl, null);
            convertView.setTag(holder);
            holder.tv_img = (ImageView) convertView.findViewById(R.id.tv_img);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_playcount = (TextView) convertView.findViewById(R.id.tv_playcount);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (getBabyInfoModels.get(position).getImage() != null && getBabyInfoModels.get(position).getImage().getPath() != null) {
            Picasso.with(context)
                    .load(getBabyInfoModels.get(position).getImage().getPath())
                    .error(R.mipmap.amap_polyline_img).into(holder.tv_img);
        } else {
            // Without a path, any pending load is cancelled and the image cleared; otherwise a
            // recycled row could still show, or later receive, the previous item's picture.
            Picasso.with(context).cancelRequest(holder.tv_img);
            holder.tv_img.setImageDrawable(null);
        }
        holder.tv_count.setText(getBabyInfoModels.get(position).getTitle());
        holder.tv_playcount.setText(getBabyInfoModels.get(position).getStudyNumber() + "");
        return convertView;
    }

    class ViewHolder {
        ImageView tv_img;
        TextView tv_count, tv_playcount;
    }
}
