/*
 * Tests the screens of an activated box using rows written straight into server.state. own hands a
 * box to a user and puts the app's preferences into the activated state, and family inserts a
 * family row; page, pages and list reach into the ViewPager and RecyclerView that these screens
 * show. Each test logs in a new phone number, seeds boxes and families, then reaches screens by
 * tapping and following next(). It awaits the named BoxApi or FamilyApi answer and checks both the
 * shown text and the server JSON that changed.
 */
package com.norritra.greenlightpi.activity.newactive;

import static com.norritra.greenlightpi.activity.newactive.ActivateBoxTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Users;

/**
 * An activated box: its usage per date and the family's boxes, the parent's
 * allowed time window and play reminder, handing the box to a family member, the gift vouchers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyParkTest extends Screens {

    /** The user's activated box, kept as the app keeps it once the home has listed it. */
    private JsonObject own(int boxId, JsonObject user) {
        // Edits the server's box row and user row in place, and sets Sp activation and the "boxId"
        // preference so screens load this box without going through activation. When it is called
        // for two users, "boxId" is left at the box of the later call.
        JsonObject box = server.state.find("boxes", "boxId", boxId);
        box.addProperty("userId", id(user));
        user.addProperty("isActivation", 1);
        Sp.setIsActivation(1);
        SPUtils.getInstance().put("boxId", boxId);
        return box;
    }

    /** A family made by its first member, with each member's relation. */
    private void family(Object... membersAndRelations) {
        // Arguments alternate between a user object and that user's relation text, so an odd count
        // ends with an index error. The first user owns the family. For example, family(me, "我",
        // dad, "爸爸") gives the members me/我 and dad/爸爸.
        JsonObject family = new JsonObject();
        family.addProperty("userId", id((JsonObject) membersAndRelations[0]));
        JsonArray members = new JsonArray();
        for (int i = 0; i < membersAndRelations.length; i += 2) {
            JsonObject member = new JsonObject();
            member.addProperty("userId", id((JsonObject) membersAndRelations[i]));
            member.addProperty("relationRemark", (String) membersAndRelations[i + 1]);
            members.add(member);
        }
        family.add("members", members);
        server.state.insert("families", "familyId", family);
    }

    private static RecyclerView list(View root) {
        // Takes either the list itself or a root that holds R.id.recyclerView, and lays it out so
        // its rows are bound.
        return laidOut(root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recyclerView));
    }

    private static View page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager_father);
        // Takes the fragment from the adapter of the viewpager_father pager and returns its view.
        Fragment fragment = ((MyPagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }

    private static int pages(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewpager_father)).getAdapter().getCount();
    }

    @Test
    public void usageShowsATabPerDateThenAFamilyMembersBox() {
        JsonObject me = logIn(server, "13912001801");
        JsonObject dad = Users.create(server.state, "13912001802", "123456");
        own(5, dad);
        // own(dad) runs before own(me), so the app's "boxId" ends up at 7, my box. The family
        // lists both of us.
        own(7, me);
        family(me, "我", dad, "爸爸");
        MyParkActivity park = Robolectric.buildActivity(MyParkActivity.class).setup().get();
        tap(park.getWindow().getDecorView(), R.id.rel_use);
        MyParkUseActivity use = next(MyParkUseActivity.class);
        Backend.awaitAnswer("BoxApi/GetUserBoxList");

        assertEquals(2, pages(use));
        View today = page(use, 0);
        assertEquals("1小时0分钟", text(today, R.id.tv_time));
        assertEquals("4.2%的时间在盒子上，记得多带孩子到户外活动", text(today, R.id.tv_des));
        assertEquals(2, list(today).getAdapter().getItemCount());

        // The more-boxes screen lists two boxes with dad's first. Tapping its lin_big finishes
        // both screens and opens dad's usage, which has one page.
        tap(use.getWindow().getDecorView(), R.id.img_bar_right);
        MoreParkActivity more = next(MoreParkActivity.class);
        RecyclerView boxes = list(more.getWindow().getDecorView());
        assertEquals(2, boxes.getAdapter().getItemCount());
        View dadsRow = boxes.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("独角兽乐园 0005", text(dadsRow, R.id.tv_title));
        dadsRow.findViewById(R.id.lin_big).performClick();
        assertTrue(more.isFinishing() && use.isFinishing());
        MyParkUseActivity dads = next(MyParkUseActivity.class);
        assertEquals(1, pages(dads));
        assertEquals("0小时10分钟", text(page(dads, 0), R.id.tv_time));
    }

    @Test
    public void homeCardShowsTheFamilysBoxesAndKeepsMine() {
        JsonObject me = logIn(server, "13912001803");
        JsonObject aunt = Users.create(server.state, "13912001804", "123456");
        own(5, aunt);
        own(7, me);
        family(aunt, "我", me, "外甥");
        // "boxId" is reset so that MainActivity has to take it from the box list. It keeps 7, my
        // box, even though the aunt's box is listed first.
        SPUtils.getInstance().put("boxId", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.awaitAnswer("BoxApi/GetUserBoxList");

        assertEquals(7, SPUtils.getInstance().getInt("boxId"));
        RecyclerView card = main.findViewById(R.id.rv_type0);
        assertEquals(2, list(card).getAdapter().getItemCount());
        View auntsRow = card.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("独角兽乐园 0005", text(auntsRow, R.id.tv_use_title));
        assertEquals("0", text(auntsRow, R.id.tv_use_time_h));
        auntsRow.performClick();
        assertEquals(1, pages(next(MyParkUseActivity.class)));
    }

    private ParentCenterActivity parentCenter() {
        // Cleared first so that the await waits for this center's own remind load.
        server.answered.clear();
        MyParkActivity park = Robolectric.buildActivity(MyParkActivity.class).setup().get();
        tap(park.getWindow().getDecorView(), R.id.rel_parent_center);
        ParentCenterActivity center = next(ParentCenterActivity.class);
        Backend.awaitAnswer("BoxApi/GetBoxTimeRemind");
        return center;
    }

    /** The user drags the wheel by some rows, slowly, so it settles on an item. */
    private static void drag(WheelView wheel, int rows) {
        // One row is a fifth of the wheel's height and the touch starts at its middle. For a
        // height of 500 that gives row 100 and y 250, so dragging one row moves to y 150. The
        // events are two seconds apart, which keeps the move slow.
        float row = wheel.getHeight() / 5f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }

    @Test
    public void parentMovesTheEndOfTheAllowedWindowAndSwitchesItOff() {
        JsonObject me = logIn(server, "13912001901");
        JsonObject box = own(3, me);
        ParentCenterActivity center = parentCenter();
        View screen = center.getWindow().getDecorView();
        assertEquals("08:00", text(screen, R.id.tv_start_time));
        assertEquals("20:30", text(screen, R.id.tv_end_time));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_end).getVisibility());

        // Dragging the end wheel by one row moves 20:30 to 21:30 once the change is confirmed and
        // saved.
        tap(screen, R.id.rel_end);
        AlertDialog wheels = (AlertDialog) ShadowDialog.getLatestDialog();
        drag(wheels.findViewById(R.id.wheelview), 1);
        confirm();
        Backend.awaitAnswer("BoxApi/SetBoxUseTime");
        assertEquals("21:30", box.get("endTime").getAsString());

        server.answered.clear();
        // Switching the window off saves isUse 0 and hides the end row. A center opened again
        // shows the switch unchecked.
        screen.findViewById(R.id.switch_button).performClick();
        Backend.awaitAnswer("BoxApi/SetBoxUseTime");
        assertEquals(0, box.get("isUse").getAsInt());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_end).getVisibility());
        CompoundButton reopened = parentCenter().findViewById(R.id.switch_button);
        assertFalse(reopened.isChecked());
        // the first switch-on after the stored "off" is saved too
        server.answered.clear();
        reopened.performClick();
        Backend.awaitAnswer("BoxApi/SetBoxUseTime");
        assertEquals(1, box.get("isUse").getAsInt());

        // after a load that failed, the first switch is sent too
        SPUtils.getInstance().put("boxId", 99);
        // The "boxId" set just above has no box on the server, so the load answers GetBoxUseTime
        // with the box-not-found message.
        server.answered.clear();
        tap(Robolectric.buildActivity(MyParkActivity.class).setup().get(), R.id.rel_parent_center);
        ParentCenterActivity failed = next(ParentCenterActivity.class);
        Backend.awaitAnswer("BoxApi/GetBoxUseTime");
        assertEquals("盒子不存在", ShadowToast.getTextOfLatestToast());
        failed.findViewById(R.id.switch_button).performClick();
        Backend.awaitAnswer("BoxApi/SetBoxUseTime");
    }

    private void remindChoice(String choice) {
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the choice, and the first match
        // is clicked.
        menu.findViewsWithText(found, choice, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void parentPicksAPresetThenACustomPlayReminder() {
        JsonObject me = logIn(server, "13912001902");
        JsonObject box = own(8, me);
        View screen = parentCenter().getWindow().getDecorView();
        // Box 8 starts with a 10-minute reminder.
        assertEquals("10分钟", text(screen, R.id.tv_remind));

        tap(screen, R.id.rel_remind);
        remindChoice("30分钟");
        Backend.awaitAnswer("BoxApi/SetBoxTimeRemind");
        assertEquals(30, box.get("defaultTime").getAsInt());
        assertEquals("30分钟", text(screen, R.id.tv_remind));

        tap(screen, R.id.rel_remind);
        remindChoice("自定义");
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the custom dialog with an empty box is refused with a toast.
        confirm();
        assertTrue(ShadowToast.showedToast("设置时间不可为0"));
        server.answered.clear();
        tap(screen, R.id.rel_remind);
        remindChoice("自定义");
        custom = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.edit_nickName)).setText("45");
        confirm();
        Backend.awaitAnswer("BoxApi/SetBoxTimeRemind");
        assertEquals(1, box.get("isUseCustom").getAsInt());
        assertEquals("45分钟", text(parentCenter().getWindow().getDecorView(), R.id.tv_remind));
    }

    @Test
    public void ownerHandsTheBoxToAFamilyMemberOnce() {
        JsonObject me = logIn(server, "13912002001");
        JsonObject dad = Users.create(server.state, "13912002002", "123456");
        JsonObject grandma = Users.create(server.state, "13912002003", "123456");
        JsonObject box = own(6, me);
        family(me, "我", dad, "爸爸", grandma, "奶奶");
        ActivityController<MyParkActivity> park = Robolectric.buildActivity(MyParkActivity.class).setup();
        tap(park.get().getWindow().getDecorView(), R.id.rel_transfer);
        TransferBoxActivity transfer = next(TransferBoxActivity.class);
        Backend.awaitAnswer("FamilyApi/GetFamilyMember");
        RecyclerView members = list(transfer.getWindow().getDecorView());
        // Three family members give two rows here, and the second row is grandma.
        assertEquals(2, members.getAdapter().getItemCount());

        members.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("确定把权限转移给奶奶？", text(tips.findViewById(android.R.id.content), R.id.tv_title));
        tap(tips.findViewById(android.R.id.content), R.id.tv_go);
        Backend.awaitAnswer("BoxApi/TransferBox");
        assertTrue(ShadowToast.showedToast("转移成功!"));
        assertTrue(transfer.isFinishing());
        // After the transfer the box belongs to grandma and my isActivation is 0 on the server.
        assertEquals(id(grandma), box.get("userId").getAsInt());
        assertEquals(0, me.get("isActivation").getAsInt());
        // When the park screen is restarted, as on returning to it, it finishes itself.
        park.pause().stop().restart();
        assertTrue(park.get().isFinishing());

        server.answered.clear();
        // A second transfer by the same user is refused with the server's message, and the owner
        // stays grandma.
        transfer = Robolectric.buildActivity(TransferBoxActivity.class).setup().get();
        Backend.awaitAnswer("FamilyApi/GetFamilyMember");
        list(transfer.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_go);
        Backend.awaitAnswer("BoxApi/TransferBox");
        assertTrue(ShadowToast.showedToast("您没有该盒子的权限"));
        assertEquals(id(grandma), box.get("userId").getAsInt());
    }

    @Test
    public void vouchersShowTheBalanceKeptForTheUser() {
        JsonObject me = logIn(server, "13912002101");
        me.addProperty("boxVoucher", 80);
        // The balance is kept both on the server user and in Sp, and the first coupon page shows
        // it as ￥80.
        Sp.setBoxVoucher(80);
        tap(myTab(), R.id.rel_coupon);
        CashCouponActivity coupons = next(CashCouponActivity.class);
        idle();
        assertEquals(2, pages(coupons));
        assertEquals("￥80", text(page(coupons, 0), R.id.tv_balance));
    }
}
