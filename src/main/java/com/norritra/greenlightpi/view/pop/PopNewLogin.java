/*
 * Shows a popup for phone login, phone registration and WeChat login, and switches between these
 * modes by changing which views are visible. The popup inflates its layout and wires all listeners
 * in onCreatePopupView. The constructor then applies the mode chosen by the caller. The isReg,
 * isPwd and mLoginType flags, set by taps, decide which fields are read and what the server
 * requests send. A WeChat login gets its ids either straight from the ShareSDK platform store or
 * through the authorize callback, which goes via a Handler. On success the user data is written to
 * Sp, and the className string decides which screen is refreshed or opened next.
 */
package com.norritra.greenlightpi.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.BindConfirmActivity;
import com.norritra.greenlightpi.activity.BindPhoneActivity;
import com.norritra.greenlightpi.activity.ForgetPsdActivity;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.activity.OtherDataActivity;
import com.norritra.greenlightpi.activity.PlayDetailInfoActivity;
import com.norritra.greenlightpi.activity.WhoIamActivity;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.UserModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.CountDownTimerUtils;
import com.norritra.greenlightpi.utils.LogUtil;
import com.blankj.utilcode.util.RegexUtils;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.x5webview.X5WebView;
import com.lzy.okgo.model.HttpParams;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimUtil;

/**
 * Acts as its own ShareSDK listener, so the WeChat authorize result comes back through onComplete,
 * onError and onCancel below.
 */
public class PopNewLogin extends BasePopupWindow implements PlatformActionListener {
    /**
     * Set only after super() returns, so it is null while onCreatePopupView runs. Code there uses
     * getContext(), and the listeners read this field only later, when they are tapped.
     */
    private Context context;
    private View popupView;
    // 计时按钮
    private TextView tv_getcode, tv_getcode_reg;
    // 总外层
    private LinearLayout lin_big_edit;
    // 登录条线
    private TextView tv_sms_login, tv_pwd_login, tv_forget;
    private View view_sms_line, view_pwd_line;
    // 登录 输入框
    private EditText edit_sms_login, edit_pwd_login, edit_phone;
    // 登录中间变化
    private LinearLayout lin_reg_center, lin_login_center, lin_reg_bottom;
    // 微信登录
    private LinearLayout lin_wxlogin, lin_web;
    // 登录按钮
    private TextView tv_login, tv_xieyi;
    // 注册
    private TextView tv_des;
    // 标题
    private TextView tv_top_title, tv_top_title_reg;
    //取消
    private ImageView img_cancle, img_return;
    // 注册输入
    private EditText edit_phone_reg, edit_pwd_reg, edit_sms_reg;
    // 注册成功
    private LinearLayout lin_reg_success;
    /**
     * Shown on the registration success panel; tapping it only closes the popup.
     */
    private TextView tv_new_lgoin;
    // 是否是登录还是注册
    private boolean isPwd = false, isReg = false;
    // wx登录
    private String mOpenid = "", unionid = "", mHeadimgurl;
    /**
     * Sent as loginType in every login request. Tapping the login button sets it to 1 or 2 before
     * login, and tapping the WeChat row sets it to 4 before choiseThirdLogin.
     */
    public int mLoginType = 1; //1 账号密码,2 短信验证码,4 微信登录
    private X5WebView webView;
    /**
     * Compared as an exact string in login's success handler to pick the follow-up screen. Any
     * unmatched value, including a different caller name, falls through to refreshing
     * NewMyFragment. A null value would throw there.
     */
    private String className;

    /**
     * Must be an Activity, because the super call, the waiting dialog and finish() all cast it.
     */
    public PopNewLogin(Context context, boolean isReg, String className) {
        // The views used on the next lines are assigned in onCreatePopupView, which therefore has
        // to run inside this super call. The view fields have no initializers, so Java keeps those
        // assignments.
        super((Activity) context);
        this.context = context;
        this.isReg = isReg;
        this.className = className;
        // Same visibility table as the tv_des toggle in onCreatePopupView; a change to one must be
        // mirrored in the other. With isReg true, the register center, register bottom and
        // register title show, while the login center, WeChat row and login title hide.
        tv_des.setText(isReg ? "手机号登录" : "新用户注册");
        tv_top_title.setVisibility(isReg ? View.GONE : View.VISIBLE);
        tv_top_title_reg.setVisibility(isReg ? View.VISIBLE : View.GONE);
        lin_login_center.setVisibility(isReg ? View.GONE : View.VISIBLE);
        lin_reg_center.setVisibility(isReg ? View.VISIBLE : View.GONE);
        tv_login.setText(isReg ? "注册" : "登录");
        lin_wxlogin.setVisibility(isReg ? View.GONE : View.VISIBLE);
        lin_reg_bottom.setVisibility(isReg ? View.VISIBLE : View.GONE);
        // Loads the agreement page now, so it is ready when tv_xieyi reveals lin_web.
        initWebView();
    }

