/*
 * Payment-failed page that only shows the result_succeful_fail layout under the pay_result title
 * and does no setup of its own.
 */
package com.norritra.greenlightpi.activity;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;

/**
 * 支付失败页面
 */

public class ResultFailPayActivity extends BaseActivity {

    @Override
    protected String setBarTitle() {
        return getString(R.string.pay_result);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.result_succeful_fail;
    }

    @Override
    public void initCreat() {

    }
}
