package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.ChoiseFamilyActivity;
import com.norritra.greenlightpi.activity.newactive.InvitationFamilyActivity;
import com.norritra.greenlightpi.activity.newactive.ManagerFamilyActivity;
import com.norritra.greenlightpi.activity.newactive.NewBabyActivity;
import com.norritra.greenlightpi.activity.newactive.NewBabyEditActivity;
import com.norritra.greenlightpi.fragment.newfragment.NewHomeFragment;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.utils.Sp;

import org.junit.After;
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

import backend.AppServer;
import backend.Users;

/**
 * Jobs J15 and J16: adding, editing and deleting babies, and the family circle (invite a relative,
 * leave, remove members).
 */
@RunWith(RobolectricTestRunner.class)
public class BabyFamilyTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void logOut() {
        Sp.setUserId(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void answered(Runnable tap, String action) {
        server.answered.clear();
        tap.run();
        Backend.awaitAnswer(action);
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The latest (support) alert dialog's button. */
    private static void confirm(int which) {
        Kit.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    private static void rename(NewBabyEditActivity edit, String name) {
        Kit.click(edit, R.id.rl_nickname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_new_value)).setText(name);
        confirm(DialogInterface.BUTTON_POSITIVE);
    }

    /** Avatar from the gallery, a nickname, and for a girl her sex, then 完成. */
    private void addBaby(NewBabyEditActivity edit, String name, boolean girl) {
        Kit.click(edit, R.id.rl_avatar);
        answered(() -> Kit.pickPhotos(edit, Kit.photo(girl ? Color.MAGENTA : Color.CYAN)), "FileApi/UploadFile");
        rename(edit, name);
        if (girl) {
            Kit.click(edit, R.id.lin_girl);
        }
        answered(() -> Kit.click(edit, R.id.btn_add_baby_info), "PersonalCenterApi/AddOrEditBaby");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    private RecyclerView reload(ActivityController<NewBabyActivity> babies) {
        // back from the screen above: stopped, then restarted
        answered(() -> babies.pause().stop().restart().start().resume(), "FatherStudyApi/GetBabyList");
        return list(babies.get(), R.id.recyclerView);
    }

    @Test
    public void userAddsTwoBabiesEditsOneAndDeletesTheOther() {
        int userId = Kit.login(server, "13800000301").get("user_id").getAsInt();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Kit.click(Kit.tab(main, NewHomeFragment.class).getView().findViewById(R.id.img_babys));
        server.answered.clear();
        ActivityController<NewBabyActivity> babies = Kit.start(NewBabyActivity.class);
        Backend.awaitAnswer("FatherStudyApi/GetBabyList");
        assertEquals(0, list(babies.get(), R.id.recyclerView).getAdapter().getItemCount());

        Kit.click(babies.get(), R.id.lin_addbaby);
        NewBabyEditActivity edit = Kit.next(NewBabyEditActivity.class);
        Kit.click(edit, R.id.btn_add_baby_info);
        assertEquals("请上传宝宝头像", ShadowToast.getTextOfLatestToast());
        // the wheels and the date picker, each taken as it opens
        Kit.click(edit, R.id.rl_height);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(edit.getString(R.string.height_format, 1), text(edit.getWindow().getDecorView(), R.id.tv_height));
        Kit.click(edit, R.id.rl_weight);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1.1KG", text(edit.getWindow().getDecorView(), R.id.tv_weight));
        String today = text(edit.getWindow().getDecorView(), R.id.tv_birthday);
        Kit.click(edit, R.id.rl_birthday);
        Kit.click(Kit.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals(today, text(edit.getWindow().getDecorView(), R.id.tv_birthday));
        addBaby(edit, "豆豆", false);

        Kit.click(babies.get(), R.id.lin_addbaby);
        addBaby(Kit.next(NewBabyEditActivity.class), "朵朵", true);

        RecyclerView list = reload(babies);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("豆豆", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("0天", text(list.getChildAt(0), R.id.tv_age));
        assertEquals("朵朵", text(list.getChildAt(1), R.id.tv_name));

        Kit.click(list.getChildAt(0));
        NewBabyEditActivity change = Kit.next(NewBabyEditActivity.class);
        rename(change, "豆豆哥");
        answered(change::onBackPressed, "PersonalCenterApi/AddOrEditBaby");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        Kit.click(reload(babies).getChildAt(1));
        NewBabyEditActivity gone = Kit.next(NewBabyEditActivity.class);
        answered(() -> Kit.click(gone, R.id.tv_delete), "PersonalCenterApi/DeleteBaby");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        list = reload(babies);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("豆豆哥", text(list.getChildAt(0), R.id.tv_name));
        assertEquals(1, server.state.where("babies", "user_id", userId).size());
    }

    /** 我的 → 家庭圈, the families listed once they have arrived. */
    private ChoiseFamilyActivity families() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Kit.click(Kit.tab(main, NewMyFragment.class).getView().findViewById(R.id.rel_family));
        server.answered.clear();
        ChoiseFamilyActivity families = Kit.next(ChoiseFamilyActivity.class);
        Backend.awaitAnswer("FamilyApi/GetFamilyMember");
        return families;
    }

    private InvitationFamilyActivity openFamily() {
        Kit.click(list(families(), R.id.recyclerView).getChildAt(0));
        return Kit.next(InvitationFamilyActivity.class);
    }

    /** The invitation code of the link the app shared. */
    private static String sharedCode() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Matcher m = Pattern.compile("invitation/index.html\\?guidCode=(\\d+)").matcher(share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The invitee opens the shared page, which accepts the invitation for them. */
    private void accept(String code, JsonObject invitee) throws IOException {
        URL page = new URL(server.url() + "api/FamilyApi/AcceptInvitation?guidCode=" + code + "&userId=" + invitee.get("user_id"));
        assertTrue(new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"Success\":true"));
    }

    @Test
    public void ownerInvitesTwoRelativesOneLeavesAndTheOwnerRemovesTheOther() throws IOException {
        JsonObject owner = Kit.login(server, "13800000311");
        JsonObject grandma = Users.create(server.state, "13800000312", "123456");
        JsonObject aunt = Users.create(server.state, "13800000313", "123456");
        JsonObject baby = new JsonObject();
        baby.addProperty("user_id", owner.get("user_id").getAsInt());
        baby.addProperty("nikename", "乐乐");
        baby.addProperty("birthday", "2018-05-01");
        server.state.insert("babies", "baby_id", baby);

        ChoiseFamilyActivity families = families();
        RecyclerView list = list(families, R.id.recyclerView);
        assertEquals("用户0311的家庭组", text(list.getChildAt(0), R.id.tv_name));
        Kit.click(list.getChildAt(0));
        InvitationFamilyActivity invite = Kit.next(InvitationFamilyActivity.class);
        assertEquals(View.GONE, invite.findViewById(R.id.tv_out).getVisibility());
        RecyclerView free = list(invite, R.id.rv_empty);
        assertEquals(5, free.getAdapter().getItemCount());
        answered(() -> Kit.click(free.getChildAt(4)), "FamilyApi/InviteFamilyMember");
        accept(sharedCode(), grandma);

        Kit.click(invite, R.id.tv_invatation);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请输入被邀请人与宝宝的关系!", ShadowToast.getTextOfLatestToast());
        Kit.click(invite, R.id.tv_invatation);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_nickName)).setText("姑姑");
        answered(() -> confirm(DialogInterface.BUTTON_POSITIVE), "FamilyApi/InviteFamilyMember");
        accept(sharedCode(), aunt);

        // the aunt leaves
        Sp.setUserId(aunt.get("user_id").getAsInt());
        InvitationFamilyActivity hers = openFamily();
        answered(() -> Kit.click(hers, R.id.tv_out), "FamilyApi/QuitFamily");
        assertTrue(hers.isFinishing());

        // the owner sees the grandma and removes her
        Sp.setUserId(owner.get("user_id").getAsInt());
        InvitationFamilyActivity mine = openFamily();
        RecyclerView members = list(mine, R.id.rv_family);
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("外婆", text(members.getChildAt(1), R.id.tv_name));
        Kit.click(mine, R.id.tv_bar_right);
        ManagerFamilyActivity manage = Kit.next(ManagerFamilyActivity.class);
        Kit.click(list(manage, R.id.recyclerView).getChildAt(0));
        assertEquals("移除此家人（1）", text(manage.getWindow().getDecorView(), R.id.tv_remove));
        answered(() -> Kit.click(manage, R.id.tv_remove), "FamilyApi/QuitFamily");
        assertTrue(manage.isFinishing());

        assertEquals("(1人)", text(list(families(), R.id.recyclerView).getChildAt(0), R.id.tv_num));
    }
}
