/*
 * Robolectric tests that drive the account screens against the AppServer held by Screens. Each
 * step taps or types in real views and runs the action through send, naming the API path it should
 * reach. The test then checks the toast, the next started activity, the Sp preferences, or rows in
 * server.state. Helpers create accounts directly in the server state and read SMS codes from
 * server.state.smsCodes. They also open the login popup from NewLoginActivity and fake a ShareSDK
 * WeChat sign-in by overriding getDb. Tests that log in set Sp's user id back to 0 before logging
 * in again, so the later assertions show that the second login set it.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.pop.PopNewLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.AppServer;
import backend.Users;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Register, log in (password or SMS code), WeChat sign-in and binding a phone,
 * completing a new account, and resetting a forgotten password, through the login popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Screens {

    @Before
    public void setUp() {
        // Granted before each test, so screens that check these permissions go ahead without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Taps a code button, confirms the number, and returns the code as the phone shows it. */
    static String requestCode(AppServer server, View root, int button, String phone, int smsType) {
        tap(root, button);
        send(server, "SmsApi/SmsCodeSend", AccountTest::confirm);
        // Shows that the server accepted the request; a refused request shows its own error toast
        // instead.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        return server.state.smsCodes.get(phone + "/" + smsType);
    }

    /** An account whose profile is completed, as after registering and CreateBaby. */
    static JsonObject account(AppServer server, String phone, String password) {
        JsonObject user = Users.create(server.state, phone, password);
        user.addProperty("identity", 1);
        return user;
    }

    private NewLoginActivity loginScreen() {
        return Robolectric.buildActivity(NewLoginActivity.class).setup().get();
    }

    /** Opens the login popup from the login screen by the given entry and returns its view. */
    private View popup(Activity host, int entry) {
        tap(host.getWindow().getDecorView(), entry);
        // Takes the latest PopupWindow recorded for the app, so it must run right after the tap
        // that opens the popup.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private View passwordLogin(Activity host, String phone, String password) {
        View pop = popup(host, R.id.tv_new_lgoin);
        // The popup opens in SMS-code mode, as the code-login test relies on, so it has to be
        // switched to password mode first.
        tap(pop, R.id.tv_pwd_login);
        type(pop, R.id.edit_phone, phone);
        type(pop, R.id.edit_pwd_login, password);
        send(server, "UserApi/LoginUser", () -> tap(pop, R.id.tv_login));
        return pop;
    }

    @Test
    public void registerWithSmsCodeThenFirstLoginAsksForTheProfile() {
        NewLoginActivity login = loginScreen();
        View pop = popup(login, R.id.tv_reg);
        type(pop, R.id.edit_phone_reg, "13800000201");
        String code = requestCode(server, pop, R.id.tv_getcode_reg, "13800000201", 2);
        type(pop, R.id.edit_sms_reg, code);
        // With no password entered, the tap only shows incomplete_data, and the registration
        // request is sent by the later tap.
        tap(pop, R.id.tv_login);
        assertEquals(app.getString(R.string.incomplete_data), ShadowToast.getTextOfLatestToast());
        type(pop, R.id.edit_pwd_reg, "secret1");
        send(server, "UserApi/RegisterUserForPhone", () -> tap(pop, R.id.tv_login));
        // After registering, the popup hides its input fields and shows the success panel.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.lin_reg_success).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.lin_big_edit).getVisibility());

        passwordLogin(login, "13800000201", "secret1");
        // The new account has no completed profile, so the first login goes to WhoIamActivity and
        // passes the user's id as the uId extra.
        Intent whoIam = next();
        assertEquals(WhoIamActivity.class.getName(), whoIam.getComponent().getClassName());
        JsonObject user = server.state.find(Users.TABLE, "phone", "13800000201");
        assertEquals(user.get("user_id").getAsString(), whoIam.getStringExtra("uId"));
    }
    @Test
    public void loginByPasswordOrSmsCodeOpensMainWithTheUser() {
        JsonObject user = account(server, "13800000202", "secret2");
        NewLoginActivity login = loginScreen();
        passwordLogin(login, "13800000202", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login leaves Sp's user id at 0.
        assertEquals(0, Sp.getUserId());

        passwordLogin(login, "13800000202", "secret2");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(user.get("user_id").getAsInt(), Sp.getUserId());
        assertEquals("13800000202", Sp.getUserPhone());
        // Logs out again, so the SMS-code login below is what sets the user id asserted at the
        // end.
        Sp.setUserId(0);

        NewLoginActivity again = loginScreen();
        View pop = popup(again, R.id.tv_new_lgoin);
        // With no phone typed, the code button only shows phone_empty and sends nothing.
        tap(pop, R.id.tv_getcode);
        assertEquals(app.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
        type(pop, R.id.edit_phone, "13800000202");
        type(pop, R.id.edit_sms_login, requestCode(server, pop, R.id.tv_getcode, "13800000202", 1));
        send(server, "UserApi/LoginUser", () -> tap(pop, R.id.tv_login));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(user.get("user_id").getAsInt(), Sp.getUserId());
    }

    @Test
    public void smsCodesServeTheirOwnPhoneTypeAndOnlyOnce() {
        account(server, "13800000203", "secret3");
        NewLoginActivity login = loginScreen();
        View pop = popup(login, R.id.tv_reg);
        type(pop, R.id.edit_phone_reg, "13800000203");
        // Registration codes are refused for a phone that already has an account, so the toast is
        // the server's error and not 验证码已发送.
        tap(pop, R.id.tv_getcode_reg);
        send(server, "SmsApi/SmsCodeSend", AccountTest::confirm);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        View loginPop = popup(login, R.id.tv_new_lgoin);
        type(loginPop, R.id.edit_phone, "13800000203");
        String code = requestCode(server, loginPop, R.id.tv_getcode, "13800000203", 1);
        type(loginPop, R.id.edit_sms_login, code);
        send(server, "UserApi/LoginUser", () -> tap(loginPop, R.id.tv_login));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        Sp.setUserId(0);

        // The same login code tried again on a fresh login screen is rejected, so a code is
        // accepted for only one login.
        View later = popup(loginScreen(), R.id.tv_new_lgoin);
        type(later, R.id.edit_phone, "13800000203");
        type(later, R.id.edit_sms_login, code);
        send(server, "UserApi/LoginUser", () -> tap(later, R.id.tv_login));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
    }

    /** A WeChat sign-in that answers with the given ids, as ShareSDK hands it to the popup. */
    private static Wechat signedIn(final String openId, final String unionid) {
        // Answers only the userID and unionid keys; every other key gets null.
        final PlatformDb db = new PlatformDb() {
            @Override
            public String get(String key) {
                return "userID".equals(key) ? openId : "unionid".equals(key) ? unionid : null;
            }
        };
        return new Wechat() {
            @Override
            public PlatformDb getDb() {
                return db;
            }
        };
    }

    /** The login popup over the login screen after a tap on WeChat, waiting for the sign-in. */
    private PopNewLogin weChatPopup() {
        // Built directly rather than through a tap, so the test holds the PopNewLogin and can call
        // its onComplete callback itself, as ShareSDK would.
        PopNewLogin pop = new PopNewLogin(loginScreen(), false, "NewLoginActivity");
        pop.showPopupWindow();
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.lin_wxlogin);
        return pop;
    }

    @Test
    public void weChatSignInBindsAPhoneThenSignsInDirectly() {
        JsonObject user = account(server, "13800000204", "secret4");
        PopNewLogin pop = weChatPopup();
        // The first sign-in with these ids is not tied to a phone, so LoginUser asks for binding
        // and the app opens BindPhoneActivity.
        send(server, "UserApi/LoginUser", () -> pop.onComplete(signedIn("wx-open-4", "wx-union-4"), 1, new HashMap<>()));
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        Intent bindPhone = next();
        assertEquals(BindPhoneActivity.class.getName(), bindPhone.getComponent().getClassName());

        Activity phoneScreen = Robolectric.buildActivity(BindPhoneActivity.class, bindPhone).setup().get();
        View root = phoneScreen.getWindow().getDecorView();
        // Ten digits fail the phone check, so phone_unvali is shown and no screen is started.
        type(root, R.id.et_mobile, "1380000020");
        tap(root, R.id.btn_next);
        assertEquals(app.getString(R.string.phone_unvali), ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_mobile, "13800000204");
        tap(root, R.id.btn_next);
        Intent confirmIntent = next();
        // Cleared so that awaitAnswer waits for the SmsCodeSend that the confirm screen sends when
        // it is created, not an earlier one.
        server.answered.clear();
        Activity confirm = Robolectric.buildActivity(BindConfirmActivity.class, confirmIntent).setup().get();
        Backend.awaitAnswer("SmsApi/SmsCodeSend");
        View confirmRoot = confirm.getWindow().getDecorView();
        assertEquals(app.getString(R.string._86_placeholder, "13800000204"),
                ((TextView) confirmRoot.findViewById(R.id.tv_mobile)).getText().toString());
        // Binding codes are stored under type 4.
        type(confirmRoot, R.id.et_verifycode, server.state.smsCodes.get("13800000204/4"));
        send(server, "UserApi/BindUser", () -> tap(confirmRoot, R.id.btn_bind));
        // Binding to a phone whose account is already complete goes straight to MainActivity as
        // that account's user.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(user.get("user_id").getAsInt(), Sp.getUserId());
        Sp.setUserId(0);

        PopNewLogin again = weChatPopup();
        // The ids are now bound, so a second sign-in opens MainActivity with no binding step.
        send(server, "UserApi/LoginUser", () -> again.onComplete(signedIn("wx-open-4", "wx-union-4"), 1, new HashMap<>()));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(user.get("user_id").getAsInt(), Sp.getUserId());
    }
    /** Adds a baby on the edit screen the list opened: avatar from the gallery, nickname, sex, height. */
    private void addBaby(String nickname) throws Exception {
        // Expects the list screen to have just started BabyEditActivity, so callers must tap the
        // add button first.
        Intent edit = next();
        assertEquals(BabyEditActivity.class.getName(), edit.getComponent().getClassName());
        BabyEditActivity screen = Robolectric.buildActivity(BabyEditActivity.class, edit).setup().get();
        View root = screen.getWindow().getDecorView();
        tap(root, R.id.btn_add_baby_info);
        // Nothing is saved until an avatar is picked.
        assertEquals("请上传宝宝头像", ShadowToast.getTextOfLatestToast());

        tap(root, R.id.rl_avatar);
        send(server, "FileApi/UploadFile", () -> pickPhotos(screen, photo(Color.CYAN)));

        // The nickname dialog's text is set directly and then confirmed.
        tap(root, R.id.rl_nickname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_new_value)).setText(nickname);
        confirm();
        tap(root, R.id.lin_boy);
        // Confirming the height wheel without moving it keeps the first value, which is why the
        // stored height is checked as 1 below.
        tap(root, R.id.rl_height);
        confirm();
        tap(root, R.id.btn_add_baby_info);
        // No request is sent here. The babies are sent together with CreateBaby from the list
        // screen, and the server holds them only after that.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newAccountChoosesDadAndAddsTwoBabiesThenEntersMain() throws Exception {
        PopNewLogin pop = weChatPopup();
        // An empty unionid, with a phone not yet registered, leads to binding and then to
        // completing a new account.
        send(server, "UserApi/LoginUser", () -> pop.onComplete(signedIn("wx-open-5", ""), 1, new HashMap<>()));
        Activity phoneScreen = Robolectric.buildActivity(BindPhoneActivity.class, next()).setup().get();
        type(phoneScreen.getWindow().getDecorView(), R.id.et_mobile, "13800000205");
        tap(phoneScreen.getWindow().getDecorView(), R.id.btn_next);
        Intent confirmIntent = next();
        server.answered.clear();
        View confirmRoot = Robolectric.buildActivity(BindConfirmActivity.class, confirmIntent).setup().get().getWindow().getDecorView();
        Backend.awaitAnswer("SmsApi/SmsCodeSend");
        type(confirmRoot, R.id.et_verifycode, server.state.smsCodes.get("13800000205/4"));
        send(server, "UserApi/BindUser", () -> tap(confirmRoot, R.id.btn_bind));
        assertEquals("请完善资料", ShadowToast.getTextOfLatestToast());
        Intent whoIam = next();
        assertEquals(WhoIamActivity.class.getName(), whoIam.getComponent().getClassName());

        Activity role = Robolectric.buildActivity(WhoIamActivity.class, whoIam).setup().get();
        // Choosing dad is checked later as Sp user sex 1.
        tap(role.getWindow().getDecorView(), R.id.ib_dad);
        ActivityController<MyBabysActivity> babys = Robolectric.buildActivity(MyBabysActivity.class, next()).setup();
        addBaby("大宝");
        // Pausing through resuming acts like coming back from the edit screen, so the list shows
        // the baby that was added.
        babys.pause().stop().restart().start().resume();
        babys.get().findViewById(R.id.img_bar_right).performClick();
        addBaby("二宝");
        babys.pause().stop().restart().start().resume();
        idle();
        android.support.v7.widget.RecyclerView list = babys.get().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        babys.get().findViewById(R.id.img_bar_right).performClick();
        addBaby("三宝");
        babys.pause().stop().restart().start().resume();
        // tv_bar_right puts the list into edit mode, where each row shows a delete button; row 2
        // is the third baby.
        tap(babys.get(), R.id.tv_bar_right);
        tapInRow(list, 2, R.id.iv_delete);
        confirm();
        babys.pause().stop().restart().start().resume();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // Sends the babies left in the list, two after the delete, together with the chosen role.
        send(server, "BabyApi/CreateBaby", () -> tap(babys.get().getWindow().getDecorView(), R.id.btn_add_baby_info));
        assertEquals("资料已完善", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        JsonObject user = server.state.find(Users.TABLE, "phone", "13800000205");
        assertEquals(user.get("user_id").getAsInt(), Sp.getUserId());
        assertEquals(1, Sp.getUserSex());
        java.util.List<JsonObject> added = server.state.where("babies", "user_id", user.get("user_id").getAsInt());
        assertEquals(2, added.size());
        // The babies are stored in the order they were added. Height 1 comes from the unmoved
        // wheel, and the avatar path points under the server's files/ after the upload.
        assertEquals("大宝", added.get(0).get("nikename").getAsString());
        assertEquals(1, added.get(1).get("height").getAsInt());
        assertTrue(added.get(1).get("path").getAsString().startsWith(server.url() + "files/"));
    }
    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        account(server, "13800000206", "old-pass");
        NewLoginActivity login = loginScreen();
        View pop = popup(login, R.id.tv_new_lgoin);
        tap(pop, R.id.tv_pwd_login);
        tap(pop, R.id.tv_forget);
        Intent forget = next();
        assertEquals(ForgetPsdActivity.class.getName(), forget.getComponent().getClassName());

        ForgetPsdActivity screen = Robolectric.buildActivity(ForgetPsdActivity.class, forget).setup().get();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.et_mobile, "13800000206");
        String code = requestCode(server, root, R.id.btn_get_verifycode, "13800000206", 3);
        type(root, R.id.et_psd, "new-pass");
        // Any code other than the real one: 000000, or 000001 when the real code is 000000, so
        // this entry always fails.
        type(root, R.id.et_verifycode, code.equals("000000") ? "000001" : "000000");
        send(server, "UserApi/RetrievePassword", () -> tap(root, R.id.btn_complete));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_verifycode, code);
        send(server, "UserApi/RetrievePassword", () -> tap(root, R.id.btn_complete));
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // A successful reset closes the screen.
        assertTrue(screen.isFinishing());

        // The old password no longer works and the new one does.
        passwordLogin(login, "13800000206", "old-pass");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        passwordLogin(login, "13800000206", "new-pass");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
