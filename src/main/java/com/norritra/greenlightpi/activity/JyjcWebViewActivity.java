/*
 * Screen that only supplies its layout to BaseActivity, returns null as its bar title and does
 * nothing in initCreat.
 */
package com.norritra.greenlightpi.activity;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;

public class JyjcWebViewActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.jyjcwebview_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {

    }
}
