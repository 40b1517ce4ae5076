/*
 * Shows the account and privacy screen. It displays the user's phone number masked in the middle,
 * and sends taps on two rows to the change-password and change-phone screens.
 */
package com.norritra.greenlightpi.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.LogUtil;

public class AccountPrivacyActivity extends BaseActivity {
    @BindView(R.id.tv_cur_phone)
    TextView tv_cur_phone;

    @Override
    public void initCreat() {

        try {
            // Keeps the first three characters and everything from index 8 on, and puts five
            // asterisks in place of indices 3 to 7; e.g. 12345678901 becomes 123*****901. A value
            // shorter than 8 characters, or null, throws here. The catch below logs it and leaves
            // the label unchanged.
            tv_cur_phone.setText(getUserPhone().substring(0, 3)+"*****"+getUserPhone().substring(8, getUserPhone().length()));
        }catch (Exception e){
            LogUtil.E("e==="+e.getMessage());
        }


    }

    @OnClick({R.id.rel_changepwd, R.id.rel_changphone})
    public void onClick(View view) {
        // Each row opens its own screen through BaseActivity.enterActivity; ids other than these
        // two are ignored.
        switch (view.getId()) {
            case R.id.rel_changepwd:
                //修改密码
                enterActivity(ChangePwdActivity.class);
                break;
            case R.id.rel_changphone:
                //修改手机号
                enterActivity(ChangePhoneActivity.class);
                break;
        }

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_privacy;
    }

    @Override
    protected String setBarTitle() {
        return "账号和隐私";
    }


}
