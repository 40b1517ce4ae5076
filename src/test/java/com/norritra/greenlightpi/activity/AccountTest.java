package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.pop.PopNewLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import backend.AppServer;
import backend.Users;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Jobs J2–J6: register, log in (password or SMS code), WeChat sign-in and binding a phone,
 * completing a new account, and resetting a forgotten password, through the login popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the user's action and waits for the stand-in's answer to the action it calls. */
    static void send(AppServer server, String action, Runnable userAction) {
        server.answered.clear();
        userAction.run();
        Backend.awaitAnswer(action);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Taps the positive button of the dialog on top. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a code button, confirms the number, and returns the code as the phone shows it. */
    static String requestCode(AppServer server, View root, int button, String phone, int smsType) {
        tap(root, button);
        send(server, "SmsApi/SmsCodeSend", AccountTest::confirm);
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
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private View passwordLogin(Activity host, String phone, String password) {
        View pop = popup(host, R.id.tv_new_lgoin);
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
        tap(pop, R.id.tv_login);
        assertEquals(app.getString(R.string.incomplete_data), ShadowToast.getTextOfLatestToast());
        type(pop, R.id.edit_pwd_reg, "secret1");
        send(server, "UserApi/RegisterUserForPhone", () -> tap(pop, R.id.tv_login));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.lin_reg_success).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.lin_big_edit).getVisibility());

        passwordLogin(login, "13800000201", "secret1");
        Intent whoIam = next();
        assertEquals(WhoIamActivity.class.getName(), whoIam.getComponent().getClassName());
        JsonObject user = server.state.find(Users.TABLE, "phone", "13800000201");
        assertEquals(user.get("user_id").getAsString(), whoIam.getStringExtra("uId"));
    }
}
