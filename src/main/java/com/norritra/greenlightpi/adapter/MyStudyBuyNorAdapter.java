/*
 * Drives a ListView of courses with the same row layout and per-model checkbox toggling as the
 * multi-select course list, but without bulk select. The adapter-wide ischeck flag, switched by
 * setNotifyshow and setNotifynor, shows or hides the check icons. Each model's own flag holds its
 * selection, and getObject exposes the live list for reading it. The constant type passed at
 * construction picks whether the status line shows progress text or the total number of lessons.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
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

public class MyStudyBuyNorAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 until setData swaps in the caller's list by reference.
     */
    private List<StudyBuyModel> storeListModelBeans = new ArrayList<StudyBuyModel>();
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Only controls the check icon's visibility; selection lives in each model.
     */
    boolean ischeck = false;
    /**
     * Fixed at construction: 1 shows getProgressShow(), any other value shows getTotalNumber()
     * followed by R.string.study.
     */
    private int type;

    public MyStudyBuyNorAdapter(Activity context, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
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
        // Position used as id, so ids shift when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is built once per inflated view and stored in its tag for reuse on recycled
        // rows.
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

        // The image set in this branch is always overwritten by the model-based image just below;
        // only visibility comes from the mode flag.
        if (ischeck) {
            viewHolder.img_check.setImageDrawable(context.getResources().getDrawable(R.mipmap.uncheck));
            viewHolder.img_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_check.setVisibility(View.GONE);
        }
        if (storeListModelBeans.get(position).isIscheck()) {
            viewHolder.img_check.setImageDrawable(context.getResources().getDrawable(R.mipmap.study_checked));
        } else {
            viewHolder.img_check.setImageDrawable(context.getResources().getDrawable(R.mipmap.uncheck));
        }

        // Rebound on each getView with the current position; tapping flips that model's flag, then
        // the whole list redraws.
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

        viewHolder.tv_title.setText(storeListModelBeans.get(position).getTitle());
        viewHolder.tv_content.setText(storeListModelBeans.get(position).getContent());
        // Type 2 uses the play frame and type 3 the voice frame; both dereference getImage(),
        // which must be non-null there.
        if (storeListModelBeans.get(position).getCoursesType() == 2) {
            viewHolder.frame_voice.setVisibility(View.GONE);
            viewHolder.frame_play.setVisibility(View.VISIBLE);
            Picasso.with(context).load(storeListModelBeans.get(position).getImage().getPath()).into(viewHolder.img_photo_play);
        } else if (storeListModelBeans.get(position).getCoursesType() == 3) {
            viewHolder.frame_voice.setVisibility(View.VISIBLE);
            viewHolder.frame_play.setVisibility(View.GONE);
            Picasso.with(context).load(storeListModelBeans.get(position).getImage().getPath()).into(viewHolder.img_photo_voice);
        }
        // With type 1, a null progress string sets empty text. Otherwise, for example, totalNumber
        // 8 shows "8" joined to the R.string.study text.
        if (type == 1) {
            viewHolder.tv_statu.setText(storeListModelBeans.get(position).getProgressShow());
        } else {
            viewHolder.tv_statu.setText(storeListModelBeans.get(position).getTotalNumber() + context.getString(R.string.study));
        }

        return convertView;
    }

    /**
     * Shows the check icons; existing selections remain visible because each row reads its model's
     * flag.
     */
    public void setNotifyshow() {
        this.ischeck = true;
        notifyDataSetChanged();
    }

    public void setNotifynor() {
        this.ischeck = false;
        notifyDataSetChanged();
    }

    public List<StudyBuyModel> getObject() {
        return storeListModelBeans;
    }

    class ViewHolder {
        ImageView img_photo_play, img_photo_voice, img_check;
        TextView tv_title, tv_content, tv_statu;
        FrameLayout frame_play, frame_voice;
    }

}
