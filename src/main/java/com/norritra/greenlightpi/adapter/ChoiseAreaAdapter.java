/*
 * Lists district names from AreasBean items. The list is empty until setData supplies one, and no
 * row is ever highlighted.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

import com.norritra.greenlightpi.model.AreasBean;

/**
 * 地区选择弹窗里的区县列表。
 */
public class ChoiseAreaAdapter extends TextCellAdapter<AreasBean> {

    public ChoiseAreaAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(AreasBean item) {
        return item.getArea_name();
    }
}
