/*
 * Walks a user through the profile screens against the test backend: editing nickname,
 * introduction, sex and avatar, the real-name ID check, and feedback with images. Each step is
 * checked in the toasts and screens and also in what the server then holds. openProfile reaches
 * PersonInfoActivity the way a user does and waits for its detail request. submit taps a screen's
 * submit button through send, which blocks until the named request is answered. Where a later
 * request is awaited directly, server.answered is cleared first, so an earlier answer of the same
 * path cannot satisfy the wait.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.utils.Sp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Editing my profile (nickname, introduction, sex, avatar), the real-name ID check,
 * and feedback with images.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends Screens {

    @Before
    public void setUp() {
        // Granted up front, so picking photos proceeds without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Main → 我的 → the avatar: the profile screen, filled from the server. */
    private PersonInfoActivity openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(tab(main, NewMyFragment.class).getView().findViewById(R.id.iv_user_head));
        // Cleared after the tap but before the profile is built, so the wait matches the profile's
        // own detail request.
        server.answered.clear();
        PersonInfoActivity info = next(PersonInfoActivity.class);
        Backend.awaitAnswer("PersonalCenterApi/GetPersonalCenterUser");
        return info;
    }

    private void submit(Activity activity, String action) {
        // The named action is the request send waits to see answered after the tap.
        send(server, action, () -> tap(activity, R.id.tv_submit));
    }

    @Test
    public void userEditsNicknameIntroductionSexAndAvatar() {
        // The logged-in user's record is kept so that the avatar path can be read from it after
        // the upload.
        JsonObject user = logIn(server, "13800000101");
        PersonInfoActivity info = openProfile();
        // A new account's nickname is "用户" plus the last four digits of its number, e.g. 0101
        // here.
        assertEquals("用户0101", text(info, R.id.tv_nickname));
        assertEquals("妈妈", text(info, R.id.tv_sex));

        tap(info, R.id.rl_nickname);
        ChangeNickActivity nick = next(ChangeNickActivity.class);
        ((EditText) nick.findViewById(R.id.edit_name)).setText("");
        tap(nick, R.id.tv_submit);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.edit_name)).setText("豆豆爸");
        submit(nick, "PersonalCenterApi/UpdatePersonal");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isFinishing());

        tap(info, R.id.rel_introduce);
        ChangeIntroduceActivity intro = next(ChangeIntroduceActivity.class);
        ((EditText) intro.findViewById(R.id.edit_introduce)).setText("每天给宝宝讲一个绘本故事，周末一起去公园看花");
        assertEquals("20/20", text(intro, R.id.tv_limit));
        submit(intro, "PersonalCenterApi/UpdatePersonal");

        tap(info, R.id.rel_sex);
        ListView sexes = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        server.answered.clear();
        // Item 0 of the sex list is saved immediately; the profile later reads "爸爸".
        sexes.performItemClick(null, 0, 0);
        Backend.awaitAnswer("PersonalCenterApi/UpdatePersonal");

        tap(info, R.id.img_user_header);
        server.answered.clear();
        // Picking a photo first uploads the file and then saves its path as the avatar, so the two
        // answers are awaited in that order.
        pickPhotos(info, photo(Color.BLUE));
        Backend.awaitAnswer("FileApi/UploadFile");
        Backend.awaitAnswer("PersonalCenterApi/UpdatePersonal");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String avatar = user.getAsJsonObject("image").get("path").getAsString();
        assertTrue(avatar.startsWith(server.url() + "files/"));
        // The same URL is also kept locally as the user's header image.
        assertEquals(avatar, Sp.getUserHeader());

        // back on the profile, it shows what the server now keeps
        server.answered.clear();
        // A freshly built profile fetches everything again, so it shows the server's state rather
        // than what the edits left on screen.
        PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Backend.awaitAnswer("PersonalCenterApi/GetPersonalCenterUser");
        assertEquals("豆豆爸", text(again, R.id.tv_nickname));
        assertEquals("每天给宝宝讲一个绘本故事，周末一起去公园", text(again, R.id.tv_introduction));
        assertEquals("爸爸", text(again, R.id.tv_sex));
    }

    @Test
    public void idCheckFailsOnAWrongNumberAndAwaitsReviewOnAValidOne() {
        logIn(server, "13800000102");
        PersonInfoActivity info = openProfile();
        assertEquals("未认证", text(info, R.id.tv_auth));
        tap(info, R.id.rel_auth);
        PersonAuthActivity auth = next(PersonAuthActivity.class);

        // Checks run in order: the name first, then, with name and number filled in, the front
        // photo of the ID card.
        tap(auth, R.id.tv_submit);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.edit_real_name)).setText("王小红");
        ((EditText) auth.findViewById(R.id.edit_cardno)).setText("110105194912310021");
        tap(auth, R.id.tv_submit);
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        tap(auth, R.id.img_left);
        pickPhotos(auth, photo(Color.GRAY));
        // Picking the photo shows a progress dialog; submitting waits until it has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        submit(auth, "PersonalCenterApi/AiIdcard");
        AuthResultActivity result = next(AuthResultActivity.class);
        assertEquals("认证失败", text(result, R.id.tv_statue1));
        assertEquals("身份证号码有误", text(result, R.id.tv_statue2));
        // Trying again finishes the result screen and returns to the form, which still holds the
        // entered values.
        tap(result, R.id.tv_again);
        assertTrue(result.isFinishing());

        ((EditText) auth.findViewById(R.id.edit_cardno)).setText("11010519491231002X");
        submit(auth, "PersonalCenterApi/AiIdcard");
        assertEquals("提交成功！", text(next(AuthResultActivity.class), R.id.tv_statue1));

        server.answered.clear();
        PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Backend.awaitAnswer("PersonalCenterApi/GetPersonalCenterUser");
        // An accepted submission leaves the check under review rather than passed.
        assertEquals("认证中", text(again, R.id.tv_auth));
    }

    @Test
    public void feedbackWithTwoImagesLessOneRemovedReachesTheServer() {
        int userId = id(logIn(server, "13800000103"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(main, NewMyFragment.class).getView().findViewById(R.id.btn_settings));
        tap(next(SettingActivity.class), R.id.rel_feed);
        FeedBackActivity feedback = next(FeedBackActivity.class);

        // Empty content is refused with a toast before any request is made.
        tap(feedback, R.id.tv_submit);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = feedback.findViewById(R.id.recyclerView);
        // The grid's first cell opens the photo picker.
        tap(grid.getChildAt(0));
        server.answered.clear();
        pickPhotos(feedback, photo(Color.RED), photo(Color.GREEN), photo(Color.YELLOW));
        Backend.awaitAnswer("FileApi/UploadFile");
        // The grid holds one cell more than the images: after one removal three cells remain, yet
        // only two images are sent.
        assertEquals(4, grid.getAdapter().getItemCount());
        // the second image is taken out again
        tap(grid.getChildAt(1).findViewById(R.id.img_delete));
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) feedback.findViewById(R.id.edit_content)).setText("希望能增加更多绘本");
        submit(feedback, "PersonalCenterApi/FeedbackMessage");
        assertEquals("意见反馈成功，非常感谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The server's own records are read, so the check covers what was stored and not just the
        // toast.
        List<JsonObject> sent = server.state.where("feedback", "user_id", userId);
        assertEquals("希望能增加更多绘本", sent.get(0).get("content").getAsString());
        JsonArray images = sent.get(0).getAsJsonArray("imageList");
        assertEquals(2, images.size());
        // Each sent image is a URL the server serves under files/, i.e. one it uploaded.
        assertTrue(images.get(0).getAsString().startsWith(server.url() + "files/"));
    }
}
