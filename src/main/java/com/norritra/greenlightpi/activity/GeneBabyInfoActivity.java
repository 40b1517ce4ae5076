/*
 * Shows the baby archive screen: the gene_babyinfo layout under the baby_archives title string,
 * with nothing set up in initCreat.
 */
package com.norritra.greenlightpi.activity;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;

/**
 * 基因宝宝
 */
public class GeneBabyInfoActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.gene_babyinfo;
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.baby_archives);
    }

    @Override
    public void initCreat() {


    }
}
