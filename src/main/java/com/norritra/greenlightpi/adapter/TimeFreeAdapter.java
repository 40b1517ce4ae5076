/*
 * Plain list/grid adapter over gene-check models that inflates one grid cell per position and
 * recycles cells through a view holder kept in the view's tag. The list starts empty, so the count
 * is zero until setData supplies data.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.GetGeneCheckModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由时间
 */


public class TimeFreeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GetGeneCheckModel> contentListBean=new ArrayList<>();

    public TimeFreeAdapter(Context ct) {
        this.context=ct;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws. It must not be null,
     * because getCount calls size on it.
     */
    public void setData(List<GetGeneCheckModel> contentListBean) {
        this.contentListBean = contentListBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contentListBean.size();
    }

    @Override
    public GetGeneCheckModel getItem(int i) {
        return contentListBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow items across setData calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh cell gets a new holder stored as its tag; a recycled cell gets the same holder
        // back from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.grid_item, null);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return view;
    }

    class ViewHolder {
        public TextView tv_title;
    }

}
