/*
 * Runs the login landing screen. Its buttons open a login or registration popup, or enter the main
 * screen as a guest. It also sends the sign-in request, which takes phone credentials as arguments
 * and always carries the third-party ids. Third-party sign-in reads the account's id, icon and
 * unionid either from a cached valid authorization or from the authorize callback relayed through
 * a handler, then calls login with empty credentials. The server reply either stores the user in
 * preferences and opens a fresh main screen, or routes by error code to a profile-filling or
 * phone-binding screen. Back must be pressed twice within two seconds to exit.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.BindConfirmActivity;
import com.norritra.greenlightpi.activity.BindPhoneActivity;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.activity.WhoIamActivity;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.AppManager;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.UserModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.pop.PopNewLogin;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;

public class NewLoginActivity extends BaseActivity implements PlatformActionListener {
    /**
     * The third-party ids start as empty strings and stay so for a phone-only login, so login
     * sends them empty. mHeadimgurl has no default and is sent as null until a third-party sign-in
     * sets it.
     */
    private String mOpenid = "";
    private String unionid = "";

    private String mHeadimgurl;
    /**
     * Defaults to 1; sent to the server as loginType and forwarded to the phone-binding screen.
     */
    public int mLoginType = 1;
    /**
     * Set to the most recently created instance in initCreat, giving other code static access to
     * this screen.
     */
    public static NewLoginActivity newLoginActivity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        // Resets the guest-mode flag on each creation; only the guest button sets it back to true.
        SPUtils.getInstance().put("NoLoginView", false);
        newLoginActivity = this;
    }

    @OnClick({R.id.tv_new_lgoin, R.id.tv_reg, R.id.tv_yeslogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_lgoin:
                // Both buttons use the same popup class; the boolean is false for the login button
                // and true for the registration button, and the string names this screen as the
                // caller.
                new PopNewLogin(ct, false, "NewLoginActivity").showPopupWindow();
                break;

            case R.id.tv_reg:
                new PopNewLogin(ct, true, "NewLoginActivity").showPopupWindow();
                break;
            case R.id.tv_yeslogin:
                // Guest entry: records that the user skipped login, then opens the main screen
                // without calling finish here.
                SPUtils.getInstance().put("NoLoginView", true);
                enterActivity(MainActivity.class);
                break;
        }

    }

    public void choiseThirdLogin(String platformName) {
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.setPlatformActionListener(this);
        plat.isClientValid();
        // With a still-valid cached authorization, the account data is read from the platform's
        // local store and login runs at once. Otherwise authorize starts the platform's flow, and
        // the data arrives later through onComplete.
        if (plat.isAuthValid()) {
            mOpenid = plat.getDb().getUserId();
            mHeadimgurl = plat.getDb().getUserIcon();
            unionid = plat.getDb().get("unionid");
            login("", "", "");
        } else {
            plat.authorize();
        }
    }

    public void login(String phone, String password, String code) {
        WaitingUtil.getInstance().show(ct);

        // getJsonBody turns this raw map into the JSON request body; the keys are the field names
        // the server reads.
        HashMap map = new HashMap();

        map.put("loginType", mLoginType);
        // Credentials are sent only when all three are non-empty. A third-party call with
        // login("", "", "") sends just loginType and the ids, and a phone login missing any one of
        // the three sends no credentials at all.
        if (!code.equals("") && !phone.equals("") && !password.equals("")) {
            map.put("code", code);
            map.put("phone", phone);
            map.put("password", password);
        }
        map.put("OpenId", mOpenid);
        map.put("image", mHeadimgurl);
        map.put("unionid", unionid);


        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/UserApi/LoginUser"),
                BaseUtil.getJsonBody(map),
                new ChildResponseCallback<LzyResponse<UserModel>>() {
                    @Override
                    public void onSucess(LzyResponse<UserModel> response) {
                        WaitingUtil.getInstance().diss();

                        // The success path reads Data directly and caches the user in preferences.
                        // A missing detail record gives sex 0, and a missing image gives an empty
                        // header path.
                        Sp.setUserId(response.Data.getUser_id());
                        Sp.setUserPhone(response.Data.getPhone());
                        Sp.setUserName(response.Data.getNikeName());
                        int sex = response.Data.getUserdtl() != null ? response.Data.getUserdtl().getSex() : 0;
                        Sp.setUserSex(sex);
                        if (response.Data.getImage() != null) {
                            Sp.setUserHeader(response.Data.getImage().getPath());
                        } else {
                            Sp.setUserHeader("");
                        }

                        // Any running main screen is finished first, so a fresh one starts with
                        // the new user's data; then this screen closes.
                        if (MainActivity.mainActivity != null) {
                            MainActivity.mainActivity.finish();
                        }

                        enterActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
                        BamToast.show(msgModel.message);
                        // Code 1002 opens the profile-filling screen with the server's data value
                        // as the user id and closes this screen. Code 1001 opens phone binding
                        // with the third-party ids and login type, without the finish call used in
                        // the 1002 branch. Other codes only show the toast.
                        if (msgModel.code == 1002) {//跳填充资料页面

                            startActivity(new Intent(ct, WhoIamActivity.class).putExtra("uId", baseDataModel.data));
                            finish();

                        } else if (msgModel.code == 1001) {//需要绑定手机号

                            Bundle bundle = new Bundle();
                            bundle.putCharSequence(BindConfirmActivity.EXTRA_KEY_OPENID, mOpenid);
                            bundle.putCharSequence(BindConfirmActivity.EXTRA_KEY_UNIONID, unionid);
                            bundle.putInt(BindConfirmActivity.EXTRA_KEY_LOGINTYPE, mLoginType);

                            enterActivity(BindPhoneActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onFilure(String err) {
                        // On a transport failure only the error text is shown; no navigation
                        // happens.
                        BamToast.show(err);
                    }
                });
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The platform is handed to the handler rather than used here, so the account read and
        // login run on the handler's thread, whichever thread ShareSDK calls back on.
        Message message = new Message();
        message.what = 1;
        message.obj = platform;
        handler.sendMessage(message);
    }

    /**
     * Created with no Looper argument while the activity object is constructed, so it handles
     * messages on that thread's looper. It acts only on what == 1, which repeats the
     * cached-authorization branch of choiseThirdLogin.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    Platform plat = (Platform) msg.obj;
                    mOpenid = plat.getDb().getUserId();
                    mHeadimgurl = plat.getDb().getUserIcon();
                    unionid = plat.getDb().get("unionid");
                    login("", "", "");
                    break;
            }
        }
    };

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Authorization failures are only logged; the user sees no message and login does not run.
        LogUtil.E("onError====" + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        BamToast.show("取消授权");
    }

    boolean isExit;
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Back is always consumed here and never reaches super, so back does not close this
        // screen; exit decides whether the app closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断是否已敲击一次，如果未敲击，那么进行敲击操作
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit(){
        // The first press arms isExit and schedules its reset. For example, presses at 0 s and 1.5
        // s exit, while presses at 0 s and 2.5 s only show the hint twice.
        if (!isExit) {
            isExit = true;
            // 弹出提示消息
            BamToast.show(getString(R.string.exit));
            // 2秒之内再次执行一次回退的话就退出
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // On the second press within the window, exiting is handed to AppManager.
            AppManager.getAppManager().AppExit(ct);
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message resets the flag; only exit's delayed message 0 is sent here, so the next
            // back press starts a new two-second window.
            isExit = false;
        }
    };
}
