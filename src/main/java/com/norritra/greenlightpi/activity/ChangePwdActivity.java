/*
 * Lets a user change their password: a title-bar button triggers client-side checks on three text
 * fields, then posts the user id with the old and new passwords to the server. Success shows the
 * server's message and closes the screen. Server-reported errors and transport failures only show
 * a toast, so the user stays on the form to try again.
 */
package com.norritra.greenlightpi.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.lzy.okgo.model.HttpParams;


public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.edit_old)
    EditText edit_old;
    @BindView(R.id.edit_new)
    EditText edit_new;
    /**
     * Confirmation field; its text must match edit_new exactly, but it is never sent to the
     * server.
     */
    @BindView(R.id.edit_new1)
    EditText edit_new1;

    @Override
    public void initCreat() {
        // The right-hand title text acts as the submit button, which onClick routes to changepwd.
        setBarTitleRight("确定");
        tv_bar_right.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected String setBarTitle() {
        return "修改密码";
    }

    @OnClick({R.id.tv_bar_right})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bar_right) {
            changepwd();
        }
    }

    private void changepwd() {
        // Checks run in order and stop at the first failure, so only one toast appears;
        // whitespace-only input passes because nothing is trimmed.
        if (edit_old.getText().toString().equals("")) {
            BamToast.show("旧密码不能为空");
            return;
        }
        if (edit_new.getText().toString().equals("")) {
            BamToast.show("新密码不能为空");
            return;
        }
        if (edit_new1.getText().toString().equals("")) {
            BamToast.show("再次确认密码不能为空");
            return;
        }
        // The comparison is exact and case-sensitive, so "abc" against "abc " fails here.
        if (!edit_new.getText().toString().equals(edit_new1.getText().toString())) {
            BamToast.show("两次密码输入不一致");
            return;
        }
        // Sent as form parameters in the request body, so the passwords stay out of the URL.
        HttpParams params = new HttpParams();
        params.put("userId", getUserIds());
        params.put("oldPassword", edit_old.getText().toString());
        params.put("newPassword", edit_new.getText().toString());
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/ChangePassword"), params, new ChildResponseCallback<LzyResponse>() {

            @Override
            public void onSucess(LzyResponse response) {
                // Dismisses the waiting dialog before finish() so it does not outlive this screen.
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                finish();
            }

            @Override
            public void onError(MsgModel model, BaseDataModel baseDataModel) {
                // Keeps the base callback's error handling, then adds a toast with the server's
                // message.
                super.onError(model, baseDataModel);
                BamToast.show(model.message);
            }

            @Override
            public void onFilure(String errormsg) {
                BamToast.show(errormsg);
            }
        });
    }

}
