/*
 * Prompts the user to log in: one button dismisses the dialog and the other opens
 * NewLoginActivity.
 */
package com.norritra.greenlightpi.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.base.BaseDialog;

public class LoginTipsDialog extends BaseDialog {


    private Context context;

    public LoginTipsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected int getContentLayout() {
        return R.layout.dialog_login_tips;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_gologin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Opens the login screen without dismissing, so the dialog stays open beneath it until
            // closed separately.
            case R.id.tv_gologin:
                context.startActivity(new Intent(context, NewLoginActivity.class));
                break;
        }
    }
}
