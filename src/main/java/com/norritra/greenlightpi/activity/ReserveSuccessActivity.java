/*
 * Confirms a reservation with two buttons. "Back to main" closes this page and asks AppManager to
 * finish ArticleReserveActivity and ArticleInfoActivity. "Check" closes it and opens
 * MyReserveActivity.
 */
package com.norritra.greenlightpi.activity;

import android.view.View;

import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.AppManager;

/**
 * 预约成功页面
 */

public class ReserveSuccessActivity extends BaseActivity {

    @OnClick({R.id.tv_back_main, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_main:
                finish();
                AppManager.getAppManager().finishActivity(ArticleReserveActivity.class);
                AppManager.getAppManager().finishActivity(ArticleInfoActivity.class);
                break;
            case R.id.tv_check:
                // Finishing first drops this page from the back stack, so back from the
                // reservation list does not return here.
                finish();
                enterActivity(MyReserveActivity.class);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reserve_success;
    }

    @Override
    public void initCreat() {

    }

    @Override
    protected String setBarTitle() {
        return "预约提示";
    }
}
