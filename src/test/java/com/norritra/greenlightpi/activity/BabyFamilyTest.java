/*
 * Walks the baby and family-circle screens against the AppServer back end, reaching them from
 * MainActivity's tabs and checking both what the screens show and the rows the server stored.
 * Helpers wrap the user's steps. addBaby fills in and saves the edit screen, reload brings the
 * baby list back as returning from a screen above does, and families and openFamily reach the
 * family circle. sharedCode and accept play the invitee who follows the shared link. Each call
 * that reaches the server is waited on by name before the next step, and switching Sp's user id
 * lets one test act first as the owner and then as a relative.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.newactive.ChoiseFamilyActivity;
import com.norritra.greenlightpi.activity.newactive.InvitationFamilyActivity;
import com.norritra.greenlightpi.activity.newactive.ManagerFamilyActivity;
import com.norritra.greenlightpi.activity.newactive.NewBabyActivity;
import com.norritra.greenlightpi.activity.newactive.NewBabyEditActivity;
import com.norritra.greenlightpi.fragment.newfragment.NewHomeFragment;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.utils.Sp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Users;

/**
 * Adding, editing and deleting babies, and the family circle (invite a relative,
 * leave, remove members).
 */
@RunWith(RobolectricTestRunner.class)
public class BabyFamilyTest extends Screens {

    /**
     * Camera and storage are granted before each test so the avatar steps go on without a
     * permission prompt.
     */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static RecyclerView list(Activity activity, int id) {
        // Laid out so its rows are bound and getChildAt finds them.
        return laidOut(activity.findViewById(id));
    }

