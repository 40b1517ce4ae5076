/*
 * Runs the course-buying flows: a paid course that stays locked until the server state marks its
 * order paid, a free course subscribed from the listening screen, and the my-study tabs of wanted
 * and watched courses with deletion. Each test logs in with a new phone number built from a
 * counter, so it starts with no orders or collections. Course pages and the listening screen come
 * from helpers in AudioCourseTest and VideoCourseTest. rows reads a laid-out list as "title
 * detail" strings, so one assertion checks both columns of every row.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.CourseActions;

/**
 * Subscribing to a free course, buying a paid one (WeChat Pay and Alipay answer
 * unpaid here, so it stays locked until the test itself marks it paid), and the lists of my study
 * and my purchased courses.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePurchaseTest extends Screens {

    /**
     * Appended to a fixed prefix to give each login its own number, for example "13800153" + 0
     * gives "138001530". It is static because JUnit builds a new instance for every test, so the
     * count carries across tests in one run.
     */
    private static int phones;

    /** The titles a list shows once laid out, with the text of another view of each row. */
    private static List<String> rows(RecyclerView list, int detail) {
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                // Each titled row becomes the title, a space and the text of the given detail
                // view, for example "家长公开课：睡眠训练 开始学习". Rows without a title are skipped.
                rows.add(title.getText() + " " + ((TextView) list.getChildAt(i).findViewById(detail)).getText());
            }
        }
        return rows;
    }

    @Test
    public void paidCourseStaysLockedUntilItsPaymentIsMarked() {
        // id turns the login result into the user id that markPaid needs later.
        int user = id(logIn(server, "13800153" + (phones++)));
        OtherDataActivity page = AudioCourseTest.page(server, 11);
        assertEquals("￥39.0", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        tap(page.findViewById(R.id.tv_nowbuy));
        Intent buy = shadowOf(page).getNextStartedActivity();
        BuyActivity pay = Robolectric.buildActivity(BuyActivity.class, buy).setup().get();
        assertEquals("家园共育第二阶段：习惯", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        // Cleared so the PlaceAnOrder wait matches this tap.
        server.answered.clear();
        tap(pay.findViewById(R.id.tv_buy));
        Backend.awaitAnswer("FamilyCoachApi/PlaceAnOrder");
        // WeChat Pay never reports success here: the screen stays, the course stays locked
        assertFalse(pay.isFinishing());
        // Reopening the page refetches it; the button still reads now_buy, so placing the order
        // alone does not unlock the course.
        page = AudioCourseTest.page(server, 11);
        assertEquals(page.getString(R.string.now_buy), ((TextView) page.findViewById(R.id.tv_nowbuy)).getText().toString());

        // markPaid writes the payment for this user and course 11 directly into server state.
        CourseActions.markPaid(server.state, user, 11);
        page = AudioCourseTest.page(server, 11);
        assertEquals(page.getString(R.string.buied), ((TextView) page.findViewById(R.id.tv_nowbuy)).getText().toString());
        // Once the course is bought, row 1 of the catalogue opens the listening screen.
        AudioCourseTest.catalogue(page).getChildAt(1).findViewById(R.id.container_item).performClick();
        assertEquals(VoiceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeCourseIsSubscribedAndListedAsPurchased() {
        logIn(server, "13800153" + (phones++));
        // Opens course 8's page and then its listening screen for item 1; the button reads
        // subscription while the course has no order.
        VoiceActivity voice = AudioCourseTest.listen(server, AudioCourseTest.page(server, 8), 1);
        assertEquals(voice.getString(R.string.subscription), ((TextView) voice.findViewById(R.id.tv_content4)).getText().toString());
        server.answered.clear();
        tap(voice.findViewById(R.id.tv_content4));
        // The free course is ordered through the same PlaceAnOrder action, and success is reported
        // straight away.
        Backend.awaitAnswer("FamilyCoachApi/PlaceAnOrder");
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        server.answered.clear();
        MyBuyLessonActivity bought = Robolectric.buildActivity(MyBuyLessonActivity.class).setup().get();
        Backend.awaitAnswer("PersonalCenterApi/GetOrderCourses");
        // The purchased list then holds just that course, in its "开始学习" state.
        assertEquals(List.of("家长公开课：睡眠训练 开始学习"), rows(bought.findViewById(R.id.recyclerView), R.id.tv_type));
    }

    @Test
    public void myStudyListsWantedAndWatchedCoursesAndDeletesThem() {
        logIn(server, "13800153" + (phones++));
        // Courses 1 and 3 are both marked as wanted; only course 1 is also played, so only course
        // 1 should get a watch record.
        for (int course : new int[]{1, 3}) {
            org.robolectric.android.controller.ActivityController<PlayDetailInfoActivity> video =
                    Robolectric.buildActivity(PlayDetailInfoActivity.class, VideoCourseTest.open(server, course)).setup();
            Backend.awaitAnswer("FamilyCoachApi/GetCoursesForId");
            tap(video.get().findViewById(R.id.tv_wantstudy));
            Backend.awaitAnswer("FamilyCoachApi/CollectCourses");
            if (course == 1) {
                tap(video.get().findViewById(R.id.iv_play));
                // Twenty seconds of main-looper time let the player run; AddFcWatchRecord is
                // awaited only after pause, stop and destroy.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
                video.pause().stop().destroy();
                Backend.awaitAnswer("FamilyCoachApi/AddFcWatchRecord");
            }
        }
        MyStudyActivity study = Robolectric.buildActivity(MyStudyActivity.class).setup().get();
        ViewPager pager = study.findViewById(R.id.viewpager_study);
        server.answered.clear();
        // Tab 1 loads the wanted list only when it is selected, so idle() runs the page change
        // before the wait.
        pager.setCurrentItem(1);
        idle();
        Backend.awaitAnswer("FamilyCoachApi/GetMyCollectList");
        View wants = ((com.norritra.greenlightpi.adapter.MyPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = wants.findViewById(R.id.recycler_view);
        // The course that was never played shows "开始学习" and the played one shows "已学0/3节", so
        // twenty seconds of play finish none of its three lessons.
        assertEquals(List.of("正面管教：温和而坚定 开始学习", "如何陪孩子度过分离焦虑 已学0/3节"), rows(list, R.id.tv_statu));

        // Bar right switches the list into edit mode; deleting with nothing checked shows
        // not_null.
        tap(study.findViewById(R.id.tv_bar_right));
        tap(wants.findViewById(R.id.tv_del));
        assertEquals(study.getString(R.string.not_null), ShadowToast.getTextOfLatestToast());
        // Called only so the list gets laid out, which gives getChildAt(0) a view to tap.
        rows(list, R.id.tv_statu);
        tap(list.getChildAt(0).findViewById(R.id.img_check));
        server.answered.clear();
        tap(wants.findViewById(R.id.tv_del));
        Backend.awaitAnswer("FamilyCoachApi/CancelCollectCoursess");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the first row was checked, so the played course remains.
        assertEquals(List.of("如何陪孩子度过分离焦虑 已学0/3节"), rows(list, R.id.tv_statu));

        server.answered.clear();
        pager.setCurrentItem(2);
        idle();
        Backend.awaitAnswer("FamilyCoachApi/GetWatchRecordList");
        // The watch history holds only the course that was played.
        assertEquals(List.of("如何陪孩子度过分离焦虑 已学0/3节"), rows(((com.norritra.greenlightpi.adapter.MyPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.recycler_view), R.id.tv_statu));
    }
}
