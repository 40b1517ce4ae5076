/*
 * Registers a user with a phone number, password and SMS code. Text watchers keep the register
 * button enabled only while all three fields have text, and the click handler checks again before
 * sending. Requesting a code validates the number, asks for confirmation in a dialog, then calls
 * the SMS endpoint and starts a countdown on the code button. A successful registration closes
 * this screen and opens WhoIamActivity with the new user id.
 */
package com.norritra.greenlightpi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.UserModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.CountDownTimerUtils;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.RegexUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_verifycode)
    EditText etVerifyCode;
    @BindView(R.id.btn_get_verifycode)
    TextView btnGetVerifyCode;
    @BindView(R.id.btn_register)
    Button btn_register;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initCreat() {
        // Each field gets its own watcher, but every watcher checks all three fields, so typing in
        // any one of them updates the button.
        etMobile.addTextChangedListener(new MyTextWatcher());
        etPsd.addTextChangedListener(new MyTextWatcher());
        etVerifyCode.addTextChangedListener(new MyTextWatcher());
    }


    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_register)
    void registerClick() {
        String mobile = etMobile.getText().toString();
        String code = etVerifyCode.getText().toString();
        String psd = etPsd.getText().toString();
        // Repeats the watcher's rule because the watcher only runs after some text changes; if any
        // field is empty, the incomplete-data toast is shown instead of sending.
        if (!(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psd))) {
            register(mobile, psd, code);
        } else {
            BamToast.show(R.string.incomplete_data);
        }
    }

    @OnClick(R.id.btn_get_verifycode)
    void getVerifyCode() {
        final String mobile = etMobile.getText().toString();
        // Empty and malformed numbers get different messages; only an exact mobile match reaches
        // the confirmation dialog.
        if (mobile.equals("")) {
            BamToast.show(getString(R.string.phone_empty));
            return;
        } else if (!RegexUtils.isMobileExact(mobile)) {
            BamToast.show(getString(R.string.phone_unvali));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.send_authentication_code);
        // verify_hint takes the number as a format argument, so the user can check it before the
        // SMS is sent.
        builder.setMessage(getString(R.string.verify_hint, mobile));

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // mobile is final so this listener can read it. The SMS is sent only from the
                // positive button; the negative button just closes the dialog.
                sendSMS(mobile);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public void sendSMS(String phone) {
        WaitingUtil.getInstance().show(ct);

        HashMap<String, String> params = new HashMap<>();
        params.put("smsType", "2");
        params.put("phone", phone);
        // Because this is a GET, the parameters go into the URL built by BaseUtil.getUrl.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/SmsApi/SmsCodeSend", params), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                // The countdown starts only after the server accepts the request, so a failed send
                // starts no countdown.
                new CountDownTimerUtils(btnGetVerifyCode, 60000, 1000).start();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel dm) {
                super.onError(msg, dm);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }

    public void register(String phone, String passWord, String verifyCode) {
        WaitingUtil.getInstance().show(ct);
        // The code, phone and password are sent as form parameters in a POST.
        HttpParams paramsInput = new HttpParams();
        paramsInput.put("code", verifyCode);
        paramsInput.put("phone", phone);
        paramsInput.put("password", passWord);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/UserApi/RegisterUserForPhone"), paramsInput, new ChildResponseCallback<LzyResponse<UserModel>>() {
            @Override
            public void onSucess(LzyResponse<UserModel> response) {
                WaitingUtil.getInstance().diss();
                BamToast.show("注册成功");
                // finish() does not stop this method, so the next screen still starts. Appending
                // "" turns the numeric user id into the string passed as the uId extra.
                finish();
                startActivity(new Intent(ct, WhoIamActivity.class).putExtra("uId",response.Data.getUser_id()+""));
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel dm) {
                super.onError(msg, dm);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }

    /**
     * An inner (non-static) class, so it can read the enclosing activity's three fields and its
     * register button.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The changed text s is ignored; all three fields are reread, so the result is the
            // same whichever field fired.
            if (etMobile.getText().toString().length() > 0 && etPsd.getText().toString().length() > 0 && etVerifyCode.getText().toString().length() > 0) {
                btn_register.setBackgroundResource(R.drawable.shape_btn_press_true);
                btn_register.setEnabled(true);
            } else {
                btn_register.setBackgroundResource(R.drawable.shape_btn_press_false);
                btn_register.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
