/*
 * Drives the settings screens end to end under Robolectric against the test server held in server.
 * Each test logs a user in, builds MainActivity, reaches SettingActivity through the my-tab
 * fragment, and then taps, types and confirms its way through the screens that each button starts,
 * reading every new screen with next. Taps that should reach the backend are wrapped in send
 * together with the API path they call. Results are checked both on screen (toasts, texts,
 * finishing activities) and in the server's own records, such as the user object logIn returns.
 * The update test changes the server's version row and puts it back in a finally block.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.activity.newactive.UserAgreementActivity;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.dialog.DownloadDialog;
import com.norritra.greenlightpi.view.dialog.UpdateVersionDialog;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Settings (about, user agreement, clearing the cache, logging out), changing the
 * password and the phone, and the in-app update.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Screens {

    @Before
    public void setUp() {
        // Granted before every test so the storage, camera and coarse-location checks in the
        // screens under test pass without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, so lookups from it reach any view of the
        // activity, not just those of one fragment.
        return activity.getWindow().getDecorView();
    }

    /** Main's "我的" tab → settings. */
    private SettingActivity settings(MainActivity main) {
        // Lets queued main-thread work run first so the my-tab fragment's view exists before its
        // settings button is looked up; the fragment is reached through the static
        // NewMyFragment.newMyFragment field, so main must already be built.
        idle();
        NewMyFragment.newMyFragment.getView().findViewById(R.id.btn_settings).performClick();
        return next(SettingActivity.class);
    }

    @Test
    public void settingsShowAboutAndAgreementClearTheCacheAndLogOut() {
        logIn(AccountTest.account(server, "13800000207", "pw7"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity settings = settings(main);
        // The log-out button is visible because a user was logged in just before.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_loginout).getVisibility());

        tap(root(settings), R.id.rel_about);
        AboutActivity about = next(AboutActivity.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        tap(root(settings), R.id.rel_yhxy);
        UserAgreementActivity agreement = next(UserAgreementActivity.class);
        // The agreement page is loaded from the test server, so the web view's URL is the server's
        // base address plus h5/agreement.html.
        assertEquals(server.url() + "h5/agreement.html", ((WebView) agreement.findViewById(R.id.web_view)).getUrl());

        tap(root(settings), R.id.rel_clean_cach);
        confirm();
        // After the clear is confirmed, the cache size label is rewritten and reads 0.00MB.
        assertEquals("0.00MB", ((TextView) settings.findViewById(R.id.tv_cach)).getText().toString());

        tap(root(settings), R.id.tv_loginout);
        confirm();
        // Logging out resets the user id to 0 and opens the login screen, finishing both settings
        // and main so that back cannot return to them.
        assertEquals(0, Sp.getUserId());
        next(NewLoginActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void passwordAndPhoneAreChangedThroughAccountAndPrivacy() {
        JsonObject user = logIn(AccountTest.account(server, "13800000208", "pw8"));
        SettingActivity settings = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        tap(root(settings), R.id.lin_account_privacy);
        AccountPrivacyActivity privacy = next(AccountPrivacyActivity.class);
        // The current phone is masked to its first three and last three digits: 13800000208
        // becomes 138, five asterisks, 208.
        assertEquals("138*****208", ((TextView) privacy.findViewById(R.id.tv_cur_phone)).getText().toString());

        tap(root(privacy), R.id.rel_changepwd);
        ChangePwdActivity password = next(ChangePwdActivity.class);
        type(root(password), R.id.edit_old, "pw8");
        type(root(password), R.id.edit_new, "pw8-new");
        // The two new-password fields differ in one letter, so the screen refuses locally with the
        // mismatch toast; this tap is not wrapped in send because no request is expected.
        type(root(password), R.id.edit_new1, "pw8-neu");
        tap(root(password), R.id.tv_bar_right);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(root(password), R.id.edit_new1, "pw8-new");
        // With matching new passwords but a wrong old one, the request reaches ChangePassword and
        // the server's refusal text comes back as the toast.
        type(root(password), R.id.edit_old, "pw8-wrong");
        send(server, "PersonalCenterApi/ChangePassword", () -> tap(root(password), R.id.tv_bar_right));
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        type(root(password), R.id.edit_old, "pw8");
        send(server, "PersonalCenterApi/ChangePassword", () -> tap(root(password), R.id.tv_bar_right));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());
        // The change is checked in the server's own record of the user, which is the object logIn
        // returned.
        assertEquals("pw8-new", user.get("password").getAsString());

        tap(root(privacy), R.id.rel_changphone);
        ChangePhoneActivity phone = next(ChangePhoneActivity.class);
        View screen = root(phone);
        // The code sent to the old phone is read back from the server's smsCodes map, keyed by the
        // phone number and a suffix, so the test can type exactly the code that was issued.
        send(server, "SmsApi/SmsCodeSend", () -> tap(screen, R.id.tv_code));
        type(screen, R.id.edit_code, server.state.smsCodes.get("13800000208/5"));
        send(server, "PersonalCenterApi/ReplacePhoneOneCode", () -> tap(screen, R.id.tv_bar_right));
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // A successful first step reveals the new-phone field; the second step uses tv_code_new
        // but the same edit_code field for the new number's code.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.edit_new_phone).getVisibility());
        type(screen, R.id.edit_new_phone, "13800000218");
        send(server, "SmsApi/SmsCodeSend", () -> tap(screen, R.id.tv_code_new));
        type(screen, R.id.edit_code, server.state.smsCodes.get("13800000218/6"));
        send(server, "PersonalCenterApi/ReplacePhoneNew", () -> tap(screen, R.id.tv_bar_right));
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isFinishing());
        assertEquals("13800000218", user.get("phone").getAsString());
        // Settings is still open underneath, so reopening account and privacy shows the mask of
        // the new number, 138*****218.
        tap(root(settings), R.id.lin_account_privacy);
        assertEquals("138*****218", ((TextView) next(AccountPrivacyActivity.class).findViewById(R.id.tv_cur_phone)).getText().toString());
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // getShownDialogs also lists dialogs that were already dismissed, so each one is checked
        // with isShowing; the first live dialog of the type is returned, and null means none is
        // showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    @Test
    public void updateDownloadsWithProgressAndInstallsNoArchiveOfAnotherSigner() throws Exception {
        // These bytes are not a signed package of this app, so the install step must refuse them
        // after the download.
        byte[] apk = "not this app's signed package".getBytes(StandardCharsets.UTF_8);
        JsonObject version = server.state.get("version");
        version.addProperty("versionNo", "1.1");
        version.addProperty("remarks", "修复了若干问题");
        // keep stores the bytes on the test server under greenlight.apk and returns the address
        // that the version row then points the download to.
        version.addProperty("url", server.keep(apk, "greenlight.apk"));
        MainActivity main;
        try {
            // Clearing the answered record before building main makes the wait below match this
            // activity's own version request rather than one answered earlier.
            server.answered.clear();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Backend.awaitAnswer("VersionApi/GetVersionForName");
        } finally {
            version.addProperty("versionNo", "1.0");
            version.addProperty("url", "");
            version.addProperty("remarks", "");
        }
        // The newer versionNo makes main show the update dialog, and the dialog's description
        // carries the remarks set above.
        UpdateVersionDialog update = shown(UpdateVersionDialog.class);
        assertEquals("修复了若干问题", ((TextView) update.findViewById(R.id.tv_des)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        DownloadDialog download = shown(DownloadDialog.class);
        assertNotNull(download);
        // waitFor polls until the progress dialog has closed; the progress it last showed must
        // read 100%.
        waitFor(() -> !download.isShowing());
        assertFalse(download.isShowing());
        assertEquals("100%", download.tv_progress.getText().toString());
        // The file is written to external storage under the name the server gave it, and its
        // contents are exactly the served bytes.
        File saved = new File(Environment.getExternalStorageDirectory(), "greenlight.apk");
        assertEquals(new String(apk, StandardCharsets.UTF_8), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // the user allows installing from this app; the signature check still refuses the archive
        while (next() != null) {
            // the screens started so far
        }
        // Before installing, main asked for REQUEST_INSTALL_PACKAGES. Robolectric records the
        // request but never answers it, so the grant is delivered by calling
        // onRequestPermissionsResult directly.
        assertEquals(Manifest.permission.REQUEST_INSTALL_PACKAGES, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(1001, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Even with the permission granted nothing is started, because the archive fails the
        // signature check.
        assertNull(next());
    }
}
