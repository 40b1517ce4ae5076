package com.norritra.greenlightpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.norritra.greenlightpi.utils.Sp;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.AppServer;
import backend.Users;
import butterknife.internal.DebouncingOnClickListener;

/**
 * What the screen tests share: the back-end stand-in, each test begun and ended logged out (the
 * app's preferences outlive a test), and the user's small steps on the screens.
 */
public abstract class Screens {

    protected AppServer server;
    protected Application app;

    @Before
    public void startBackEnd() {
        server = Backend.start();
        server.answered.clear();
        app = RuntimeEnvironment.getApplication();
        Sp.setUserId(0);
        // every chapter the stand-in serves plays for two minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
    }

    /** Lets what the last tap posted run (ButterKnife's click gate among it), then logs out. */
    @After
    public void logOutAfter() {
        idle();
        Sp.setUserId(0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new account of the phone, logged in as the app keeps it. */
    public static JsonObject logIn(AppServer server, String phone) {
        return logIn(Users.create(server.state, phone, "123456"));
    }

    /** Logs the account in as the login popup does, with no box yet (what an earlier test kept is reset). */
    public static JsonObject logIn(JsonObject user) {
        Sp.setUserId(id(user));
        Sp.setUserPhone(user.get("phone").getAsString());
        Sp.setUserName(user.get("nikeName").getAsString());
        Sp.setIsActivation(0);
        Sp.setBoxVoucher(0);
        SPUtils.getInstance().put("boxId", 0);
        SPUtils.getInstance().put("removeBoxId", false);
        return user;
    }

    public static int id(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    /**
     * A tap, after which the main looper runs. ButterKnife takes one tap per looper turn, and a tap
     * that ended an earlier test can have left its gate closed, so it is opened first.
     */
    public static void tap(View view) {
        try {
            Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the positive button of the (support) alert dialog on top. */
    public static void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Runs the user's action and waits for the stand-in's answer to the action it calls. */
    public static void send(AppServer server, String action, Runnable userAction) {
        server.answered.clear();
        userAction.run();
        Backend.awaitAnswer(action);
    }

    /** Waits for the action's answer after forgetting earlier ones. */
    public static void answer(AppServer server, String action) {
        Backend.awaitAnswer(action);
        server.answered.remove(action);
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Calls a method of the object that a screen's WebView hands its page as "AndroidWebView". */
    public static void callPage(View web, String method, Object... args) {
        Object bridge = shadowOf((android.webkit.WebView) ((WebView) web).getView()).getJavascriptInterface("AndroidWebView");
        try {
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method)) {
                    m.setAccessible(true);
                    m.invoke(bridge, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent of the screen that the app started last. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen of the intent, checked to be of the class, set up. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** The next screen the app started, checked to be of the class, then opened. */
    public static <T extends Activity> T next(Class<T> type) {
        return open(type, next());
    }

    /** The tab fragment of the class in a set-up MainActivity. */
    public static <T extends Fragment> T tab(AppCompatActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view under root that shows the text, e.g. a tab title or a dialog's button. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts shown under a view, in order (tab titles, keyword chips, grid cells). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The list laid out tall enough for all its rows (and its load-more footer) to be bound. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The row at position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        idle();
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out and taps the view id in its row (0: the row itself). */
    public static void tapInRow(RecyclerView list, int row, int id) {
        View item = laidOut(list).getLayoutManager().findViewByPosition(row);
        tap(id == 0 ? item : item.findViewById(id));
    }

    /** The user pulls the list down: the layout's refresh listener runs. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A photo of one colour, as the camera or gallery would hold it. */
    public static File photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Picks "from the gallery" in the shown photo dialog and hands the photos back as the gallery does. */
    public static void pickPhotos(Activity activity, File... photos) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_selectfromgallery));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent result = new Intent().setData(Uri.fromFile(photos[0]));
        if (photos.length > 1) {
            ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(photos[0]));
            for (int i = 1; i < photos.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(photos[i])));
            }
            result.setClipData(clip);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }
}
