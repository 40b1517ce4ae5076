/*
 * Runs the phone login screen: password login, SMS-code login, and QQ or WeChat sign-in, which all
 * end in the same login request. The layout's click and text events drive the flow. Click handlers
 * first set mLoginType, mOpenid and mHeadimgurl, and login() then sends those fields to the
 * server, so they must be set before login is called. Third-party sign-in may return through the
 * ShareSDK listener and the handler before it reaches login. A successful login stores the user in
 * Sp and reopens MainActivity; some error codes send the user to a follow-up screen instead.
 */
package com.norritra.greenlightpi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.UserModel;
import com.norritra.greenlightpi.model.VersionModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.CountDownTimerUtils;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.NumberUtil;
import com.blankj.utilcode.util.RegexUtils;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.dialog.UpdateVersionDialog;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_psd_or_verify_code)
    EditText etPsdOrVerifyCode;
    @BindView(R.id.btn_get_verifycode)
    TextView btnGetVerifyCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.ll_psd_login)
    LinearLayout llPsdLogin;
    @BindView(R.id.ll_vertify_login)
    LinearLayout llVertifyLogin;
    @BindView(R.id.btn_skip_login)
    View btn_skip_login;

    /**
     * Platform user id from a third-party sign-in. Phone logins reset it to "" so an earlier
     * third-party id is never sent with them.
     */
    private String mOpenid = "";
    private String mHeadimgurl;
    /**
     * Login mode sent as loginType: 1 password, 2 SMS code, 3 QQ, 4 WeChat, as set by the click
     * handlers below.
     */
    private int mLoginType = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }


    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        // With no MainActivity open this screen is the app's root, so the skip button is shown and
        // the back button must be tapped twice to finish.
        if (MainActivity.mainActivity == null) {
            mTapBackTwiceToFinish = true;
            btn_skip_login.setVisibility(View.VISIBLE);
        } else {
            btn_skip_login.setVisibility(View.GONE);
        }
        etMobile.addTextChangedListener(new MyTextWatcher());
        etPsdOrVerifyCode.addTextChangedListener(new MyTextWatcher());
        // The watchers are added before the saved phone is filled in, so the login button state is
        // worked out from the prefilled text.
        etMobile.setText(Sp.getUserPhone());

        checkVersion();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    private void checkVersion() {
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/VersionApi/GetVersionForName"), new ChildResponseCallback<LzyResponse<VersionModel>>() {

            @Override
            public void onSucess(LzyResponse<VersionModel> model) {
                if (isNewVersionBigger(BaseUtil.getVersion(getActivity()), model.Data.getVersionNo())) {

                    new UpdateVersionDialog(ct, model.Data).show();

                }
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String result) {
                BamToast.show(result);
            }


            // Compares dot-separated parts from the left, only up to the shorter length, with -1
            // passed as the parse fallback. A null version on either side counts as newer.
            // Example: "1.2.3" against "1.3" compares 1=1, then 2<3, so it returns true. "1.2"
            // against "1.2.1" finds both shared parts equal and returns false, so the extra
            // trailing part is ignored.
            private boolean isNewVersionBigger(String Version, String NewVersion) {
                if (Version == null || NewVersion == null) {
                    return true;
                }
                String[] versionArr = Version.split("\\.");
                String[] newVersionArr = NewVersion.split("\\.");
                int len = versionArr.length < newVersionArr.length ?
                        versionArr.length : newVersionArr.length;
                for (int i = 0; i < len; i++) {
                    int V = NumberUtil.parseInt(versionArr[i], -1);
                    int NV = NumberUtil.parseInt(newVersionArr[i], -1);
                    if (V != NV) {
                        return V >= NV ? false : true;
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 1001, a granted first permission installs through MainActivity. Otherwise
        // the unknown-sources settings screen opens under request 1002, and its return is handled
        // in onActivityResult.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MainActivity.install(this);
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 1002);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            MainActivity.checkIsAndroidO(ct);
        }
    }

    @OnClick(R.id.ib_wechat_login)
    void wechatLogin() {
        mLoginType = 4;
        choiseThirdLogin(Wechat.NAME);
    }

    @OnClick(R.id.ib_qq_login)
    void qqLogin() {
        mLoginType = 3;
        choiseThirdLogin(QQ.NAME);
    }

    /**
     * Shows the password layout, hides the code button and switches the field to masked text
     * input.
     */
    @OnClick(R.id.switch_psd_login)
    void switchPsdLogin() {
        llPsdLogin.setVisibility(View.VISIBLE);
        llVertifyLogin.setVisibility(View.GONE);
        btnGetVerifyCode.setVisibility(View.GONE);
        etPsdOrVerifyCode.setHint(R.string.password);
        mLoginType = 1;
        etPsdOrVerifyCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Shows the code layout and code button, and switches the shared field to numeric input.
     */
    @OnClick(R.id.switch_verify_login)
    void switchVerifyLogin() {
        llPsdLogin.setVisibility(View.GONE);
        llVertifyLogin.setVisibility(View.VISIBLE);
        btnGetVerifyCode.setVisibility(View.VISIBLE);
        etPsdOrVerifyCode.setHint(R.string.input_verify_code);
        mLoginType = 2;
        etPsdOrVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    @OnClick(R.id.tv_register)
    void register() {
        startActivity(new Intent(ct,NewLoginActivity.class));
    }

    @OnClick(R.id.tv_forget_psd)
    void forgetPsd() {
        startActivity(new Intent(ct, ForgetPsdActivity.class));
    }

    @OnClick(R.id.btn_login)
    void loginClick() {
        String phone = etMobile.getText().toString();
        String vertifyPsd = etPsdOrVerifyCode.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vertifyPsd)) {
            BamToast.show(R.string.number_and_psd_cannot_null);
        } else {
            mOpenid = "";
            mHeadimgurl = "";
            // The login mode is read again from which layout is visible, so the type sent always
            // matches the form on screen.
            if (llPsdLogin.getVisibility() == View.VISIBLE) {
                mLoginType = 1;
            } else {
                mLoginType = 2;
            }
            login(phone, vertifyPsd, vertifyPsd);
        }
    }

    @OnClick(R.id.btn_skip_login)
    void skipLogin() {
        // Any open MainActivity is closed before a new one is entered, which leaves a single
        // instance.
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.finish();
        }
        enterActivity(MainActivity.class);
        finish();
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The button is enabled only when both the phone and the password-or-code fields are
            // non-empty.
            if (etMobile.getText().toString().length() > 0 && etPsdOrVerifyCode.getText().toString().length() > 0) {
                btn_login.setBackgroundResource(R.drawable.shape_btn_press_true);
                btn_login.setEnabled(true);
            } else {
                btn_login.setBackgroundResource(R.drawable.shape_btn_press_false);
                btn_login.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @OnClick(R.id.btn_get_verifycode)
    void getVerifyCode() {
        final String mobile = etMobile.getText().toString();
        // The empty check runs before the regex so each case gets its own message. The SMS is sent
        // only after the user confirms the number in the dialog.
        if (mobile.equals("")) {
            BamToast.show(getString(R.string.phone_empty));
            return;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            BamToast.show(getString(R.string.phone_unvali));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(R.string.send_authentication_code);
        builder.setMessage(getString(R.string.verify_hint, mobile));

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                sendSMS(mobile);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public void sendSMS(String mobile) {
        WaitingUtil.getInstance().show(ct);
        HashMap<String, String> params = new HashMap<>();
        // smsType "1" is the value this screen sends with the phone number when asking for a code.
        params.put("smsType", "1");
        params.put("phone", mobile);
        final String url = BaseUtil.getUrl("api/SmsApi/SmsCodeSend", params);
        HttpLoader.getInstance(ct).get(url, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse model) {
                WaitingUtil.getInstance().diss();
                BamToast.show(model.Msg.message);
                //发送验证码后，设置按钮不可再次点击，且60秒内显示剩余秒数
                new CountDownTimerUtils(btnGetVerifyCode, 60000, 1000).start();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String result) {
                BamToast.show(result);
            }
        });

    }

    /**
     * Builds the JSON login body. Code, phone and password are added only when all three are
     * non-empty, so third-party calls passing "" send only loginType, OpenId and image.
     */
    public void login(String phone, String pdwOrCode, String type) {
        WaitingUtil.getInstance().show(ct);
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginType", mLoginType);
        if (!type.equals("") && !phone.equals("") && !pdwOrCode.equals("")) {
            map.put("code", type);
            map.put("phone", phone);
            map.put("password", pdwOrCode);
        }
        map.put("OpenId", mOpenid);
        map.put("image", mHeadimgurl);
        final String url = BaseUtil.getUrL("api/UserApi/LoginUser");
        HttpLoader.getInstance(ct).post(url, BaseUtil.getJsonBody(map), new ChildResponseCallback<LzyResponse<UserModel>>() {

            @Override
            public void onSucess(LzyResponse<UserModel> model) {
                // Saves the returned user in Sp. Sex falls back to 0 when there is no userdtl, and
                // the header path falls back to "" when there is no image.
                Sp.setUserId(model.Data.getUser_id());
                Sp.setUserPhone(model.Data.getPhone());
                Sp.setUserName(model.Data.getNikeName());
                Sp.setUserSex(model.Data.getUserdtl() != null ? model.Data.getUserdtl().getSex() : 0);
                if (model.Data.getImage() != null) {
                    Sp.setUserHeader(model.Data.getImage().getPath());
                } else {
                    Sp.setUserHeader("");
                }
                if (MainActivity.mainActivity != null) {
                    MainActivity.mainActivity.finish();
                }
                enterActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                BamToast.show(msg.message);
                // Code 1002 opens WhoIamActivity with data.data as "uId". Code 1001 opens
                // BindPhoneActivity with the open id and login type, so a third-party account can
                // be tied to a phone. Both codes finish this screen.
                if (msg.code == 1002) {
                    LoginActivity.this.startActivity(new Intent(ct, WhoIamActivity.class).putExtra("uId", data.data));
                    finish();
                } else if (msg.code == 1001) {
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence(BindConfirmActivity.EXTRA_KEY_OPENID, mOpenid);
                    bundle.putInt(BindConfirmActivity.EXTRA_KEY_LOGINTYPE, mLoginType);
                    enterActivity(BindPhoneActivity.class, bundle);
                    finish();
                }
            }

            @Override
            public void onFilure(String result) {
                BamToast.show(result);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Hand the authorized platform over to the main thread
        Message message = new Message();
        message.what = 1;
        message.obj = platform;
        handler.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Authorization errors are only logged, so login is not attempted.
        LogUtil.E("onError====" + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        BamToast.show("取消授权");
    }

    /**
     * The handler is created while the activity is constructed, so it runs on that thread's
     * looper. what 1 carries an authorized Platform, whose stored id and icon feed a third-party
     * login.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Platform platform = (Platform) msg.obj;
                mOpenid = platform.getDb().getUserId();
                mHeadimgurl = platform.getDb().getUserIcon();
                login("", "", "");
            }
        }
    };

    /**
     * An existing valid authorization is reused at once. Otherwise authorize() runs and the result
     * comes back through onComplete and the handler, both of which end in login("", "", "").
     */
    private void choiseThirdLogin(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        platform.isClientValid();
        if (platform.isAuthValid()) {
            mOpenid = platform.getDb().getUserId();
            mHeadimgurl = platform.getDb().getUserIcon();
            login("", "", "");
        } else {
            platform.authorize();
        }
    }
}