    @Override
    public View onCreatePopupView() {
        // The layout is inflated with a null parent; BasePopupWindow hosts the returned view
        // itself.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_new_login, null);

        webView = popupView.findViewById(R.id.webView);
        lin_web = popupView.findViewById(R.id.lin_web);
        img_return = popupView.findViewById(R.id.img_return);

        tv_sms_login = popupView.findViewById(R.id.tv_sms_login);
        tv_pwd_login = popupView.findViewById(R.id.tv_pwd_login);
        view_sms_line = popupView.findViewById(R.id.view_sms_line);
        view_pwd_line = popupView.findViewById(R.id.view_pwd_line);
        tv_getcode = popupView.findViewById(R.id.tv_getcode);
        tv_forget = popupView.findViewById(R.id.tv_forget);
        edit_sms_login = popupView.findViewById(R.id.edit_sms_login);
        edit_pwd_login = popupView.findViewById(R.id.edit_pwd_login);
        edit_phone = popupView.findViewById(R.id.edit_phone);
        tv_login = popupView.findViewById(R.id.tv_login);
        edit_pwd_reg = popupView.findViewById(R.id.edit_pwd_reg);
        edit_sms_reg = popupView.findViewById(R.id.edit_sms_reg);
        lin_reg_center = popupView.findViewById(R.id.lin_reg_center);
        lin_login_center = popupView.findViewById(R.id.lin_login_center);
        lin_wxlogin = popupView.findViewById(R.id.lin_wxlogin);
        tv_des = popupView.findViewById(R.id.tv_des);
        lin_reg_bottom = popupView.findViewById(R.id.lin_reg_bottom);
        tv_top_title = popupView.findViewById(R.id.tv_top_title);
        tv_getcode_reg = popupView.findViewById(R.id.tv_getcode_reg);
        img_cancle = popupView.findViewById(R.id.img_cancle);
        edit_phone_reg = popupView.findViewById(R.id.edit_phone_reg);
        lin_reg_success = popupView.findViewById(R.id.lin_reg_success);
        lin_big_edit = popupView.findViewById(R.id.lin_big_edit);
        tv_new_lgoin = popupView.findViewById(R.id.tv_new_lgoin);
        tv_top_title_reg = popupView.findViewById(R.id.tv_top_title_reg);
        tv_xieyi = popupView.findViewById(R.id.tv_xieyi);


        tv_new_lgoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Switches from the form to the agreement page and hides the close icon. img_return
        // reverses exactly these three changes, so the user leaves the agreement by that arrow.
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_web.setVisibility(View.VISIBLE);
                lin_big_edit.setVisibility(View.GONE);
                img_cancle.setVisibility(View.GONE);
            }
        });

        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_web.setVisibility(View.GONE);
                lin_big_edit.setVisibility(View.VISIBLE);
                img_cancle.setVisibility(View.VISIBLE);
            }
        });

        // Switches the login form to SMS-code mode: green highlight and underline on the SMS tab,
        // the code button instead of forgot-password, and the code field instead of the password
        // field. The next listener is its exact mirror.
        tv_sms_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPwd = false;
                tv_sms_login.setTextColor(ContextCompat.getColor(context, R.color.tv_green_bg));
                tv_pwd_login.setTextColor(ContextCompat.getColor(context, R.color.tv_333));
                view_sms_line.setVisibility(View.VISIBLE);
                view_pwd_line.setVisibility(View.INVISIBLE);
                tv_getcode.setVisibility(View.VISIBLE);
                tv_forget.setVisibility(View.GONE);
                edit_sms_login.setVisibility(View.VISIBLE);
                edit_pwd_login.setVisibility(View.GONE);
                tv_top_title.setText("短信验证码登录");
            }
        });

        tv_pwd_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPwd = true;
                tv_sms_login.setTextColor(ContextCompat.getColor(context, R.color.tv_333));
                tv_pwd_login.setTextColor(ContextCompat.getColor(context, R.color.tv_green_bg));
                view_sms_line.setVisibility(View.INVISIBLE);
                view_pwd_line.setVisibility(View.VISIBLE);
                tv_getcode.setVisibility(View.GONE);
                tv_forget.setVisibility(View.VISIBLE);
                edit_sms_login.setVisibility(View.GONE);
                edit_pwd_login.setVisibility(View.VISIBLE);
                tv_top_title.setText("密码登录");
            }
        });

        // Validates the registration phone first: it must be non-empty, then match
        // RegexUtils.isMobileExact. Only then does it ask for confirmation, so sendSMS runs only
        // after the user taps OK. The tv_getcode listener below does the same for the login phone
        // field.
        tv_getcode_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = edit_phone_reg.getText().toString();
                if (mobile.equals("")) {
                    BamToast.show(context.getString(R.string.phone_empty));
                } else if (!RegexUtils.isMobileExact(mobile)) {
                    BamToast.show(context.getString(R.string.phone_unvali));
                } else {

                    //获取验证码
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.send_authentication_code);
                    builder.setMessage(context.getString(R.string.verify_hint, mobile));
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendSMS(mobile);
                        }
                    });
                    // A null listener means Cancel just closes the dialog and sends nothing.
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = edit_phone.getText().toString();
                if (mobile.equals("")) {
                    BamToast.show(context.getString(R.string.phone_empty));
                } else if (!RegexUtils.isMobileExact(mobile)) {
                    BamToast.show(context.getString(R.string.phone_unvali));
                } else {

                    //获取验证码
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.send_authentication_code);
                    builder.setMessage(context.getString(R.string.verify_hint, mobile));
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
            }
        });

        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ForgetPsdActivity.class));
            }
        });

        // One button serves both modes, and isReg decides at tap time whether to register or to
        // log in.
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReg) {
                    // 注册
                    register(edit_phone_reg.getText().toString(), edit_pwd_reg.getText().toString(), edit_sms_reg.getText().toString());
                } else {
                    // 登录
                    mLoginType = isPwd ? 1 : 2;
                    // The same text, password or SMS code, is passed as both pwd and code. With
                    // phone 13800000000 and password abc, login gets ("13800000000", "abc",
                    // "abc"), so all three values are non-empty and the credentials are sent.
                    login(edit_phone.getText().toString(), isPwd ? edit_pwd_login.getText().toString() : edit_sms_login.getText().toString(), isPwd ? edit_pwd_login.getText().toString() : edit_sms_login.getText().toString());
                }

            }
        });

        lin_wxlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginType = 4;
                choiseThirdLogin(Wechat.NAME);
            }
        });

        // Flips between login and register mode without clearing any typed text. Fields from the
        // hidden mode keep their values for the next toggle.
        tv_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReg = !isReg;
                tv_des.setText(isReg ? "手机号登录" : "新用户注册");
                tv_top_title.setVisibility(isReg ? View.GONE : View.VISIBLE);
                tv_top_title_reg.setVisibility(isReg ? View.VISIBLE : View.GONE);
                lin_login_center.setVisibility(isReg ? View.GONE : View.VISIBLE);
                lin_reg_center.setVisibility(isReg ? View.VISIBLE : View.GONE);
                tv_login.setText(isReg ? "注册" : "登录");
                lin_wxlogin.setVisibility(isReg ? View.GONE : View.VISIBLE);
                lin_reg_bottom.setVisibility(isReg ? View.VISIBLE : View.GONE);
            }
        });


        return popupView;
    }

    @Override
    public View initAnimaView() {
        // Returns the popup_anima child, which BasePopupWindow animates on show and exit.
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        // Show animation with arguments 1500, 0 and 500, passed to BasePopupWindow's translate
        // helper.
        return getTranslateAnimation(1500, 0, 500);
    }

    @Override
    public View getClickToDismissView() {
        // Taps on the lin_click area close the popup.
        return popupView.findViewById(R.id.lin_click);
    }

    @Override
    protected Animation initExitAnimation() {
        // Exit animation uses SimpleAnimUtil's scale-out with arguments 0, 1500 and 500.
        return SimpleAnimUtil.getDefaultScaleOutAnimation(0, 1500, 500);
    }

    /**
     * Requests a verification code by GET, with phone and smsType as query parameters. smsType is
     * "2" in register mode and "1" in login mode, read from isReg when the request is built.
     */
    public void sendSMS(String mobile) {
        WaitingUtil.getInstance().show((Activity) context);
        Map<String, String> parems = new HashMap<>();
        parems.put("smsType", isReg ? "2" : "1");
        parems.put("phone", mobile);
        HttpLoader.getInstance(context).get(BaseUtil.getUrl("api/SmsApi/SmsCodeSend", parems), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                // Starts the countdown on the button of the mode current when the response
                // arrives: 60000 ms total at 1000 ms ticks, which is 60 ticks. If the user toggled
                // modes while waiting, the other button counts down.
                final CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(isReg ? tv_getcode_reg : tv_getcode, 60000, 1000);
                mCountDownTimerUtils.start();
            }

            @Override
            public void onError(MsgModel modle, BaseDataModel baseDataModel) {
                super.onError(modle, baseDataModel);
                BamToast.show(modle.message);
            }

            @Override
            public void onFilure(String error) {
                BamToast.show(error);
            }
        });
    }

    /**
     * Registration needs phone, code and password to be non-empty. A missing one only shows a
     * toast and sends nothing.
     */
    public void register(String phone, String pwd, String code) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            BamToast.show(R.string.incomplete_data);
        } else {
            WaitingUtil.getInstance().show((Activity) context);
            HttpParams httpParams = new HttpParams();
            httpParams.put("code", code);
            httpParams.put("phone", phone);
            httpParams.put("password", pwd);
            HttpLoader.getInstance(context).post(BaseUtil.getUrL("api/UserApi/RegisterUserForPhone"), httpParams, new ChildResponseCallback<LzyResponse<UserModel>>() {
                @Override
                public void onSucess(LzyResponse<UserModel> response) {
                    WaitingUtil.getInstance().diss();
                    BamToast.show("注册成功");
                    // On success the whole form is replaced by the success panel, and the user
                    // closes the popup from there. No login request is made and nothing is stored
                    // in Sp.
                    lin_big_edit.setVisibility(View.GONE);
                    lin_reg_success.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(MsgModel modle, BaseDataModel baseDataModel) {
                    super.onError(modle, baseDataModel);
                    BamToast.show(modle.message);
                }

                @Override
                public void onFilure(String error) {
                    BamToast.show(error);
                }
            });
        }
    }

    /**
     * 第三方登录调用
     *
     * @param name 选择的第三方平台
     */
    public void choiseThirdLogin(String name) {
        // The listener is set before either branch, so a later authorize result reaches this
        // popup's callbacks.
        Platform plat = ShareSDK.getPlatform(name);
        plat.setPlatformActionListener(this);
        plat.isClientValid();
        // Already authorized: reads the stored WeChat id, icon and unionid and logs in at once.
        // The empty phone, password and code mean login sends only loginType 4 and these ids.
        if (plat.isAuthValid()) {
            mOpenid = plat.getDb().getUserId();
            mHeadimgurl = plat.getDb().getUserIcon();
            unionid = plat.getDb().get("unionid");
            login("", "", "");
        } else {
            // Not yet authorized: the result arrives later in onComplete, onError or onCancel.
            plat.authorize();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Forwards the platform to the handler with what = 1, so the store reads and login run on
        // the handler's looper thread.
        Message message = new Message();
        message.what = 1;
        message.obj = platform;
        handler.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // An authorize failure is only logged; the user sees nothing and no login is tried.
        LogUtil.E("onError====" + throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {
        BamToast.show("取消授权");
    }

    /**
     * Posts a JSON body to the login endpoint. loginType, OpenId, image and unionid are always
     * included. Phone, password and code are added only when all three are non-empty, so the
     * WeChat path's ("", "", "") sends just the WeChat fields.
     */
    public void login(String phone, String pwd, String code) {
        WaitingUtil.getInstance().show((Activity) context);
        Map<String, Object> parem = new HashMap<>();
        parem.put("loginType", mLoginType);
        if (!code.equals("") && !phone.equals("") && !pwd.equals("")) {
            parem.put("code", code);
            parem.put("phone", phone);
            parem.put("password", pwd);
        }
        parem.put("OpenId", mOpenid);
        // mHeadimgurl is null until a WeChat attempt sets it.
        parem.put("image", mHeadimgurl);
        parem.put("unionid", unionid);
        HttpLoader.getInstance(context).post(BaseUtil.getUrL("api/UserApi/LoginUser"), BaseUtil.getJsonBody(parem), new ChildResponseCallback<LzyResponse<UserModel>>() {

            @Override
            public void onSucess(LzyResponse<UserModel> response) {
                WaitingUtil.getInstance().diss();
                // The popup closes before the user data is saved and the next screen is chosen.
                dismiss();
                Sp.setUserId(response.Data.getUser_id());
                Sp.setUserPhone(response.Data.getPhone());
                Sp.setUserName(response.Data.getNikeName());
                // Sex falls back to 0 when the response has no user detail; the header path falls
                // back to "" when there is no image.
                Sp.setUserSex(response.Data.getUserdtl() != null ? response.Data.getUserdtl().getSex() : 0);
                if (response.Data.getImage() != null) {
                    Sp.setUserHeader(response.Data.getImage().getPath());
                } else {
                    Sp.setUserHeader("");
                }
                // NewLoginActivity goes on to MainActivity and finishes the caller. The three
                // detail screens are reloaded through their static instances when those are
                // non-null, and any other caller refreshes NewMyFragment by calling its onResume.
                if (className.equals("NewLoginActivity")) {
                    enterActivity(MainActivity.class);
                    ((Activity) context).finish();
                } else if (className.equals("PlayDetailInfoActivity")) {
                    if (PlayDetailInfoActivity.playDetailInfoActivity != null) {
                        PlayDetailInfoActivity.playDetailInfoActivity.initCreat();
                    }
                } else if (className.equals("ArticleDetailActivity")) {
                    if (ArticleDetailActivity.articleDetailActivity != null) {
                        ArticleDetailActivity.articleDetailActivity.initCreat();
                    }
                } else if (className.equals("OtherDataActivity")) {
                    if (OtherDataActivity.otherDataActivity != null) {
                        OtherDataActivity.otherDataActivity.initCreat();
                    }
                } else {
                    if (NewMyFragment.newMyFragment != null) {
                        NewMyFragment.newMyFragment.onResume();
                    }
                }
            }

            @Override
            public void onError(MsgModel modle, BaseDataModel baseDataModel) {
                super.onError(modle, baseDataModel);
                BamToast.show(modle.message);
                // Code 1002 closes the popup and opens the profile page, passing the server's data
                // field as uId.
                if (modle.code == 1002) {//跳填充资料页面
                    dismiss();
                    context.startActivity(new Intent(context, WhoIamActivity.class).putExtra("uId", baseDataModel.data));
                }
                //未绑定手机号
                if (modle.code == 1001) {
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence(BindConfirmActivity.EXTRA_KEY_OPENID, mOpenid);
                    bundle.putCharSequence(BindConfirmActivity.EXTRA_KEY_UNIONID, unionid);
                    bundle.putInt(BindConfirmActivity.EXTRA_KEY_LOGINTYPE, mLoginType);
                    enterActivity(BindPhoneActivity.class, bundle);
                }
            }

            @Override
            public void onFilure(String error) {
                BamToast.show(error);
            }
        });
    }

    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * created the popup. Only what = 1, the authorize result, is acted on; it repeats the
     * already-authorized branch of choiseThirdLogin.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                Platform plat = (Platform) msg.obj;
                mOpenid = plat.getDb().getUserId();
                mHeadimgurl = plat.getDb().getUserIcon();
                unionid = plat.getDb().get("unionid");
                login("", "", "");
            }
        }
    };

    protected void enterActivity(Class<? extends Activity> c) {
        enterActivity(context, c);
    }

    protected void enterActivity(Class c, Bundle b) {
        enterActivity(context, c, b);
    }

    protected static void enterActivity(Context ctx, Class<? extends Activity> c) {
        Intent i = new Intent(ctx, c);
        ctx.startActivity(i);
    }

    /**
     * The bundle is not merged into the intent. It is stored as one extra named "bundle", so the
     * target activity has to read it with getBundleExtra("bundle").
     */
    public static void enterActivity(Context ctx, Class c, Bundle b) {
        Intent i = new Intent(ctx, c);
        i.putExtra("bundle", b);
        ctx.startActivity(i);
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            // Returning false from both overloads keeps every link on the agreement page inside
            // this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // The agreement URL is built by BaseUtil.getUrL, the same way as the API endpoints above.
        webView.loadUrl(BaseUtil.getUrL("h5/agreement.html"));
    }

}
