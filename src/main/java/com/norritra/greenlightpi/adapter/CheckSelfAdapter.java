/*
 * Shows each column title as a text cell and highlights every entry whose ischeck flag is set. If
 * several entries are flagged, several rows are highlighted.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

import com.norritra.greenlightpi.model.GetGeneCheckModel;

import java.util.List;

/**
 * 自测页上方的栏目标题格子，ischeck 的那一栏高亮。
 */
public class CheckSelfAdapter extends TextCellAdapter<GetGeneCheckModel.ContentListBean> {

    public CheckSelfAdapter(Context context, List<GetGeneCheckModel.ContentListBean> list) {
        super(context);
        data = list;
    }

    @Override
    protected CharSequence getText(GetGeneCheckModel.ContentListBean item) {
        return item.getTitle();
    }

    @Override
    protected boolean isHighlighted(int position) {
        return getItem(position).isIscheck();
    }
}
