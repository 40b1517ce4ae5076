/*
 * Base adapter for one-line text lists: it holds the rows, inflates or reuses item_text_cell, and
 * asks each subclass for a row's text and whether that row is highlighted.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritra.greenlightpi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行文字的列表（item_text_cell）：子类给出每行的文字，高亮的一行用主色。
 */
public abstract class TextCellAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Starts empty, so getCount is 0 until setData is first called.
     */
    protected List<? extends T> data = new ArrayList<>();

    public TextCellAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<? extends T> data) {
        // The list is kept as given, not copied, and the redraw makes the list view ask for the
        // new count.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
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
        tv_cell.setText(getText(data.get(position)));
        // Text and colour are both set on every bind because a reused cell still carries the
        // previous row's colour; highlighted rows get main_color, others tv_333.
        tv_cell.setTextColor(context.getResources().getColor(isHighlighted(position) ? R.color.main_color : R.color.tv_333));
        return convertView;
    }

    protected abstract CharSequence getText(T item);

    protected boolean isHighlighted(int position) {
        return false;
    }
}
