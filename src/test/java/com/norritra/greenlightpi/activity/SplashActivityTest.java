/*
 * Checks where SplashActivity sends the user, as decided by login state, the NoLoginView
 * preference and a pushType extra, and checks that MainActivity offers an update only for a newer
 * server version. Each route is taken by building the splash with an intent, advancing the main
 * looper past its delay, and reading the intent it started; the login and main screens are then
 * opened from those same intents. Preference values set in one step carry into the following steps
 * of the same test.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.fragment.JTJLFragment;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.fragment.PreviewFragment;
import com.norritra.greenlightpi.fragment.newfragment.NewHomeFragment;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.ViewPagerSlide;
import com.norritra.greenlightpi.view.dialog.UpdateVersionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * Start-up routing: the splash screen, its permissions, and where it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends Screens {

    @Before
    public void setUp() {
        // Granted up front so the splash's permission checks pass before it routes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the splash with the intent, waits out its delay and returns what it opened. */
    private Intent routeFromSplash(Intent intent) {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Advances the main looper's clock by three seconds so the splash's delayed routing runs
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        return next();
    }

    @Test
    public void loggedOutUserGoesToLoginThenBrowsesWithoutLogin() {
        Intent next = routeFromSplash(new Intent());
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());

        NewLoginActivity login = open(NewLoginActivity.class, next);
        // tv_yeslogin enters the app without an account: it sets NoLoginView to true and starts
        // main.
        login.findViewById(R.id.tv_yeslogin).performClick();
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("NoLoginView"));

        MainActivity mainActivity = open(MainActivity.class, main);
        ViewPagerSlide pager = mainActivity.findViewById(R.id.viewPager);
        // The pager must hold exactly these four tabs, with adapter position i holding an instance
        // of tabs[i].
        Class<?>[] tabs = {NewHomeFragment.class, PreviewFragment.class, JTJLFragment.class, NewMyFragment.class};
        assertEquals(tabs.length, pager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            Fragment tab = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(tabs[i], tab.getClass());
        }
    }

    @Test
    public void noLoginViewAndLoggedInUsersGoToMain() {
        // NoLoginView alone sends the splash straight to main, with no user logged in.
        SPUtils.getInstance().put("NoLoginView", true);
        assertEquals(MainActivity.class.getName(), routeFromSplash(new Intent()).getComponent().getClassName());

        SPUtils.getInstance().put("NoLoginView", false);
        // With NoLoginView cleared, the nonzero user id is what routes to main.
        Sp.setUserId(7);
        Intent main = routeFromSplash(new Intent().putExtra("pushType", "1"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // pushType 1 is passed on to main, while pushType 2 in the next step is dropped.
        assertEquals("1", main.getStringExtra("pushType"));

        Intent other = routeFromSplash(new Intent().putExtra("pushType", "2"));
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        assertNull(other.getStringExtra("pushType"));
    }

    @Test
    public void pushWhileLoggedOutOpensLogin() {
        Intent next = routeFromSplash(new Intent().putExtra("pushType", "1"));
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        // Without a login, the push is not forwarded: login opens with no pushType extra.
        assertNull(next.getStringExtra("pushType"));
    }

    @Test
    public void mainOffersTheUpdateOnlyWhenTheServerHoldsANewerVersion() {
        JsonObject version = server.state.get("version");
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.awaitAnswer("VersionApi/GetVersionForName");
        // With the server's version row unchanged, main finds no newer version and shows no update
        // dialog.
        assertFalse("current app: no update dialog", updateOffered());

        version.addProperty("versionNo", "1.1");
        try {
            // Clears the answered record so the wait matches the second main's version request,
            // not the first one's.
            server.answered.clear();
            Robolectric.buildActivity(MainActivity.class).setup();
            Backend.awaitAnswer("VersionApi/GetVersionForName");
            assertTrue(updateOffered());
        } finally {
            // Restored even if the assertion fails, so the version row is back at 1.0 afterwards.
            version.addProperty("versionNo", "1.0");
        }
    }

    private static boolean updateOffered() {
        // Dialogs stay in getShownDialogs once shown, so only one that is still showing counts as
        // an offer.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateVersionDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
