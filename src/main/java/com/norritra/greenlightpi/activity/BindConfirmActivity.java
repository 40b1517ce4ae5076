/*
 * Second step of binding a phone number: reads the mobile, openId, unionid and login type from the
 * intent's "bundle" extra, requests an SMS code at once, then posts the typed code with those
 * values to the bind endpoint. initCreat has to fill the fields first, because sendSMS and bind
 * both read them. The inner text watcher enables the bind button only while the code field has
 * text. A successful bind writes the returned user to Sp, finishes the MainActivity held in
 * MainActivity.mainActivity if there is one, and starts a new MainActivity; error code 1002
 * instead opens WhoIamActivity.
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
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

public class BindConfirmActivity extends BaseActivity {
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_verifycode)
    EditText etVerifyCode;
    @BindView(R.id.btn_get_verifycode)
    TextView btnGetVerifyCode;
    /**
     * Bundle keys shared with BindPhoneActivity, which fills its bundle under these names before
     * starting this screen.
     */
    public static String EXTRA_KEY_MOBILE = "mobile";
    public static String EXTRA_KEY_OPENID = "openId";
    public static String EXTRA_KEY_LOGINTYPE = "loginType";
    public static String EXTRA_KEY_UNIONID = "unionid";

    private String mobile;
    private String openId;
    private int loginType;
    private String unionid;

    @Override
    public void initCreat() {
        // Without the bundle there is no number or id to bind, so the screen closes, and the
        // return stops the view setup and SMS request from running with null fields.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            finish();
            return;
        }
        // The values were stored with putCharSequence, so they are read back the same way and
        // cast; a missing key gives null.
        mobile = (String) bundle.getCharSequence(EXTRA_KEY_MOBILE);
        openId = (String) bundle.getCharSequence(EXTRA_KEY_OPENID);
        unionid = (String) bundle.getCharSequence(EXTRA_KEY_UNIONID);

        LogUtils.i("openId = "+openId);

        loginType = bundle.getInt(EXTRA_KEY_LOGINTYPE);
        btnGetVerifyCode.setSelected(true);
        tvMobile.setText(getString(R.string._86_placeholder, mobile));
        etVerifyCode.addTextChangedListener(new MyTextWatcher());
        // The first code is requested with no confirmation dialog; later resends go through
        // getVerifyCode.
        sendSMS(mobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_confirm;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @OnClick(R.id.ib_return)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_bind)
    void register() {
        String verifyCode = etVerifyCode.getText().toString();

        // A missing mobile and an empty code both show the same incorrect-code toast and return
        // before any request is made.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verifyCode)) {
            BamToast.show(R.string.verification_code_is_incorrect);
            return;
        }

        bind(verifyCode);
    }

    @OnClick(R.id.btn_get_verifycode)
    void getVerifyCode() {
        // A resend first asks for confirmation and shows the target number; only the positive
        // button calls sendSMS, and cancel just closes the dialog.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setTitle(R.string.send_authentication_code);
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

    /**
     * Requests an SMS code for phone. Only the success path starts the 60-second countdown
     * (60 000 ms in 1 000 ms ticks) on the resend button. Success and failure dismiss the waiting
     * indicator. Error only shows a toast.
     */
    public void sendSMS(String phone) {
        WaitingUtil.getInstance().show(ct);

        HashMap<String, String> hsm = new HashMap<>();
        // smsType is sent as the fixed value "4" next to the phone; BaseUtil.getUrl builds the GET
        // URL from this map.
        hsm.put("smsType", "4");
        hsm.put("phone", phone);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/SmsApi/SmsCodeSend", hsm), new ChildResponseCallback<LzyResponse>(){
            @Override
            public void onSucess(LzyResponse lzyResponse) {
                WaitingUtil.getInstance().diss();
                BamToast.show(lzyResponse.Msg.message);
                new CountDownTimerUtils(btnGetVerifyCode, 1000 * 60, 1000).start();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();
                BamToast.show(s);
            }
        });
    }
    /**
     * Posts the code, the phone and the openId, loginType and unionid from the bundle as form
     * parameters, with loginType sent as an int.
     */
    public void bind(String code) {
        WaitingUtil.getInstance().show(ct);

        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        httpParams.put("phone", mobile);
        httpParams.put("OpenId", openId);
        httpParams.put("loginType", loginType);
        httpParams.put("unionid", unionid);

        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/UserApi/BindUser"), httpParams, new ChildResponseCallback<LzyResponse<UserModel>>(){
            @Override
            public void onSucess(LzyResponse<UserModel> lzyResponse) {
                WaitingUtil.getInstance().diss();

                // finish() only schedules the close, so the statements after it still run and
                // store the user's id, phone, nickname, sex and header path before MainActivity is
                // started.
                finish();

                Sp.setUserId(lzyResponse.Data.getUser_id());
                Sp.setUserPhone(lzyResponse.Data.getPhone());
                Sp.setUserName(lzyResponse.Data.getNikeName());
                // Sex falls back to 0 when there is no detail object, and the header falls back to
                // an empty string when there is no image, so Sp never receives null for either.
                Sp.setUserSex(lzyResponse.Data.getUserdtl()!= null ? lzyResponse.Data.getUserdtl().getSex() : 0);
                if (lzyResponse.Data.getImage() != null)
                    Sp.setUserHeader(lzyResponse.Data.getImage().getPath());
                else
                    Sp.setUserHeader("");

                // The held MainActivity is finished before enterActivity, so the old instance does
                // not stay under the new one.
                if (MainActivity.mainActivity != null) {
                    MainActivity.mainActivity.finish();
                }

                enterActivity(MainActivity.class);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);

                // For code 1002 the screen closes and WhoIamActivity opens with the response's
                // data value under the "uId" extra; any other code only shows the toast.
                if (msgModel.code == 1002) {
                    finish();
                    startActivity(new Intent(ct, WhoIamActivity.class).putExtra("uId", baseDataModel.data));
                }
            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();
                BamToast.show(s);
            }
        });

    }

    /**
     * On every change, reads the code field itself rather than the CharSequence argument, and
     * switches the bind button's background and enabled state on whether the field is empty.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (BindConfirmActivity.this.etVerifyCode.getText().toString().length() > 0) {
                BindConfirmActivity.this.btn_bind.setBackgroundResource(R.drawable.shape_btn_press_true);
                BindConfirmActivity.this.btn_bind.setEnabled(true);
            } else {
                BindConfirmActivity.this.btn_bind.setBackgroundResource(R.drawable.shape_btn_press_false);
                BindConfirmActivity.this.btn_bind.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
