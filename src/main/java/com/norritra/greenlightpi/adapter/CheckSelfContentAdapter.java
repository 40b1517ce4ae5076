package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.GetGeneCheckModel;

import java.util.List;

/**
 * 自测页下方的栏目内容：每栏的标题和正文。
 */
public class CheckSelfContentAdapter extends BaseAdapter {
    private Context context;
    private List<GetGeneCheckModel.ContentListBean> list;

    public CheckSelfContentAdapter(Context context, List<GetGeneCheckModel.ContentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetGeneCheckModel.ContentListBean getItem(int position) {
        return list.get(position);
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
        tv_cell.setText(Html.fromHtml("<b>" + getItem(position).getTitle() + "</b><br/>" + getItem(position).getContent()));
        return convertView;
    }
}
