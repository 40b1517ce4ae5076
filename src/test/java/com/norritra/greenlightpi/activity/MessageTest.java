/*
 * Drives the message flow against the test backend. It seeds two messages for a logged-in user,
 * checks the unread dot on the 我的 tab, opens the message centre and then each of its three kinds,
 * and confirms the dot is gone once all of them have been read. A second part fires the two push
 * broadcasts for one notification and checks which screen the receiver starts: it depends on
 * whether a user is logged in and whether MainActivity is alive. Helpers clear server.answered
 * before each step, so that Backend.awaitAnswer waits for the request that step causes and not for
 * an earlier one.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.newactive.MyParkUseActivity;
import com.norritra.greenlightpi.activity.newactive.NewLoginActivity;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.utils.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.ProfileActions;

/**
 * The message centre with its unread dot, and push notifications routed by
 * receiver.MyReceiver (the test sends the broadcasts JPush would send).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends Screens {

    /** Main → 我的, once the user's detail (and so the unread count) has arrived. */
    private NewMyFragment myTab() {
        // Clearing first means the wait below matches only this new screen's detail request. This
        // matters on the second call at the test's end, where an older answer of the same path
        // would otherwise pass at once.
        server.answered.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The unread dot is only meaningful after this answer, because the unread count comes with
        // the user's detail.
        Backend.awaitAnswer("PersonalCenterApi/GetPersonalCenterUser");
        return tab(main, NewMyFragment.class);
    }

    /** Opens one kind of message from the centre, lets it mark them read and hands its result back. */
    private RecyclerView read(MessageCenterActivity center, int kind) {
        tap(center, kind);
        // The centre starts the list for a result; the list is built from that very intent, so it
        // receives whatever the centre put in it for this kind.
        ShadowActivity.IntentForResult opened = shadowOf(center).getNextStartedActivityForResult();
        server.answered.clear();
        CommonMessageActivity list = Robolectric.buildActivity(CommonMessageActivity.class, opened.intent).setup().get();
        // Opening the list is what marks this kind read on the server.
        Backend.awaitAnswer("PersonalCenterApi/UpdateMessageStatus");
        server.answered.clear();
        // Handing the list's result code back makes the centre fetch all messages again; waiting
        // for that answer keeps the centre's counts current before the next kind is opened.
        shadowOf(center).receiveResult(opened.intent, shadowOf(list).getResultCode(), null);
        Backend.awaitAnswer("PersonalCenterApi/GetAllMessage");
        return list.findViewById(R.id.recyclerView);
    }

    @Test
    public void messageCentreListsEachKindMarksThemReadAndTheDotGoes() {
        int userId = id(logIn(server, "13800000401"));
        // Both tells are user messages ("follow" and "family"), which is why the 消息 list below
        // holds exactly these two.
        ProfileActions.tell(server.state, userId, "follow", "乐乐妈", "乐乐妈关注了你", "");
        ProfileActions.tell(server.state, userId, "family", "外婆", "以“外婆”的身份加入了你的家庭", "");
        NewMyFragment my = myTab();
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.dot_news).getVisibility());

        // Cleared before the tap, so the GetAllMessage wait matches the new centre's own fetch.
        server.answered.clear();
        tap(my.getView().findViewById(R.id.btn_news));
        MessageCenterActivity center = next(MessageCenterActivity.class);
        Backend.awaitAnswer("PersonalCenterApi/GetAllMessage");
        View screen = center.getWindow().getDecorView();
        assertEquals("消息（2）", text(screen, R.id.tv_user_msg));
        assertEquals("系统通知（2）", text(screen, R.id.tv_sys_msg));
        assertEquals("商家活动（2）", text(screen, R.id.tv_active_msg));

        RecyclerView mine = read(center, R.id.tv_user_msg);
        // Rows exist only once the list is laid out; without this, getChildAt would return nothing
        // to read.
        laidOut(mine);
        // newest first; a follow shows its title alone, others the name over the title
        assertEquals("外婆", text(mine.getChildAt(0), R.id.tv_title));
        assertEquals("以“外婆”的身份加入了你的家庭", text(mine.getChildAt(0), R.id.tv_content));
        assertEquals("乐乐妈关注了你", text(mine.getChildAt(1), R.id.tv_title));
        assertNotEquals(View.VISIBLE, mine.getChildAt(1).findViewById(R.id.tv_content).getVisibility());
        // The system and activity kinds are read too, so that every kind is marked read before the
        // dot is checked again.
        assertEquals(2, read(center, R.id.tv_sys_msg).getAdapter().getItemCount());
        assertEquals(2, read(center, R.id.tv_active_msg).getAdapter().getItemCount());

        // A fresh main screen fetches the unread count anew; the dot must be GONE, not merely
        // invisible.
        assertEquals(View.GONE, myTab().getView().findViewById(R.id.dot_news).getVisibility());
    }

    /** The broadcasts JPush sends when a notification arrives and when the user taps it. */
    private Intent tapNotification(String extra) {
        // Both actions are sent, in the order a device delivers them: arrival first, then the tap.
        for (String action : new String[]{"NOTIFICATION_RECEIVED", "NOTIFICATION_OPENED"}) {
            // Each broadcast is addressed to this app's package and carries it as a category. The
            // notification id and the JSON extra travel with it, and the extra's "type" is what
            // the routing depends on.
            app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).setPackage(app.getPackageName())
                    .addCategory(app.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", 3)
                    .putExtra("cn.jpush.android.EXTRA", extra));
        }
        // Idling delivers the broadcasts; next() then returns the intent the receiver started.
        idle();
        return next();
    }

    @Test
    public void tappedNotificationOpensTheParkOrMainWhileTheAppRuns() {
        logIn(server, "13800000402");
        // A live MainActivity stands for an app that is running.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Clears what setup itself started, so that next() returns only the receiver's intent.
        shadowOf(app).clearNextStartedActivities();
        // With a user logged in, type "1" opens MyParkUseActivity and type "2" opens MainActivity.
        assertEquals(MyParkUseActivity.class.getName(), tapNotification("{\"type\":\"1\"}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tapNotification("{\"type\":\"2\"}").getComponent().getClassName());

        // A user id of 0 counts as logged out, so the same type "1" tap leads to the login screen
        // instead.
        Sp.setUserId(0);
        assertEquals(NewLoginActivity.class.getName(), tapNotification("{\"type\":\"1\"}").getComponent().getClassName());
    }

    @Test
    public void tappedNotificationStartsTheAppThroughTheSplashWhenItIsClosed() {
        // the app is closed: no MainActivity (it clears this field when destroyed)
        MainActivity.mainActivity = null;
        shadowOf(app).clearNextStartedActivities();
        // With no MainActivity, the receiver starts the splash screen rather than any target
        // screen.
        Intent splash = tapNotification("{\"type\":\"1\"}");
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The push type reaches the splash screen as the string extra pushType.
        assertEquals("1", splash.getStringExtra("pushType"));
    }
}
