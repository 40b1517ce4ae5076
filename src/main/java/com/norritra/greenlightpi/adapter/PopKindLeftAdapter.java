/*
 * Shows top-level category names and highlights the one row set by setChangeColor; a value of -1
 * highlights nothing.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

import com.norritra.greenlightpi.model.KindModel;

/**
 * 分类弹窗左边的大类，选中的一行高亮。
 */
public class PopKindLeftAdapter extends TextCellAdapter<KindModel.ClassifysBeanX> {

    private int selectedPosition = -1;

    /**
     * Redraws the whole list, so the old row loses its highlight and the new row gains it.
     */
    public void setChangeColor(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public PopKindLeftAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(KindModel.ClassifysBeanX item) {
        return item.getClassifyName();
    }

    @Override
    protected boolean isHighlighted(int position) {
        return position == selectedPosition;
    }
}
