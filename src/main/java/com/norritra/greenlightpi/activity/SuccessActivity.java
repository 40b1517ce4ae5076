/*
 * Confirmation screen whose two buttons each close it with a different result code, so the caller
 * can tell them apart.
 */
package com.norritra.greenlightpi.activity;

import android.view.View;

import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;

public class SuccessActivity extends BaseActivity {

    @Override
    protected String setBarTitle() {
        return getString(R.string.reservations_tips);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.successful_main;
    }

    @Override
    public void initCreat() {
    }


    @OnClick({R.id.tv_back_main, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_main:
                // Result 101 tells the caller the user chose to go back to the main screen. Result
                // 100, below, marks the check button.
                setResult(101);
                finish();
                break;
            case R.id.tv_check:
                setResult(100);
                finish();
                break;
        }
    }
}
