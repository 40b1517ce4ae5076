/*
 * Screen that supplies its layout and the integral_change title to BaseActivity and does no setup
 * of its own in initCreat.
 */
package com.norritra.greenlightpi.activity;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;

public class IntegralActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.main_integral;
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.integral_change);
    }

    @Override
    public void initCreat() {

    }
}
