/*
 * Resets a forgotten password by phone verification. The complete button is enabled only while the
 * mobile, code and password fields are all non-empty. Requesting a code first checks the mobile
 * number, then asks for confirmation, then requests an SMS. A successful request starts a
 * 60-second countdown on the code button. Completing posts the code, phone and new password, and
 * closes the screen on success.
 */
package com.norritra.greenlightpi.activity;

import android.content.DialogInterface;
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
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.CountDownTimerUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

public class ForgetPsdActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verifycode)
    EditText etVerifyCode;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.btn_get_verifycode)
    TextView btnGetVerifyCode;
    @BindView(R.id.btn_complete)
    Button btn_complete;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected String setBarTitle() {
        return "找回密码";
    }

    @Override
    public void initCreat() {
        // Each field gets its own watcher, but every watcher checks all three fields, so an edit
        // to any one of them updates the button.
        etMobile.addTextChangedListener(new MyTextWatcher());
        etVerifyCode.addTextChangedListener(new MyTextWatcher());
        etPsd.addTextChangedListener(new MyTextWatcher());
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The background and the enabled state are switched together, so the button looks
            // disabled whenever it is disabled.
            if (etMobile.getText().toString().length() > 0 && etVerifyCode.getText().toString().length() > 0
                    && etPsd.getText().toString().length() > 0) {
                btn_complete.setBackgroundResource(R.drawable.shape_btn_press_true);
                btn_complete.setEnabled(true);
            } else {
                btn_complete.setBackgroundResource(R.drawable.shape_btn_press_false);
                btn_complete.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @OnClick(R.id.btn_complete)
    void resetPsd() {
        String mobile = etMobile.getText().toString();
        String psd = etPsd.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();

        // Checks again for empty input, so a call made while a field is blank still stops here
        // with a toast.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verifyCode)
                || TextUtils.isEmpty(psd)) {
            BamToast.show(R.string.incomplete_data);
            return;
        }

        reset(mobile, psd, verifyCode);
    }

    @OnClick(R.id.btn_get_verifycode)
    void getVerifyCode() {
        final String mobile = etMobile.getText().toString();
        if (mobile.equals("")) {
            BamToast.show(getString(R.string.phone_empty));
            return;
        }
        // After the empty check, the number must fully match the exact mobile-number pattern
        // before any dialog is shown.
        if (!RegexUtils.isMobileExact(mobile)) {
            BamToast.show(getString(R.string.phone_unvali));
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.send_authentication_code);
        // The confirmation message is formatted with the entered number; the SMS is sent only if
        // the user confirms.
        builder.setMessage(getString(R.string.verify_hint, mobile));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendSMS(mobile);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public void sendSMS(String phone) {
        WaitingUtil.getInstance().show(ct);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("smsType", "3");
        hashMap.put("phone", phone);
        // The parameters are encoded into the GET URL by BaseUtil.getUrl.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/SmsApi/SmsCodeSend", hashMap), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                // The countdown runs for 60000 ms with 1000 ms ticks, so 60 ticks on the code
                // button. It starts only after a successful send, so a failed send can be retried
                // at once.
                new CountDownTimerUtils(btnGetVerifyCode, 60000, 1000).start();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String message) {
                BamToast.show(message);
            }
        });
    }

    public void reset(String phone, String psd, String verifyCode) {
        WaitingUtil.getInstance().show(ct);
        // Sent as HttpParams form fields, not as a JSON body.
        HttpParams params = new HttpParams();
        params.put("code", verifyCode);
        params.put("phone", phone);
        params.put("password", psd);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/UserApi/RetrievePassword"), params, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                finish();
                BamToast.show("修改成功!");
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String message) {
                BamToast.show(message);
            }
        });
    }
}
