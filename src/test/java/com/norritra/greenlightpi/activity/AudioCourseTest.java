/*
 * Drives an audio course through the app against the AppServer back end. A course page is opened
 * and loaded, a chapter row is tapped, and the player screen is started with a MediaService
 * created by hand and registered as the service its bind reaches. The static service field passes
 * that instance from listen to the test, which checks that service's own MediaPlayer as the
 * screen's buttons, chapter popup, manuscript and minimise act on it. A second test opens a paid
 * course and checks that a chapter tap only shows a toast.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.newactive.DraftInfoActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.service.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.AppServer;

/**
 * Listening to an audio course: its page and catalogue, the player screen bound to
 * MediaService (play, pause, previous, next, catalogue, manuscript, minimise), and the purchase
 * gate.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCourseTest extends Screens {

    /**
     * Counts the accounts made so far, so each test logs in with a fresh phone: the first gets
     * 138001520 and the next 138001521.
     */
    private static int phones;

    /** The course page, loaded, with its catalogue shown; returns the catalogue's list. */
    static RecyclerView catalogue(OtherDataActivity page) {
        // The tab that shows the catalogue; its list is then laid out so that getChildAt finds
        // rows.
        page.findViewById(R.id.linear_right).performClick();
        RecyclerView rows = page.findViewById(R.id.audio_lesson_menu_view).findViewById(R.id.recycler_view);
        return laidOut(rows);
    }

    static OtherDataActivity page(AppServer server, int coursesId) {
        // Cleared first, as Screens.send does, so the wait below is for this page's own course
        // load.
        server.answered.clear();
        OtherDataActivity page = Robolectric.buildActivity(OtherDataActivity.class, VideoCourseTest.open(server, coursesId)).setup().get();
        Backend.awaitAnswer("FamilyCoachApi/GetCoursesForId");
        return page;
    }

    /**
     * Set by listen before the player screen is built, and read by the test to check playback.
     */
    private static MediaService service;

    /** Taps a chapter of the course page and opens the player it starts, bound to MediaService. */
    static VoiceActivity listen(AppServer server, OtherDataActivity page, int row) {
        catalogue(page).getChildAt(row).findViewById(R.id.container_item).performClick();
        Intent listen = shadowOf(page).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), listen.getComponent().getClassName());
        // the service the screen binds, as the system would hand it over
        service = Robolectric.buildService(MediaService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(RuntimeEnvironment.getApplication(), MediaService.class),
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class), service.onBind(null));
        server.answered.clear();
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, listen).setup().get();
        Backend.awaitAnswer("FamilyCoachApi/GetCoursesForId");
        return voice;
    }

    @Test
    public void listenPlaysTheChaptersThroughMediaService() throws Exception {
        logIn(server, "13800152" + (phones++));
        OtherDataActivity page = page(server, 5);
        assertEquals("节目(3)", text(page, R.id.tv_data));
        // a course page has no store activity to book: its page's booking call opens nothing
        callPage(page.findViewById(R.id.web), "submitClick");
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        VoiceActivity voice = listen(server, page, 2);
        MediaService service = AudioCourseTest.service;
        // Five seconds of main-looper time let playback advance; with the two-minute length set in
        // Screens, the clock reads 00:04 or 00:05, depending on when playing began, and the
        // pattern accepts either in m:ss or mm:ss form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("2/3", text(voice, R.id.tv_content1));
        assertEquals("第2节 方法", text(voice, R.id.tv_title));
        assertTrue(service.mMediaPlayer.isPlaying());
        assertTrue(text(voice, R.id.tv_current_time), text(voice, R.id.tv_current_time).matches("0?0:0[45]"));

        tap(voice, R.id.img_center);
        assertTrue(!service.mMediaPlayer.isPlaying());
        tap(voice, R.id.img_right);
        assertEquals("3/3", text(voice, R.id.tv_content1));
        assertEquals("第3节 练习", text(voice, R.id.tv_title));
        // Already on the last chapter, next moves nowhere and shows the play_null toast instead.
        tap(voice, R.id.img_right);
        assertEquals(voice.getString(R.string.play_null), ShadowToast.getTextOfLatestToast());
        tap(voice, R.id.img_left);
        assertEquals("第2节 方法", text(voice, R.id.tv_title));

        // The chapter count opens the catalogue popup, whose list must be laid out before its rows
        // exist.
        tap(voice, R.id.tv_content1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView chapters = popup.getContentView().findViewById(R.id.recycler_view);
        laidOut(chapters);
        // The third child from the end is tapped, and playback then shows chapter 1 of 3.
        chapters.getChildAt(chapters.getChildCount() - 3).findViewById(R.id.rel_all).performClick();
        assertEquals("1/3", text(voice, R.id.tv_content1));
        assertEquals("第1节 导入", text(voice, R.id.tv_title));

        // The manuscript button starts the text page with the playing chapter's title as getTitle.
        tap(voice, R.id.tv_content2);
        Intent draft = shadowOf(voice).getNextStartedActivity();
        assertEquals(DraftInfoActivity.class.getName(), draft.getComponent().getClassName());
        assertEquals("第1节 导入", draft.getStringExtra("getTitle"));
        // the text page's error alert, called on the bridge's own thread, shows on the screen
        DraftInfoActivity draftPage = open(DraftInfoActivity.class, draft);
        // The bridge method runs on a thread of its own and is joined; idle then runs what it
        // posted to the main looper, and that is where the dialog appears.
        Thread js = new Thread(() -> callPage(draftPage.findViewById(R.id.webView), "errorAlertFn", "文稿不存在"));
        js.start();
        js.join();
        idle();
        assertEquals("文稿不存在", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));

        // Minimising finishes the screen but leaves the service playing and the app flagged as in
        // the background.
        tap(voice, R.id.img_buttom);
        assertTrue(voice.isFinishing());
        assertTrue(BaseApplication.getInstance().isIsbackground());
        assertTrue(service.mMediaPlayer.isPlaying());

        // the floating player opens the screen again on the chapter that plays
        VoiceActivity.startActivity(voice, BaseApplication.getInstance().getfInstructorModel(), true);
        server.answered.clear();
        // The floating player's intent is built from the model the app keeps, and the reopened
        // screen reloads the course and shows the chapter still playing.
        VoiceActivity again = Robolectric.buildActivity(VoiceActivity.class, shadowOf(voice).getNextStartedActivity()).setup().get();
        Backend.awaitAnswer("FamilyCoachApi/GetCoursesForId");
        assertEquals("1/3", text(again, R.id.tv_content1));
        assertEquals("第1节 导入", text(again, R.id.tv_title));
    }

    @Test
    public void paidAudioIsNotPlayedUntilBought() {
        logIn(server, "13800152" + (phones++));
        OtherDataActivity page = page(server, 11);
        // Course 11 is not bought, so the buy button shows now_buy.
        assertEquals(page.getString(R.string.now_buy), text(page, R.id.tv_nowbuy));
        // A chapter tap only toasts pay_listener, and no player screen starts.
        catalogue(page).getChildAt(1).findViewById(R.id.container_item).performClick();
        assertEquals(page.getString(R.string.pay_listener), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
