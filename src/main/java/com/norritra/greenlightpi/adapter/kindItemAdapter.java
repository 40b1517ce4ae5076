package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.KindModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页里一组的小类格子。
 */
public class kindItemAdapter extends BaseAdapter {
    private Context context;
    private List<KindModel.ClassifysBeanX.ClassifysBean> data = new ArrayList<>();

    public kindItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<KindModel.ClassifysBeanX.ClassifysBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public KindModel.ClassifysBeanX.ClassifysBean getItem(int position) {
        return data.get(position);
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
        TextView tv_cell = (TextView) convertView.findViewById(R.id.tv_cell);
        tv_cell.setText(getItem(position).getClassifyName());
        return convertView;
    }
}
