/*
 * Shows each search word exactly as given, with no highlight; the words come from setData.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

/**
 * 搜索页的热门词和历史词格子。
 */
public class SearchItemAdapter extends TextCellAdapter<String> {

    public SearchItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getText(String item) {
        return item;
    }
}
