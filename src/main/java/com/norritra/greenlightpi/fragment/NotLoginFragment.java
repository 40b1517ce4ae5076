/*
 * Screen with a single login button whose click opens LoginActivity through enterActivity;
 * initCreat needs no setup.
 */
package com.norritra.greenlightpi.fragment;

import android.view.View;

import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.LoginActivity;
import com.norritra.greenlightpi.base.BaseFragment;

public class NotLoginFragment extends BaseFragment {
    @Override
    protected int getContentView() {
        return R.layout.fragment_not_login;
    }

    @Override
    protected void initCreat() {

    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        enterActivity(LoginActivity.class);
    }
}
