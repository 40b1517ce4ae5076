package com.norritra.greenlightpi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The program's start on its host, Robolectric: the back-end stand-in on this machine, then the
 * manifest's launcher in its Application, following the screens it opens. Prints
 * what the screen shows and saves a screenshot to target/start.png. Run by the README's start
 * command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("back end (stand-in) at " + Backend.start().url());
        Context context = RuntimeEnvironment.getApplication();
        // 用户在权限对话框里点了允许
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The launcher comes from the manifest's launch intent rather than a fixed class, so a
        // change of launcher is picked up here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible before follow looks
        // for the next screen it started.
        Activity activity = follow(Robolectric.buildActivity(launcher, launch).setup().get());
        // -Dtaps=id1,id2: the views to tap, by id name, each on the screen that the one before led to
        for (String id : System.getProperty("taps", "").split(",")) {
            // An unset property splits into one empty string, which is skipped, so no taps happen.
            if (!id.isEmpty()) {
                print(activity);
                System.out.println("tap " + id);
                // An id name the app does not have resolves to 0, findViewById returns null, and
                // the tap throws a NullPointerException.
                activity.findViewById(context.getResources().getIdentifier(id, "id", context.getPackageName())).performClick();
                activity = follow(activity);
            }
        }
        print(activity);
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a decor view that was never laid out still gets a 1
        // by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Writes relative to the working directory; the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /** The screen that the activity leads to, opened as the app asked, once the main looper is idle. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        // Each started intent is opened in turn and the last one wins; earlier screens are neither
        // finished nor returned.
        for (Intent next; (next = nextStarted()) != null; ) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        return activity;
    }

    private static Intent nextStarted() {
        // Advancing the clock by 5 seconds lets delayed posts run, such as a timer that leaves a
        // start screen.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews and their subclasses with text are printed; every line uses the same
        // indent, whatever the depth.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
