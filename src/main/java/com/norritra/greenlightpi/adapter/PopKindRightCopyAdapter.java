/*
 * Lists second-level category names taken from ClassifysBeanX items, with no highlight.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

import com.norritra.greenlightpi.model.KindModel;

import java.util.List;

/**
 * 分类弹窗右边直接列出的二级分类（我的音频页）。
 */
public class PopKindRightCopyAdapter extends TextCellAdapter<KindModel.ClassifysBeanX> {

    public PopKindRightCopyAdapter(Context context) {
        super(context);
    }

    /**
     * Works like setData but accepts only ClassifysBeanX lists; it replaces the data and redraws.
     */
    public void setData1(List<KindModel.ClassifysBeanX> data) {
        setData(data);
    }

    @Override
    protected CharSequence getText(KindModel.ClassifysBeanX item) {
        return item.getClassifyName();
    }
}
