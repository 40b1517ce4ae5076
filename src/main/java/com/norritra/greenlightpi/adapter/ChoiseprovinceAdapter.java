package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.AreasBean;
import com.norritra.greenlightpi.model.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区列表（门店页三个列表共用），选中的一行高亮。地区选择弹窗给的是 CityModel 列表，
 * 门店页给的是 AreasBean 列表，两种都按 area_name 显示。
 */
public class ChoiseprovinceAdapter extends BaseAdapter {
    private Context context;
    private List<?> data = new ArrayList<>();
    private int selectedPosition = -1;

    public ChoiseprovinceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * -1 表示不选中任何一行。
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AreasBean getItem(int position) {
        return (AreasBean) data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_cell, parent, false);
        }
        Object item = data.get(position);
        TextView tv_cell = (TextView) convertView.findViewById(R.id.tv_cell);
        tv_cell.setText(item instanceof CityModel ? ((CityModel) item).getArea_name() : ((AreasBean) item).getArea_name());
        tv_cell.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.main_color : R.color.tv_333));
        return convertView;
    }
}
