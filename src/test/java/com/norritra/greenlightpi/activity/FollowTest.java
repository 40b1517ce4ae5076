/*
 * Exercises the social screens against the test server: a teacher's page and its follow button,
 * the fans and follows lists, adding follows from recommendations and from a name search, a
 * parent's page with posts, questions and bought courses, a teacher's works list, and the message
 * for an unknown user. coachPage clears the answered record, opens CoachPageActivity for a user id
 * with type "coachUser" and waits for GetCoachUser. tapFollow sends one follow-button tap and
 * waits for the named action. Some tests write rows directly into server.state (orders, paid
 * marks, follows) to set up the data the screens then read.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.google.gson.JsonObject;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.utils.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.CourseActions;

/**
 * An author's page and all their works, a parent's page (posts, questions, subscribed
 * courses), following and unfollowing, fans and follows, recommended users and finding users by name.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends Screens {

    private CoachPageActivity coachPage(int userId) {
        server.answered.clear();
        // Both extras are set; 9001 is the teacher these tests use, and 8888 is an id the server
        // does not know.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachPageActivity.class)
                .putExtra("userId", userId).putExtra("type", "coachUser");
        CoachPageActivity page = open(CoachPageActivity.class, intent);
        Backend.awaitAnswer("PersonalCenterApi/GetCoachUser");
        return page;
    }

    private void tapFollow(CoachPageActivity page, String action) {
        send(server, action, () -> tap(page, R.id.tv_isfollow));
    }

    @Test
    public void twoParentsFollowTheTeacherWhoseFansListsThemThenOneUnfollows() {
        logIn(server, "13946000001");
        CoachPageActivity page = coachPage(9001);
        assertEquals("王老师", text(page, R.id.tv_nickname));
        // The button text shows the follow state: "+ 关注" before following and "√ 已关注" after.
        assertEquals("+ 关注", text(page, R.id.tv_isfollow));
        tapFollow(page, "UserApi/ConcernUser");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("√ 已关注", text(page, R.id.tv_isfollow));

        // A second parent follows as well; the page is opened again after the tap so the fan count
        // comes fresh from the server.
        logIn(server, "13946000002");
        page = coachPage(9001);
        tapFollow(page, "UserApi/ConcernUser");
        page = coachPage(9001);
        // "2" counts the two parents of this test, so it holds only if 9001 had no fans before.
        assertEquals("2", text(page, R.id.tv_fensi));
        tap(page, R.id.lin_fans);
        server.answered.clear();
        MyFansActivity fans = open(MyFansActivity.class, next());
        Backend.awaitAnswer("UserApi/GetFollowAndFans");
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // After the fans list opens, the count kept in Sp reads 0.
        assertEquals(0, Sp.getFansCount());
        tapInRow(list, 0, R.id.rel_big);
        // A fan row opens that parent's page, not a teacher page.
        assertEquals(HeDynamicActivityNew.class.getName(), next().getComponent().getClassName());

        // This page object was opened by the second parent after following, so its button is in
        // the followed state and the tap sends CancelConcern.
        tapFollow(page, "UserApi/CancelConcern");
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // The fan count drops from 2 to 1 after this parent unfollows.
        assertEquals("1", text(coachPage(9001), R.id.tv_fensi));
    }

    @Test
    public void followARecommendedUserAndOneFoundByNameThenSeeBothInMyFollows() {
        logIn(server, "13946000003");
        server.answered.clear();
        MyFollowActivity follows = open(MyFollowActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class));
        Backend.awaitAnswer("UserApi/GetFollowAndFans");
        // A new account follows no one.
        assertEquals("共关注0个人", text(follows, R.id.tv_follow_num));
        tap(follows, R.id.img_bar_right);
        server.answered.clear();
        AddFollowsActivity add = open(AddFollowsActivity.class, next());
        Backend.awaitAnswer("PersonalCenterApi/GetSearchRedUser");
        MyPagerAdapter tabs = (MyPagerAdapter) ((ViewPager) add.findViewById(R.id.viewpager)).getAdapter();
        // The add-follows pager has three tabs, and the first row of tab 0 is followed.
        assertEquals(3, tabs.getCount());
        server.answered.clear();
        tapInRow(tabs.getItem(0).getView().findViewById(R.id.recyclerView), 0, R.id.img_statue);
        Backend.awaitAnswer("UserApi/ConcernUser");

        tap(add, R.id.view_search);
        SearchUserActivity search = open(SearchUserActivity.class, next());
        server.answered.clear();
        ((EditText) search.findViewById(R.id.et_search)).setText("妈");
        // Typing in the field is enough to start the search; no button is tapped before
        // GetSearchUser is awaited.
        Backend.awaitAnswer("UserApi/GetSearchUser");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals(2, found.getAdapter().getItemCount());
        server.answered.clear();
        // Row 1 of the two results is followed; together with the recommended user, that makes two
        // follows.
        tapInRow(found, 1, R.id.img_statue);
        Backend.awaitAnswer("UserApi/ConcernUser");

        server.answered.clear();
        follows = open(MyFollowActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class));
        Backend.awaitAnswer("UserApi/GetFollowAndFans");
        // "共关注2个人" holds only if the recommended user and the found user are different people.
        assertEquals("共关注2个人", text(follows, R.id.tv_follow_num));
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // laidOut creates the rows first; findViewByPosition maps an adapter position to its view,
        // so positions also count the rows that come before the content.
        return ((TextView) laidOut(list).getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void aParentsPageShowsTheirPostsQuestionsAndSubscribedCourses() {
        logIn(server, "13946000005");
        // Courses 1 and 5 are given to user 9003 by inserting an unpaid order and then marking it
        // paid.
        for (int course : new int[]{1, 5}) {
            JsonObject order = new JsonObject();
            order.addProperty("user_id", 9003);
            order.addProperty("courses_id", course);
            order.addProperty("paid", false);
            server.state.insert("course_orders", "order_id", order);
            CourseActions.markPaid(server.state, 9003, course);
        }
        JsonObject follow = new JsonObject();
        follow.addProperty("user_id", Sp.getUserId());
        follow.addProperty("follow_id", 9003);
        // The follow row is written directly into the table, so 9003 is this user's only follow
        // and sits at row 0.
        server.state.table("follows").add(follow);
        server.answered.clear();
        MyFollowActivity follows = open(MyFollowActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class));
        Backend.awaitAnswer("UserApi/GetFollowAndFans");
        server.answered.clear();
        tapInRow(follows.findViewById(R.id.recyclerView), 0, R.id.rel_big);
        HeDynamicActivityNew page = open(HeDynamicActivityNew.class, next());
        // The parent's page asks for bought courses and then for posts; both answers are awaited
        // in that order.
        Backend.awaitAnswer("PersonalCenterApi/GetOrderCourses");
        Backend.awaitAnswer("PersonalCenterApi/GetDynamicForUserId");
        assertEquals("豆豆妈", text(page, R.id.tv_nickname));
        RecyclerView feed = laidOut(page.findViewById(R.id.recycler_view));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_course)).getAdapter().getItemCount());
        // Posts start at feed position 2, after the two rows above them.
        assertEquals("豆豆第一次自己读绘本。", rowText(feed, 2, R.id.tv_content));
        assertEquals("周末带豆豆去公园，拍了好多照片。", rowText(feed, 3, R.id.tv_content));

        server.answered.clear();
        // The "问答" tab is found by its text and tapped through its parent view; laidOut then
        // rebuilds the rows for the questions.
        tap((View) withText(feed, "问答").getParent());
        laidOut(feed);
        Backend.awaitAnswer("QAApi/QuestionList");
        assertEquals("几岁开始读绘本合适？", rowText(feed, 2, R.id.tv_title));
        tapInRow(feed, 3, R.id.rel_big);
        // The question row opens the detail screen with id 1 under getAnswers_id in the bundle.
        assertEquals(1, next().getBundleExtra("bundle").getInt("getAnswers_id"));

        tap(page, R.id.lin_dy);
        server.answered.clear();
        AllCourseActivity courses = open(AllCourseActivity.class, next());
        Backend.awaitAnswer("PersonalCenterApi/GetOrderCourses");
        RecyclerView list = courses.findViewById(R.id.recyclerView);
        assertEquals("情绪魔法师：发脾气怎么办", rowText(list, 0, R.id.tv_title));
        // The segment is switched to "课程" before row 0 is tapped, and that row then opens the
        // video detail screen.
        tap(withText(courses.findViewById(R.id.segment), "课程"));
        tapInRow(list, 0, R.id.lin_big);
        assertEquals(PlayDetailInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aTeachersWorksListAllTheirCourses() {
        logIn(server, "13946000006");
        CoachPageActivity page = coachPage(9001);
        // The page shows 6 works; the list below holds 6 + 2 items, two more than the works.
        assertEquals("6", text(page, R.id.tv_zuopin));
        tap(page, R.id.lin_zp);
        server.answered.clear();
        AllWorkActivity works = open(AllWorkActivity.class, next());
        // Asserted null right after opening, so the works screen starts no other screen on its
        // own.
        assertNull(next());
        Backend.awaitAnswer("PersonalCenterApi/GetUserCourses");
        RecyclerView list = laidOut(works.findViewById(R.id.recyclerView));
        assertEquals(6 + 2, list.getAdapter().getItemCount());
        // Row 1 of the works list opens the video detail screen.
        tapInRow(list, 1, R.id.lin_big);
        assertEquals(PlayDetailInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aPageOfNoSuchUserShowsTheServersWords() {
        logIn(server, "13946000004");
        // For an id the server does not know, the page shows the server's message as a toast.
        coachPage(8888);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
