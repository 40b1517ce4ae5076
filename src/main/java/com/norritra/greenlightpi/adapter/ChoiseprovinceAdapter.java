/*
 * Feeds TextCellAdapter one text per row from a list holding CityModel or AreasBean items, each
 * shown by its area_name. It highlights at most the one row whose position was last set.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

import com.norritra.greenlightpi.model.AreasBean;
import com.norritra.greenlightpi.model.CityModel;

/**
 * 省、市、区列表（门店页三个列表共用），选中的一行高亮。地区选择弹窗给的是 CityModel 列表，
 * 门店页给的是 AreasBean 列表，两种都按 area_name 显示。
 */
public class ChoiseprovinceAdapter extends TextCellAdapter<Object> {

    /**
     * Starts at -1, a position no row has, so nothing is highlighted until a row is set.
     */
    private int selectedPosition = -1;

    public ChoiseprovinceAdapter(Context context) {
        super(context);
    }

    /**
     * -1 表示不选中任何一行。
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 只有门店页的列表取行（AreasBean）；地区选择弹窗的 CityModel 行由 TextCellAdapter 直接按 data 绘制。
     */
    @Override
    public AreasBean getItem(int position) {
        return (AreasBean) data.get(position);
    }

    @Override
    protected CharSequence getText(Object item) {
        // A CityModel is read as such, and any other item is cast to AreasBean.
        return item instanceof CityModel ? ((CityModel) item).getArea_name() : ((AreasBean) item).getArea_name();
    }

    @Override
    protected boolean isHighlighted(int position) {
        return position == selectedPosition;
    }
}