    private static void rename(NewBabyEditActivity edit, String name) {
        // The nickname row opens a dialog with an input; its text is set there and the positive
        // button saves it.
        tap(edit, R.id.rl_nickname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_new_value)).setText(name);
        confirm();
    }

    /** Avatar from the gallery, a nickname, and for a girl her sex, then 完成. */
    private void addBaby(NewBabyEditActivity edit, String name, boolean girl) {
        tap(edit, R.id.rl_avatar);
        // The upload starts once the gallery hands back the photo, so the pick runs inside send,
        // which waits for FileApi/UploadFile; the colour only makes a boy's photo differ from a
        // girl's.
        send(server, "FileApi/UploadFile", () -> pickPhotos(edit, photo(girl ? Color.MAGENTA : Color.CYAN)));
        rename(edit, name);
        if (girl) {
            tap(edit, R.id.lin_girl);
        }
        send(server, "PersonalCenterApi/AddOrEditBaby", () -> tap(edit, R.id.btn_add_baby_info));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    private RecyclerView reload(ActivityController<NewBabyActivity> babies) {
        // back from the screen above: stopped, then restarted
        send(server, "FatherStudyApi/GetBabyList", () -> babies.pause().stop().restart().start().resume());
        // The list is read only after GetBabyList has answered, so it holds the fresh rows.
        return list(babies.get(), R.id.recyclerView);
    }

    @Test
    public void userAddsTwoBabiesEditsOneAndDeletesTheOther() {
        int userId = id(logIn(server, "13800000301"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(main, NewHomeFragment.class).getView().findViewById(R.id.img_babys));
        // Cleared after the tap and before the screen is set up, since the screen's setup makes
        // the list call that is waited on below.
        server.answered.clear();
        ActivityController<NewBabyActivity> babies = start(NewBabyActivity.class, next());
        Backend.awaitAnswer("FatherStudyApi/GetBabyList");
        // A new account has no babies yet.
        assertEquals(0, list(babies.get(), R.id.recyclerView).getAdapter().getItemCount());

        tap(babies.get(), R.id.lin_addbaby);
        NewBabyEditActivity edit = next(NewBabyEditActivity.class);
        // Saving before any avatar is chosen stops at the avatar toast.
        tap(edit, R.id.btn_add_baby_info);
        assertEquals("请上传宝宝头像", ShadowToast.getTextOfLatestToast());
        // the wheels and the date picker, each taken as it opens
        tap(edit, R.id.rl_height);
        // Confirmed without turning, the height wheel gives 1, shown through height_format.
        confirm();
        assertEquals(edit.getString(R.string.height_format, 1), text(edit.getWindow().getDecorView(), R.id.tv_height));
        tap(edit, R.id.rl_weight);
        confirm();
        assertEquals("1.1KG", text(edit.getWindow().getDecorView(), R.id.tv_weight));
        // The birthday row already shows today's date, and the picker confirmed as it opens keeps
        // that date.
        String today = text(edit.getWindow().getDecorView(), R.id.tv_birthday);
        tap(edit, R.id.rl_birthday);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(today, text(edit.getWindow().getDecorView(), R.id.tv_birthday));
        addBaby(edit, "豆豆", false);

        tap(babies.get(), R.id.lin_addbaby);
        addBaby(next(NewBabyEditActivity.class), "朵朵", true);

        // Two babies are listed in the order they were added, and the age 0天 follows from the
        // birthday being today.
        RecyclerView list = reload(babies);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("豆豆", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("0天", text(list.getChildAt(0), R.id.tv_age));
        assertEquals("朵朵", text(list.getChildAt(1), R.id.tv_name));

        tap(list.getChildAt(0));
        NewBabyEditActivity change = next(NewBabyEditActivity.class);
        // The edit screen opens with the values saved earlier, 1CM and 1.1KG.
        assertEquals("1CM", text(change.getWindow().getDecorView(), R.id.tv_height));
        assertEquals("1.1KG", text(change.getWindow().getDecorView(), R.id.tv_weight));
        rename(change, "豆豆哥");
        // Pressing back saves the change through AddOrEditBaby, with no button tapped.
        send(server, "PersonalCenterApi/AddOrEditBaby", change::onBackPressed);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the edit keeps the mum's role that the baby was added with
        assertEquals(0, server.state.find("babies", "nikename", "豆豆哥").get("userRole").getAsInt());

        // only the height changed: still saved
        tap(reload(babies).getChildAt(1));
        NewBabyEditActivity grown = next(NewBabyEditActivity.class);
        tap(grown, R.id.rl_height);
        confirm();
        send(server, "PersonalCenterApi/AddOrEditBaby", grown::onBackPressed);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The stored height is 1, as confirmed on the wheel.
        assertEquals(1, server.state.find("babies", "nikename", "朵朵").get("height").getAsInt());

        tap(reload(babies).getChildAt(1));
        NewBabyEditActivity gone = next(NewBabyEditActivity.class);
        send(server, "PersonalCenterApi/DeleteBaby", () -> tap(gone, R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        list = reload(babies);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("豆豆哥", text(list.getChildAt(0), R.id.tv_name));
        assertEquals(1, server.state.where("babies", "user_id", userId).size());
    }

    /** 我的 → 家庭圈, the families listed once they have arrived. */
    private ChoiseFamilyActivity families() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(main, NewMyFragment.class).getView().findViewById(R.id.rel_family));
        // As in the baby test, cleared between the tap and the new screen's setup, which makes the
        // member call.
        server.answered.clear();
        ChoiseFamilyActivity families = next(ChoiseFamilyActivity.class);
        Backend.awaitAnswer("FamilyApi/GetFamilyMember");
        return families;
    }

    private InvitationFamilyActivity openFamily() {
        tap(list(families(), R.id.recyclerView).getChildAt(0));
        return next(InvitationFamilyActivity.class);
    }

    /** The invitation code of the link the app shared. */
    private static String sharedCode() {
        Intent chooser = next();
        // The app shares through a chooser, whose wrapped share intent carries the link text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Takes the digits after guidCode=; for example, a text ending in
        // invitation/index.html?guidCode=4711 gives 4711.
        Matcher m = Pattern.compile("invitation/index.html\\?guidCode=(\\d+)").matcher(share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The invitee opens the shared page, which accepts the invitation for them. */
    private void accept(String code, JsonObject invitee) throws IOException {
        // The user id goes in as the JSON number's text, for example 12 for a user_id of 12.
        URL page = new URL(server.url() + "api/FamilyApi/AcceptInvitation?guidCode=" + code + "&userId=" + invitee.get("user_id"));
        // The page's JSON reply must carry "Success":true, and anything else fails the test.
        assertTrue(new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"Success\":true"));
    }

    @Test
    public void ownerInvitesTwoRelativesOneLeavesAndTheOwnerRemovesTheOther() throws IOException {
        JsonObject owner = logIn(server, "13800000311");
        // The relatives are only created, not logged in, so Sp still holds the owner.
        JsonObject grandma = Users.create(server.state, "13800000312", "123456");
        JsonObject aunt = Users.create(server.state, "13800000313", "123456");
        JsonObject baby = new JsonObject();
        baby.addProperty("user_id", owner.get("user_id").getAsInt());
        baby.addProperty("nikename", "乐乐");
        baby.addProperty("birthday", "2018-05-01");
        // A baby inserted straight into the server's state, owned by the owner.
        server.state.insert("babies", "baby_id", baby);

        ChoiseFamilyActivity families = families();
        RecyclerView list = list(families, R.id.recyclerView);
        // One family, the owner's, whose name carries 0311, the end of the owner's phone
        // 13800000311.
        assertEquals("用户0311的家庭组", text(list.getChildAt(0), R.id.tv_name));
        tap(list.getChildAt(0));
        InvitationFamilyActivity invite = next(InvitationFamilyActivity.class);
        // The owner is given no leave button.
        assertEquals(View.GONE, invite.findViewById(R.id.tv_out).getVisibility());
        RecyclerView free = list(invite, R.id.rv_empty);
        assertEquals(5, free.getAdapter().getItemCount());
        // The fifth of the five ready entries sends an invitation, and the grandma who accepts it
        // is later listed as 外婆.
        send(server, "FamilyApi/InviteFamilyMember", () -> tap(free.getChildAt(4)));
        accept(sharedCode(), grandma);

        // Confirming the custom invitation with no relation typed stops at the toast; the second
        // try types 姑姑.
        tap(invite, R.id.tv_invatation);
        confirm();
        assertEquals("请输入被邀请人与宝宝的关系!", ShadowToast.getTextOfLatestToast());
        tap(invite, R.id.tv_invatation);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_nickName)).setText("姑姑");
        send(server, "FamilyApi/InviteFamilyMember", () -> confirm());
        accept(sharedCode(), aunt);

        // the aunt leaves
        Sp.setUserId(aunt.get("user_id").getAsInt());
        // Only the user id was switched to the aunt's, and the stored phone and name stay the
        // owner's; the family screen is reached as her.
        InvitationFamilyActivity hers = openFamily();
        send(server, "FamilyApi/QuitFamily", () -> tap(hers, R.id.tv_out));
        assertTrue(hers.isFinishing());

        // the owner sees the grandma and removes her
        Sp.setUserId(owner.get("user_id").getAsInt());
        InvitationFamilyActivity mine = openFamily();
        // Two members remain once the aunt has left, with the grandma in the second row.
        RecyclerView members = list(mine, R.id.rv_family);
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("外婆", text(members.getChildAt(1), R.id.tv_name));
        tap(mine, R.id.tv_bar_right);
        ManagerFamilyActivity manage = next(ManagerFamilyActivity.class);
        // Selecting one member sets the count on the remove button to 1.
        tap(list(manage, R.id.recyclerView).getChildAt(0));
        assertEquals("移除此家人（1）", text(manage.getWindow().getDecorView(), R.id.tv_remove));
        send(server, "FamilyApi/QuitFamily", () -> tap(manage, R.id.tv_remove));
        assertTrue(manage.isFinishing());

        // Back on the family list, the member count reads one.
        assertEquals("(1人)", text(list(families(), R.id.recyclerView).getChildAt(0), R.id.tv_num));
    }
}
