/*
 * Tests for activating a box through ScaningActivity. setUp grants camera permission and registers
 * camera 0 so the scanner can open a camera. showToCamera draws a real QR code into an NV21
 * preview frame and feeds it to the ZXingView, so decoding runs the same path a camera frame
 * would. scan skips the camera and hands decoded text straight to the CaptureFragment, which lets
 * refusal cases run quickly. The assertions check toasts and the server's box and user records.
 */
package com.norritra.greenlightpi.activity.newactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norritra.greenlightpi.Backend;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.view.dialog.ActivtionDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Users;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Activating a learning box by scanning its QR code, for oneself or for someone else with
 * the SMS code sent to their phone; the stand-in activates only a box it knows, once.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateBoxTest extends Screens {

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Registers camera 0 so that the Camera.open calls made by the scanner and by showToCamera
        // have a camera to return.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /** The "我的" tab of a started main screen. */
    static View myTab() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the fragment finish building before its view is read through the static
        // NewMyFragment.newMyFragment.
        idle();
        return NewMyFragment.newMyFragment.getView();
    }

    /** Opens the activation dialog from the tab and returns its content. */
    private View activationDialog(View myTab) {
        tap(myTab, R.id.img_activtion);
        // Keeps the last shown ActivtionDialog. If the tap showed none, shown stays null and the
        // lookup below throws.
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog instanceof ActivtionDialog ? dialog : shown;
        }
        return shown.findViewById(android.R.id.content);
    }

    private static CaptureFragment scanner(ScaningActivity scanning) {
        Fragment fragment = scanning.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // The cast requires fl_my_container to hold a CaptureFragment.
        return (CaptureFragment) fragment;
    }

    /** The camera delivers a preview frame that shows the QR code of text. */
    private static void showToCamera(ScaningActivity scanning, String text) throws WriterException {
        Camera camera = Camera.open();
        // The frame is built at the camera's preview size, so its byte length matches what the
        // view decodes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The ZXingView is taken as the first child of the capture fragment's root view.
        ZXingView view = (ZXingView) ((ViewGroup) scanner(scanning).getView()).getChildAt(0);
        view.onPreviewFrame(frame(text, size.width, size.height), camera);
        camera.release();
    }

    /** An NV21 frame, white, with the QR code of text in its middle. */
    private static byte[] frame(String text, int width, int height) throws WriterException {
        // The code takes half of the shorter edge, for example 240 pixels in a 640x480 preview.
        int side = Math.min(width, height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 stores width*height luma bytes followed by half as many interleaved chroma bytes,
        // so 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // The value 128 makes the chroma neutral, leaving a grey-scale image. The luma bytes are
        // all overwritten below.
        java.util.Arrays.fill(nv21, (byte) 128);
        // Centres the code. With 640x480 and a side of 240, left is 200 and top is 120.
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                // Only the luma plane, the first width*height bytes, is written: code modules are
                // black (0) and everything else is white (255).
                nv21[y * width + x] = dark ? 0 : (byte) 255;
            }
        }
        return nv21;
    }

    private JsonObject box(int boxId) {
        // Returns the server's own box record, so assertions see the userId written by an
        // activation.
        return server.state.find("boxes", "boxId", boxId);
    }

    @Test
    public void scanningTheBoxActivatesItForMeAndOpensMyPark() throws Exception {
        JsonObject me = logIn(server, "13912001201");
        View my = myTab();
        tap(my, R.id.lin_wdly);
        // Before activation, the park entry is refused with a toast.
        assertTrue(ShadowToast.showedToast("您的账户还未开通独角兽乐园!"));

        tap(activationDialog(my), R.id.tv_myself_active);
        ScaningActivity scanning = next(ScaningActivity.class);
        showToCamera(scanning, "GLPBOX-2A7C-0001");
        // Decoding the frame is what sends the activation request awaited here.
        Backend.awaitAnswer("BoxApi/AppActivityBox");

        assertTrue(ShadowToast.showedToast("激活成功"));
        assertTrue(scanning.isFinishing());
        assertEquals(me.get("user_id").getAsInt(), box(1).get("userId").getAsInt());
        // The activation also credits the user's boxVoucher on the server record, and the test
        // expects 50.
        assertEquals(50, me.get("boxVoucher").getAsInt());
        tap(my, R.id.lin_wdly);
        // Once activated, the same entry opens MyParkActivity instead of the toast.
        next(MyParkActivity.class);
        // A second self-activation is refused because the user already has one.
        tap(activationDialog(my), R.id.tv_myself_active);
        assertTrue(ShadowToast.showedToast("您已激活独角兽乐园!"));
    }

    @Test
    public void activatingForSomeoneElseNeedsTheCodeSentToTheirPhone() throws Exception {
        logIn(server, "13912001202");
        // A second registered account, whose phone receives the verification code.
        JsonObject grandma = Users.create(server.state, "13912001203", "123456");
        View dialog = activationDialog(myTab());
        tap(dialog, R.id.tv_herself_active);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lin_main1).getVisibility());
        tap(dialog, R.id.tv_her_active);
        // An empty phone number is refused with a toast.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.phone_empty)));

        ((EditText) dialog.findViewById(R.id.edit_phone)).setText("13912001203");
        tap(dialog, R.id.tv_getcode);
        Backend.awaitAnswer("SmsApi/SmsCodeSend");
        // 奶奶把手机上收到的验证码告诉我
        ((EditText) dialog.findViewById(R.id.edit_code)).setText(server.state.smsCodes.get("13912001203/10"));
        tap(dialog, R.id.tv_her_active);
        ScaningActivity scanning = next(ScaningActivity.class);
        showToCamera(scanning, "GLPBOX-2A7C-0002");
        Backend.awaitAnswer("BoxApi/AppActivityBox");

        assertTrue(ShadowToast.showedToast("激活成功"));
        // The box goes to the phone's owner, not to the logged-in user.
        assertEquals(grandma.get("user_id").getAsInt(), box(2).get("userId").getAsInt());
        assertEquals(1, grandma.get("isActivation").getAsInt());
    }

    /** A fresh scanning screen with the extras reports text as the camera decoded it, and the toast shows. */
    private void scan(Intent extras, String text, String toast) {
        // Cleared so that each scan waits for its own activation answer.
        server.answered.clear();
        ScaningActivity scanning = Robolectric.buildActivity(ScaningActivity.class, extras).setup().get();
        // Text given here counts as decoded. The intent's phone and code extras choose whether the
        // activation is for someone else.
        scanner(scanning).onScanQRCodeSuccess(text);
        Backend.awaitAnswer("BoxApi/AppActivityBox");
        assertTrue(toast, ShadowToast.showedToast(toast));
    }

    @Test
    public void activationRefusesUnknownOrActivatedBoxesAndWrongCodes() throws Exception {
        JsonObject me = logIn(server, "13912001204");
        Users.create(server.state, "13912001205", "123456");
        myTab();
        Intent self = new Intent(app, ScaningActivity.class);
        // Text that is not a box code is refused.
        scan(self, "http://example.invalid/not-a-box", "无效的盒子二维码");

        // Copies the self intent and adds another user's phone and a code the server never sent.
        Intent other = new Intent(self).putExtra("phone", "13912001205").putExtra("code", "999999");
        scan(other, "GLPBOX-2A7C-0004", "验证码错误或已过期");
        // A refused activation leaves the box unowned (userId 0).
        assertEquals(0, box(4).get("userId").getAsInt());
        // A phone with no account is refused even though the code checks came first.
        scan(new Intent(other).putExtra("phone", "13912001299"), "GLPBOX-2A7C-0004", "该手机号未注册");

        scan(self, "GLPBOX-2A7C-0004", "激活成功");
        assertEquals(me.get("user_id").getAsInt(), box(4).get("userId").getAsInt());
        // The same box can be activated only once.
        scan(self, "GLPBOX-2A7C-0004", "该盒子已被激活");
    }
}
