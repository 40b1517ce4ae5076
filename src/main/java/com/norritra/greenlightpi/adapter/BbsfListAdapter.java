/*
 * List adapter for content items in father_content_item rows. It starts with an empty list, so
 * getCount is 0 until setData swaps in a new list and redraws. getView reuses rows through a
 * tagged ViewHolder, then sets title, summary and age range and loads the cover with Picasso.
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
import com.norritra.greenlightpi.model.NewContentListBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BbsfListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Replaced by reference in setData, not copied, so later changes to the caller's list show up
     * on the next redraw.
     */
    List<NewContentListBean> contentListModel=new ArrayList<>();


    public BbsfListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<NewContentListBean> jsonBeans) {
        contentListModel = jsonBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contentListModel.size();
    }

    @Override
    public NewContentListBean getItem(int position) {
        return contentListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.father_content_item, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            viewHolder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            viewHolder.img_top = (ImageView) convertView.findViewById(R.id.img_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(contentListModel.get(position).getTitle());
        viewHolder.tv_detail.setText(contentListModel.get(position).getSummarize());
        // Builds "start + age unit - end + age unit", e.g. 1 and 3 give "1岁-3岁" if the age string
        // is "岁".
        viewHolder.tv_age.setText(contentListModel.get(position).getAgeGroupStart() + context.getResources().getString(R.string.age)
                + "-" + contentListModel.get(position).getAgeGroupEnd() + context.getResources().getString(R.string.age));
        // Picasso loads the image path into img_top.
        Picasso.with(context).load(contentListModel.get(position).getImage().getPath()).into(viewHolder.img_top);

        return convertView;
    }

    class ViewHolder {

        TextView tv_title;//标题

        TextView tv_detail;//详情

        TextView tv_age;//年龄

        ImageView img_top;//图片

    }

}
