/*
 * Lists subcategory names with no highlight; kindItemAdapter reuses this class unchanged.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

import com.norritra.greenlightpi.model.KindModel;

/**
 * 分类弹窗右边的小类。
 */
public class PopKindRightAdapter extends TextCellAdapter<KindModel.ClassifysBeanX.ClassifysBean> {

    public PopKindRightAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(KindModel.ClassifysBeanX.ClassifysBean item) {
        return item.getClassifyName();
    }
}
