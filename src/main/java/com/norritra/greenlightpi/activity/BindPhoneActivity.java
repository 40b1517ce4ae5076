/*
 * First step of phone binding: takes the openId, unionid and login type from the intent's "bundle"
 * extra and lets the user type a mobile number. It passes all four values to BindConfirmActivity
 * under that class's EXTRA_KEY names. The inner text watcher enables the next button only while
 * the field is not empty, and next() still rejects a blank or malformed number. The screen
 * finishes itself after starting the confirm screen.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.blankj.utilcode.util.RegexUtils;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity  {
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    private String openId;
    private String unionid;
    private int loginType;

    @Override
    public void initCreat() {
        // A missing bundle closes the screen at once, because there would be no ids to forward.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            finish();
            return;
        }
        openId = (String) bundle.getCharSequence(BindConfirmActivity.EXTRA_KEY_OPENID);
        // loginType is 0 if the key is absent; a missing openId or unionid is forwarded as null.
        loginType = bundle.getInt(BindConfirmActivity.EXTRA_KEY_LOGINTYPE);
        unionid = (String) bundle.getCharSequence(BindConfirmActivity.EXTRA_KEY_UNIONID);

        etMobile.addTextChangedListener(new MyTextWatcher());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @OnClick(R.id.ib_return)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_next)
    void next() {
        // The trimmed number is the one validated and forwarded, so leading or trailing spaces
        // never reach the confirm screen.
        String mobile = etMobile.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            BamToast.show(getString(R.string.input_bind_phone));
            return;
        }

        // A number that fails RegexUtils.isMobileExact shows the invalid-phone toast and keeps the
        // user on this screen.
        if (!RegexUtils.isMobileExact(mobile)) {
            BamToast.show(getString(R.string.phone_unvali));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putCharSequence(BindConfirmActivity.EXTRA_KEY_MOBILE, mobile);
        bundle.putCharSequence(BindConfirmActivity.EXTRA_KEY_OPENID, openId);
        bundle.putInt(BindConfirmActivity.EXTRA_KEY_LOGINTYPE, loginType);
        bundle.putCharSequence(BindConfirmActivity.EXTRA_KEY_UNIONID, unionid);
        enterActivity(BindConfirmActivity.class, bundle);
        finish();
    }

    /**
     * Same as the confirm screen's watcher: on each change, the next button's background and
     * enabled state follow whether etMobile has any text.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (BindPhoneActivity.this.etMobile.getText().toString().length() > 0) {
                BindPhoneActivity.this.btn_next.setBackgroundResource(R.drawable.shape_btn_press_true);
                BindPhoneActivity.this.btn_next.setEnabled(true);
            } else {
                BindPhoneActivity.this.btn_next.setBackgroundResource(R.drawable.shape_btn_press_false);
                BindPhoneActivity.this.btn_next.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
