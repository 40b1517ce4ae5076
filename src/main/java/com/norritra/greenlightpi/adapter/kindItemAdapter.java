/*
 * Shows the same subcategory names as PopKindRightAdapter, under another class name with no
 * changes.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

/**
 * 分类页里一组的小类格子。
 */
public class kindItemAdapter extends PopKindRightAdapter {

    public kindItemAdapter(Context context) {
        super(context);
    }
}
