/*
 * Shows the payment-result layout under the pay_result title; initCreat does no setup, so the
 * screen only displays static content.
 */
package com.norritra.greenlightpi.activity;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;

public class ResultPayActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.result_succeful;
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.pay_result);
    }

    @Override
    public void initCreat() {

    }
}
