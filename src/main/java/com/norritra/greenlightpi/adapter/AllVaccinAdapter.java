/*
 * Feeds a sticky-header grid of vaccines. getHeaderId groups items by getDayNumber, and
 * getHeaderView turns that number into an age label. getView reuses rows through a ViewHolder
 * stored in the view tag. setViewContent fills each row from the list item.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.VaccineListModel;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class AllVaccinAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context ct;
    private List<VaccineListModel> list;
    public AllVaccinAdapter(Context ct, List<VaccineListModel> list) {
        this.ct = ct;
        this.list = list;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with the same getDayNumber get the same header id and so share one header.
        return list.get(position).getDayNumber();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder mHeaderHolder;
        if (convertView == null) {
            mHeaderHolder = new HeaderViewHolder();
            convertView = LayoutInflater.from(ct).inflate(R.layout.heard_vaccin_day, parent, false);
            mHeaderHolder.tv_top_title = (TextView) convertView.findViewById(R.id.tv_top_title);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (HeaderViewHolder) convertView.getTag();
        }
        // getDayNumber() is the age in months: shown in months, or in years for whole multiples of 12
        if (list.get(position).getDayNumber() < 12) {
            if (list.get(position).getDayNumber() == 0) {
                mHeaderHolder.tv_top_title.setText("出生当天");
            } else {
                mHeaderHolder.tv_top_title.setText(list.get(position).getDayNumber() + "月龄");
            }
        } else {
            if (list.get(position).getDayNumber() == 18) {
                mHeaderHolder.tv_top_title.setText("1.5岁");
            } else {
                if (list.get(position).getDayNumber() % 12 == 0) {
                    mHeaderHolder.tv_top_title.setText((list.get(position).getDayNumber() / 12) + "岁");
                }else{
                    mHeaderHolder.tv_top_title.setText(list.get(position).getDayNumber() + "月龄");
                }
            }
        }

        return convertView;
    }


    /**
     * Row views looked up once per inflated row and kept in its tag.
     */
    public class ViewHolder {
        public TextView tv_title;
        public TextView tv_des;
        public TextView tv_type;
        public View view_line;
    }

    public static class HeaderViewHolder {
        public TextView tv_top_title;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View myview = null;
        if (v == null) {
            myview = LayoutInflater.from(ct).inflate(R.layout.item_all_vaccin, null);
        } else {
            myview = v;
        }
        // Checking the tag rather than v also covers a passed-in view that has no holder yet.
        ViewHolder holder = (ViewHolder) myview.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            findViewImg(myview, holder);
            myview.setTag(holder);
        }

        setViewContent(position, holder);
        return myview;
    }

    private void findViewImg(View myview, ViewHolder holder) {
        holder.tv_title = (TextView) myview.findViewById(R.id.tv_title);
        holder.tv_des = (TextView) myview.findViewById(R.id.tv_des);
        holder.tv_type = (TextView) myview.findViewById(R.id.tv_type);
        holder.view_line = myview.findViewById(R.id.view_line);
    }

    private void setViewContent(int position, AllVaccinAdapter.ViewHolder holder) {
        VaccineListModel item = list.get(position);
        // Line breaks written as "\r\n" are removed from name, effect and comment before display.
        holder.tv_title.setText(item.getVaccineName().replace("\r\n",""));
        holder.tv_des.setText(item.getEffect().replace("\r\n",""));
        // A null comment hides tv_type entirely, so recycled rows do not keep an earlier item's
        // comment.
        if (item.getComment() == null) {
            holder.tv_type.setVisibility(View.GONE);
        } else {
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(item.getComment().replace("\r\n",""));

        }
        // The divider is hidden only under the last item of the whole list.
        if (position == list.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
    }
}
