/*
 * Drives a ListView of purchased courses with an optional multi-select mode. The adapter-wide
 * ischeck flag only shows or hides the check icon column. Each StudyBuyModel's own ischeck flag
 * holds whether it is selected. That flag is toggled by tapping the icon, or set or cleared for
 * all rows by setCheckObject. getObject returns the live list so the caller can read which models
 * are selected. The course type picks the play or voice frame, and progressShow decides the status
 * line's text and colour.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.StudyBuyModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyStudyBuyAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setData; setData replaces this reference rather
     * than copying.
     */
    private List<StudyBuyModel> storeListModelBeans = new ArrayList<StudyBuyModel>();
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Selection mode: controls only whether img_check is visible, not any model's selected state.
     */
    boolean ischeck = false;

    public MyStudyBuyAdapter(Activity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<StudyBuyModel> jsonBeans) {
        this.storeListModelBeans = jsonBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storeListModelBeans.size();
    }

    @Override
    public StudyBuyModel getItem(int position) {
        return storeListModelBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated only when ListView has none to recycle; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mystudy_buy_item, null);
            viewHolder.img_photo_play = (ImageView) convertView.findViewById(R.id.img_photo_play);
            viewHolder.img_photo_voice = (ImageView) convertView.findViewById(R.id.img_photo_voice);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_statu = (TextView) convertView.findViewById(R.id.tv_statu);
            viewHolder.img_check = (ImageView) convertView.findViewById(R.id.img_check);
            viewHolder.frame_play = (FrameLayout) convertView.findViewById(R.id.frame_play);
            viewHolder.frame_voice = (FrameLayout) convertView.findViewById(R.id.frame_voice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The uncheck image set here is always replaced by the per-model image below; only the
        // visibility from this branch lasts.
        if (ischeck) {
            viewHolder.img_check.setImageDrawable(context.getResources().getDrawable(R.mipmap.uncheck));
            viewHolder.img_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_check.setVisibility(View.GONE);
        }
        // The selection image follows the model's flag even when selection mode is off and the
        // icon is hidden.
        if (storeListModelBeans.get(position).isIscheck()) {
            viewHolder.img_check.setImageDrawable(context.getResources().getDrawable(R.mipmap.study_checked));
        } else {
            viewHolder.img_check.setImageDrawable(context.getResources().getDrawable(R.mipmap.uncheck));
        }

        // A new listener is attached on every bind, capturing this row's position; the toggle
        // flips the model's flag and redraws the whole list to update the icon.
        viewHolder.img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeListModelBeans.get(position).isIscheck()) {
                    storeListModelBeans.get(position).setIscheck(false);
                } else {
                    storeListModelBeans.get(position).setIscheck(true);
                }
                notifyDataSetChanged();
            }
        });

        // Type 2 shows the play frame and type 3 the voice frame, each loading
        // getImage().getPath(), so getImage() must be non-null for those types. Other types change
        // neither frame.
        if (storeListModelBeans.get(position).getCoursesType() == 2) {
            viewHolder.frame_voice.setVisibility(View.GONE);
            viewHolder.frame_play.setVisibility(View.VISIBLE);
            Picasso.with(context).load(storeListModelBeans.get(position).getImage().getPath()).into(viewHolder.img_photo_play);
        } else if (storeListModelBeans.get(position).getCoursesType() == 3) {
            viewHolder.frame_voice.setVisibility(View.VISIBLE);
            viewHolder.frame_play.setVisibility(View.GONE);
            Picasso.with(context).load(storeListModelBeans.get(position).getImage().getPath()).into(viewHolder.img_photo_voice);
        }

        viewHolder.tv_title.setText(storeListModelBeans.get(position).getTitle());
        viewHolder.tv_content.setText(storeListModelBeans.get(position).getContent());
        // With no progress text, type 2 shows the study count in grey, e.g. studyNumber 12 gives
        // "12人学过", and other types show an empty string. A non-null progress string is shown in
        // the main colour instead.
        if (storeListModelBeans.get(position).getProgressShow() == null) {
            if (storeListModelBeans.get(position).getCoursesType() == 2) {
                viewHolder.tv_statu.setText(storeListModelBeans.get(position).getStudyNumber() + "人学过");
            } else {
                viewHolder.tv_statu.setText("");
            }
            viewHolder.tv_statu.setTextColor(ContextCompat.getColor(context, R.color.tv_999));
        } else {
            viewHolder.tv_statu.setText(storeListModelBeans.get(position).getProgressShow());
            viewHolder.tv_statu.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        }

        return convertView;
    }

    /**
     * Enters selection mode; model selection flags are left as they are.
     */
    public void setNotifyshow() {
        this.ischeck = true;
        notifyDataSetChanged();
    }

    /**
     * Leaves selection mode; selections stay in the models and reappear when setNotifyshow is
     * called.
     */
    public void setNotifynor() {
        this.ischeck = false;
        notifyDataSetChanged();
    }

    public List<StudyBuyModel> getObject() {
        return storeListModelBeans;
    }

    /**
     * temp 1 marks every model selected and temp 2 clears them all. Any other value changes
     * nothing, but the list is still redrawn.
     */
    public void setCheckObject(int temp) {
        if (temp == 1) {//全选
            for (int a = 0; a < storeListModelBeans.size(); a++) {
                storeListModelBeans.get(a).setIscheck(true);
            }
        } else if (temp == 2) {//取消全选
            for (int a = 0; a < storeListModelBeans.size(); a++) {
                storeListModelBeans.get(a).setIscheck(false);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img_photo_play, img_photo_voice, img_check;
        TextView tv_title, tv_content, tv_statu;
        FrameLayout frame_play, frame_voice;
    }

}
