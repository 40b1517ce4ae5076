/*
 * Checks the courses tab of the main screen: the titles each section shows, the batch swap in the
 * public-class section, the "more" link into a paged list, and which screen each course opens.
 * coursesTab moves the main pager to page 2, waits for the ad answer and then polls until the
 * checked sections have children, because their content arrives after the tab is shown. titles
 * reads only the visible children of a section. started reads the next started activity from the
 * Robolectric shadow and returns its class name, or null.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.ViewPagerSlide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing the parenting courses: the courses tab of the main screen, its sections,
 * "换一批", "more" lists, and each course opening the screen of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseBrowseTest extends Screens {

    /** The main screen on its courses tab, once the tab has loaded. */
    private MainActivity coursesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPagerSlide) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The ad request is awaited first, but the sections fill in on their own, which is why the
        // polling below is needed.
        Backend.awaitAnswer("AdApi/GetAdByType");
        waitFor(() -> {
            // container_4 is not polled; these tests use only its "more" link.
            for (int id : new int[]{R.id.container_1, R.id.container_2, R.id.container_3, R.id.container_5}) {
                if (titles(main.findViewById(id)).isEmpty()) {
                    return false;
                }
            }
            return true;
        });
        return main;
    }

    /** The titles a section shows, in order. */
    static List<String> titles(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Only visible children count, so slots the section hides are left out of the titles.
            if (item.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) item.findViewById(R.id.tv_title)).getText().toString());
            }
        }
        return titles;
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Each call takes one intent off the shadow's queue, so two taps need two calls. Null
        // means nothing was started, which the logged-out test relies on.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void sectionsListTheCoursesAndOpenEachByItsType() {
        logIn(server, "13800150001");
        MainActivity main = coursesTab();
        assertEquals(List.of("如何陪孩子度过分离焦虑", "0-3岁宝宝的语言启蒙", "正面管教：温和而坚定"),
                titles(main.findViewById(R.id.container_1)));
        assertEquals(List.of("情绪魔法师：读懂孩子的哭闹", "情绪魔法师：发脾气怎么办"), titles(main.findViewById(R.id.container_2)));
        // Only the size of container_5 is checked: three items.
        assertEquals(3, titles(main.findViewById(R.id.container_5)).size());

        ViewGroup publicClass = main.findViewById(R.id.container_3);
        assertEquals(List.of("家长公开课：入园准备", "家长公开课：科学喂养", "家长公开课：睡眠训练"), titles(publicClass));
        // "换一批" replaces the three public classes with the next batch; the wait polls until one
        // title shows, which must then be the fourth class.
        main.findViewById(R.id.tv_change_3).performClick();
        waitFor(() -> titles(publicClass).size() == 1);
        assertEquals(List.of("家长公开课：规则意识"), titles(publicClass));

        ((ViewGroup) main.findViewById(R.id.container_2)).getChildAt(0).findViewById(R.id.container_item).performClick();
        // The first item of container_2 opens the video detail screen and the second opens the
        // other-data screen, so the target screen follows each course's type, not its section.
        assertEquals(PlayDetailInfoActivity.class.getName(), started(main));
        ((ViewGroup) main.findViewById(R.id.container_2)).getChildAt(1).findViewById(R.id.container_item).performClick();
        assertEquals(OtherDataActivity.class.getName(), started(main));
    }

    @Test
    public void moreOpensThePagedListOfTheSection() {
        // No login here; the list is built from the intent that the section-4 "more" link started.
        MainActivity main = coursesTab();
        main.findViewById(R.id.tv_more_4).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        server.answered.clear();
        JTJLActivity list = Robolectric.buildActivity(JTJLActivity.class, more).setup().get();
        // idle() lets the list's request go out before the wait for GetCourses.
        idle();
        Backend.awaitAnswer("FamilyCoachApi/GetCourses");
        // The bar title is carried in by the intent the "more" link built.
        assertEquals("家园共育八阶段", ((TextView) list.findViewById(R.id.tv_bar_title)).getText().toString());
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // laidOut makes the RecyclerView create its rows so getChildCount matches the data; rows
        // without tv_title are skipped below.
        laidOut(recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView title = recycler.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        assertEquals(List.of("家园共育第一阶段：适应", "家园共育第二阶段：习惯", "家园共育第三阶段：交往"), titles);
    }

    @Test
    public void myStudyAsksALoggedOutUserToLogIn() {
        // A user id of 0 means logged out for this check; my-study then shows a toast and starts
        // nothing.
        Sp.setUserId(0);
        MainActivity main = coursesTab();
        main.findViewById(R.id.tv_mystudy).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // started returns null here, so no screen was opened.
        assertEquals(null, started(main));
    }
}
