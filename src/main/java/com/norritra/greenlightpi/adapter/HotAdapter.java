/*
 * Lists course entries as hot_item rows with a cover, an author avatar, title, content, time and a
 * watch count. setData replaces the backing list and redraws, and getView reads that list by
 * position, reusing recycled rows through a tag-held ViewHolder. The play button and the cover
 * both open PlayDetailInfoActivity with the same extras. The avatar routes through UserTypeJump to
 * a screen chosen by the user's type.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.PlayDetailInfoActivity;
import com.norritra.greenlightpi.common.UserTypeJump;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private and initially empty, so the list shows no rows until setData runs.
     */
    List<FInstructorModel> fInstructorModel = new ArrayList<>();

    public HotAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, not a copy, then asks attached views to redraw.
     */
    public void setData(List<FInstructorModel> getBabyInfoModels) {
        this.fInstructorModel = getBabyInfoModels;
        notifyDataSetChanged();
    }

    public int getCount() {
        return fInstructorModel.size();
    }

    public FInstructorModel getItem(int position) {
        return fInstructorModel.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a new row; recycled rows read their holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.hot_item, null);
            viewHolder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
            viewHolder.img_play = (ImageView) convertView.findViewById(R.id.img_play);
            viewHolder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_watch = (TextView) convertView.findViewById(R.id.tv_watch);
            viewHolder.img_time = (TextView) convertView.findViewById(R.id.img_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cover loads only when a path exists. Without one the view is cleared.
        if (fInstructorModel.get(position).getImage() != null && fInstructorModel.get(position).getImage().getPath() != null) {
            Picasso.with(context).load(fInstructorModel.get(position).getImage().getPath())
                    .into(viewHolder.img_photo);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.img_photo);
            viewHolder.img_photo.setImageDrawable(null);
        }
        // The avatar loads only when both the user and the user's image are present.
        if (fInstructorModel.get(position).getUser() != null && fInstructorModel.get(position).getUser().getImage() != null) {
            Picasso.with(context).load(fInstructorModel.get(position).getUser().getImage().getPath())
                    .into(viewHolder.img_head);
        }
        viewHolder.img_time.setText(fInstructorModel.get(position).getCtime());
        // The play button and the cover build identical intents. The whole model goes in as an
        // extra, which requires FInstructorModel to be Serializable or Parcelable, alongside the
        // course id, the content and a cover path that is null when the item has no image.
        viewHolder.img_play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("FInstructorModel", fInstructorModel.get(position));
                intent.putExtra("contentid", fInstructorModel.get(position).getCourses_id());
                intent.putExtra("content", fInstructorModel.get(position).getContent());
                intent.putExtra("path", fInstructorModel.get(position).getImage() == null ? null : fInstructorModel.get(position).getImage().getPath());
                intent.setClass(context, PlayDetailInfoActivity.class);
                context.startActivity(intent);
            }
        });
        // Carries the same extras as the play button, so either tap opens the same detail screen.
        viewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("FInstructorModel", fInstructorModel.get(position));
                intent.putExtra("contentid", fInstructorModel.get(position).getCourses_id());
                intent.putExtra("content", fInstructorModel.get(position).getContent());
                intent.putExtra("path", fInstructorModel.get(position).getImage() == null ? null : fInstructorModel.get(position).getImage().getPath());
                intent.setClass(context, PlayDetailInfoActivity.class);
                context.startActivity(intent);
            }
        });
        // A null user ends the tap early; otherwise UserTypeJump receives the user's id and type
        // to pick the destination.
        viewHolder.img_head.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fInstructorModel.get(position).getUser() == null) {
                    return;
                }
                UserTypeJump.jumpTo(context, fInstructorModel.get(position).getUser().getUser_id(), fInstructorModel.get(position).getUser().getUserType());
            }
        });
        viewHolder.tv_title.setText(fInstructorModel.get(position).getTitle());
        viewHolder.tv_content.setText(fInstructorModel.get(position).getContent());
        // The count is concatenated with a string resource, so a number like 120 is shown directly
        // followed by the resource text.
        viewHolder.tv_watch.setText(fInstructorModel.get(position).getStudyNumber() + context.getString(R.string.manysee));
        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_content, tv_watch, img_time;
        ImageView img_photo, img_play, img_head;
    }
}
