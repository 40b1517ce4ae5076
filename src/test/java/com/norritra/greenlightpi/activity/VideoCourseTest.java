/*
 * Tests that drive PlayDetailInfoActivity through Robolectric against the inherited server, each
 * logging in with its own phone number. open builds the launch intent the way a course list item
 * would. watch starts the screen from that intent and waits for the course-detail answer. chapters
 * and idle then let a test read the catalogue's status lines and move the main looper's clock
 * forward, and playback time advances only through that clock.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.model.FInstructorModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.AppServer;

/**
 * Watching a video course: chapters with their progress, resuming where the user stopped,
 * the watch records, "想学", and the purchase gate on playback.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest extends Screens {

    /**
     * Static because JUnit makes a new test instance for every test method, so an instance counter
     * would restart at 0 and every test would log in with the same number.
     */
    private static int phones;

    /** The course as a list hands it on, opened the way a list item opens it. */
    static Intent open(AppServer server, int coursesId) {
        // The course is read from the server's "courses" record and parsed with the server's Gson,
        // so the intent carries the fields a real list would hand on.
        FInstructorModel course = AppServer.GSON.fromJson(server.state.find("courses", "courses_id", coursesId), FInstructorModel.class);
        // A bare Activity only serves as the context to start from, and its shadow records the
        // started intent instead of launching it.
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        course.startActivity(list);
        return shadowOf(list).getNextStartedActivity();
    }

    private ActivityController<PlayDetailInfoActivity> watch(int coursesId) {
        // Clearing the server's answered log first means the wait below can only be met by this
        // screen's own request.
        server.answered.clear();
        ActivityController<PlayDetailInfoActivity> screen = Robolectric.buildActivity(PlayDetailInfoActivity.class, open(server, coursesId)).setup();
        Backend.awaitAnswer("FamilyCoachApi/GetCoursesForId");
        return screen;
    }

    /** The catalogue's rows as "title status". */
    private static List<String> chapters(PlayDetailInfoActivity screen) {
        // The catalogue is opened by its tab before its recycler view is looked up.
        screen.findViewById(R.id.tv_list).performClick();
        RecyclerView rows = screen.findViewById(R.id.catalogue).findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is laid out, so without this getChildCount
        // would be 0.
        laidOut(rows);
        List<String> chapters = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView status = rows.getChildAt(i).findViewById(R.id.statu);
            // Rows without a statu view are skipped, which is why child 0 is not a chapter and
            // children 1 and 2 are chapters one and two in the test below.
            if (status != null) {
                chapters.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText() + " " + status.getText());
            }
        }
        return chapters;
    }

    private static void idle(int seconds) {
        // idleFor runs every task that falls due on the main looper within the given seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void freeCourseRecordsProgressAndResumesWhereTheUserStopped() {
        logIn(server, "13800151" + (phones++));
        ActivityController<PlayDetailInfoActivity> screen = watch(1);
        screen.get().findViewById(R.id.iv_play).performClick();
        idle(30);
        assertEquals(List.of("第1节 导入 正在学习", "第2节 方法 开始学习", "第3节 练习 开始学习"), chapters(screen.get()));
        // Cleared so that the wait below catches the watch record sent while the screen is torn
        // down.
        server.answered.clear();
        screen.pause().stop().destroy();
        Backend.awaitAnswer("FamilyCoachApi/AddFcWatchRecord");

        PlayDetailInfoActivity again = watch(1).get();
        List<String> rows = chapters(again);
        assertEquals("第1节 导入 正在学习", rows.get(0));
        // choosing the second chapter shows how far the first one got
        RecyclerView list = again.findViewById(R.id.catalogue).findViewById(R.id.recycler_view);
        // Child 2 is the second chapter, because child 0 has no status.
        list.getChildAt(2).findViewById(R.id.rel_all).performClick();
        // Leaving chapter one after 30 seconds of a chapter shown as 25% watched means the chapter
        // runs 120 seconds (30 / 120 = 25%).
        assertEquals("第1节 导入 已学25%", chapters(again).get(0));
        // and choosing the first again resumes it at 0:30
        list.getChildAt(1).findViewById(R.id.rel_all).performClick();
        idle(1);
        String time = ((TextView) again.findViewById(R.id.my_media_controller).findViewById(R.id.tv_current_time)).getText().toString();
        // Either value passes because idle(1) may let the player run one more second after it
        // resumes at the saved 0:30.
        assertTrue(time, time.equals("00:30") || time.equals("00:31"));
    }

    @Test
    public void wantToLearnTogglesTheMark() {
        logIn(server, "13800151" + (phones++));
        PlayDetailInfoActivity screen = watch(3).get();
        screen.findViewById(R.id.tv_wantstudy).performClick();
        Backend.awaitAnswer("FamilyCoachApi/CollectCourses");
        assertEquals("已加入想学", ShadowToast.getTextOfLatestToast());
        // The second tap waits until the screen has reloaded the course after collecting it, so
        // that tap sees the mark and cancels it.
        Backend.awaitAnswer("FamilyCoachApi/GetCoursesForId");
        idle();
        screen.findViewById(R.id.tv_wantstudy).performClick();
        Backend.awaitAnswer("FamilyCoachApi/CancelCollectCourses");
        assertEquals("已取消想学", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidCourseDoesNotPlayUntilBought() {
        logIn(server, "13800151" + (phones++));
        PlayDetailInfoActivity locked = watch(2).get();
        locked.findViewById(R.id.iv_play).performClick();
        // Five seconds pass so that a player which had started would have moved off 00:00.
        idle(5);
        assertEquals(locked.getString(R.string.pay_play), ShadowToast.getTextOfLatestToast());
        assertEquals("00:00", ((TextView) locked.findViewById(R.id.my_media_controller).findViewById(R.id.tv_current_time)).getText().toString());
    }
}
