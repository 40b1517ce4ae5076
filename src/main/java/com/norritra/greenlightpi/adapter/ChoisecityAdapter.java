/*
 * Lists city names from AreasBeanX items. The list is empty until setData supplies one, and no row
 * is highlighted.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

import com.norritra.greenlightpi.model.AreasBeanX;

/**
 * 地区选择弹窗里的城市列表。
 */
public class ChoisecityAdapter extends TextCellAdapter<AreasBeanX> {

    public ChoisecityAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(AreasBeanX item) {
        return item.getArea_name();
    }
}
