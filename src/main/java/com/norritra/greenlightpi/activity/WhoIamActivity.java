/*
 * Lets the user pick whether they are the dad or the mom, then opens MyBabysActivity with that
 * choice and the user id taken from the launching intent.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.StatusBarUtils;

public class WhoIamActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_who_iam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @Override
    public void initCreat() {

    }

    @OnClick(R.id.ib_dad)
    void selectDad() {
        enterActivity(1);
    }


    @OnClick(R.id.ib_mom)
    void selectMom() {
        enterActivity(0);
    }

    /**
     * Dad passes 1 and mom passes 0. The "uId" string extra must hold a decimal integer;
     * Integer.valueOf throws NumberFormatException on any other text, including a missing extra.
     */
    private void enterActivity(int type) {
        MyBabysActivity.startActivityFromRegister(ct, Integer.valueOf(getIntent().getStringExtra("uId")), type);
    }

    @Override
    protected String setBarTitle() {
        return null;
    }


}
