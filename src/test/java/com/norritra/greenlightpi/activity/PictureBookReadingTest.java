/*
 * Exercises the reading tab against SdkServer. It covers the QR licence scan and each way the
 * scanner refuses, the SDK's error callbacks and their prompts, and, once authorize and a session
 * token mark the SDK as logged in, the camera reading book pages and the play controls. Sounds are
 * observed instead of played: setUp routes every MediaPlayer data source into heard, turning asset
 * descriptors into "asset@offset" strings, so timesHeard can match an asset by its start offset in
 * the apk. Frames enter through ShadowCamera's preview callback, drawn by qrFrame or
 * SdkServer.pageFrame at the camera's preview size. tearDown pauses the screen and undoes the
 * login, token and stored licence, so the tests do not affect one another.
 */
package com.norritra.greenlightpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dravaren.basesdk.VTBaseSDKManager;
import com.dravaren.basesdk.login.SdkInitializer;
import com.dravaren.basesdk.login.session.SessionStore;
import com.dravaren.basesdk.network.base.HttpErrCode;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.utils.PathUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.SdkBackend;
import com.norritra.greenlightpi.utils.CameraUtils;
import com.norritra.greenlightpi.utils.SharedPreferencesUtils;
import com.norritra.greenlightpi.view.ViewPagerSlide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.SdkServer;

/**
 * The "AI伴读" tab: the licence scan that the licence stand-in refuses, and behind the
 * licence check (the test's own calls stand for a login that passed) the camera, the recognised
 * book on PreviewFragment, its page audio and the play, pause and replay buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureBookReadingTest.DeviceJpegEncoder.class)
public class PictureBookReadingTest extends Screens {

    /**
     * A fresh SDK server for each test; its baseUrl builds the licence links the scanner is shown.
     */
    private SdkServer sdk;
    /**
     * Kept so that tearDown can pause the screen; it stays null in tests that never call main().
     */
    private ActivityController<MainActivity> mainScreen;
    /** Sounds that reached a MediaPlayer, as data sources: assets by their offset in the apk */
    private final List<DataSource> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        sdk = SdkBackend.start();
        // Granted up front, so the scanner and the reading tab open the camera without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric reports no cameras unless told of some, so one back-facing camera is
        // registered at index 0.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Sound assets are opened through file descriptors into the apk; this turns each one into
        // "asset@" plus its offset so that a played asset can be recognised.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every source a MediaPlayer is given is recorded. Each reports a 60000 ms duration and no
        // preparation delay, so a sound is still playing while the test checks the play state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            heard.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
    }

    /** The main screen, set up; the test's end leaves it as the user leaves the app */
    private MainActivity main() {
        // setup() takes the activity through create, start and resume, as a launch does.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        return mainScreen.get();
    }

    @After
    public void tearDown() throws Exception {
        // MainActivity.onPause exits the SDK, which drops the frame and listener of its last recognition
        if (mainScreen != null) {
            mainScreen.pause();
        }
        // Undoes the forced login and token that one test sets, and empties the stored licence, so
        // the next test starts unlicensed.
        authorize(false);
        SessionStore.setAccessToken(null);
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).putString("license", "");
    }

    @Test
    public void unlicensedTabScansALicenceThatIsRefusedAndReturnsToTheFirstTab() throws Exception {
        MainActivity main = main();
        // With no licence stored, opening the tab starts the scanner for a result under
        // REQUEST_QRCCDE.
        ShadowActivity.IntentForResult scan = openReadingTab(main);
        assertEquals(QRCodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_QRCCDE, scan.requestCode);

        // The scanner is built from the intent the main screen started, as the system would launch
        // it.
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan.intent).setup().get();
        assertTrue(heardAsset("sys_startup_qrcode_scan.mp3"));
        Camera camera = scannerCamera(scanner);
        // The code GL-0001 is refused by the SDK server, which produces the "授权无效" dialog.
        shadowOf(camera).invokePreviewCallback(qrFrame(camera, sdk.baseUrl() + "sdk/license?code=GL-0001"));
        waitFor(() -> licenceDialog() != null);
        assertEquals("授权无效", text(licenceDialog().getWindow().getDecorView(), R.id.licensedescrib));
        assertTrue(heardAsset("sys_startup_qrcode_invalid.mp3"));
        // Advancing the main looper by four seconds is enough for the dialog to have closed on its
        // own.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertNull("closes by itself", licenceDialog());

        // Backing out sets the scanner's result; it is then handed to the main screen exactly as
        // the framework would.
        scanner.onBackPressed();
        ShadowActivity result = shadowOf(scanner);
        shadowOf(main).receiveResult(scan.intent, result.getResultCode(), result.getResultIntent());
        idle();
        // Index 0 is the first tab: a refused scan leaves the reading tab.
        assertEquals(0, ((ViewPagerSlide) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(SharedPreferencesUtils.getInstance(main).getString("license", "").isEmpty());
    }

    @Test
    public void scannerAnswersEachRefusalWithItsPromptAndDialog() throws Exception {
        MainActivity main = main();
        // Same route as a user takes: the tab starts the scanner, and the scanner is built from
        // that intent.
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, openReadingTab(main).intent).setup().get();
        Camera camera = scannerCamera(scanner);

        // a QR code that is no licence link: the network prompt, no dialog, and scanning goes on
        shadowOf(camera).invokePreviewCallback(qrFrame(camera, "hello"));
        waitFor(() -> heardAsset("sys_network_notdata.mp3"));
        assertNull(licenceDialog());
        // One second passes before the next frame is fed in.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // A licence link with no code fails with the network-check message, not with "invalid".
        shadowOf(camera).invokePreviewCallback(qrFrame(camera, sdk.baseUrl() + "sdk/license"));
        waitFor(() -> licenceDialog() != null);
        assertEquals("授权失败\n请检查网络后重试", text(licenceDialog().getWindow().getDecorView(), R.id.licensedescrib));
        assertTrue(heardAsset("sys_startup_qrcode_false.mp3"));
        // Rescan dismisses the dialog so that scanning can go on.
        licenceDialog().findViewById(R.id.rescan).performClick();
        assertNull(licenceDialog());

        // Called directly with code 70002 and "device limit", which the scanner shows as the limit
        // dialog with its warning visible.
        scanner.handleAuthFail(70002, "device limit");
        assertEquals("授权已达上限", text(licenceDialog().getWindow().getDecorView(), R.id.licensedescrib));
        assertEquals(View.VISIBLE, licenceDialog().findViewById(R.id.warn).getVisibility());
        assertTrue(heardAsset("sys_startup_qrcode_limit.mp3"));
        // Exit finishes the scanner with RESULT_OK rather than a cancelled result.
        licenceDialog().findViewById(R.id.exit).performClick();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
    }

    @Test
    public void sdkErrorsPlayTheirSystemPrompts() {
        MainActivity main = main();
        // Each failure callback plays its own prompt: a recognition timeout, a refused connection
        // while fetching book info, an unknown host during init (the "licencelow" prompt) and an
        // invalid licence during init.
        main.onRecognizeFail(HttpErrCode.TIMEOUT, "timeout");
        waitForSound("sys_httperror_npagetimeout.mp3");
        main.onGetBookInfoFail(HttpErrCode.CONNECT, "refused");
        waitForSound("sys_httperror_connectfailed.mp3");
        main.onInitFail(HttpErrCode.UNKNOWN_HOST, "no host");
        waitForSound("sys_network_licenselow.mp3");
        main.onInitFail(SdkServer.LICENSE_INVALID, "license invalid");
        waitForSound("sys_startup_license_false.mp3");
    }

    @Test
    public void storedLicenceIsRefusedAndBehindTheCheckTheCameraReadsTheBooksItSees() throws Exception {
        // Storing a licence makes the tab use it instead of starting the scanner; the server
        // refuses GL-0002.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).putString("license", "GL-0002");
        MainActivity main = main();
        // Null means the tab started nothing: no scanner, because a licence is stored.
        assertNull(openReadingTab(main));
        waitFor(() -> heardAsset("sys_startup_license_false.mp3"));
        // While the reading tab is shown, the window keeps the screen on.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Behind the licence check: the test stands for a login that passed
        authorize(true);
        SessionStore.setAccessToken("session-of-this-test");
        VTBaseSDKManager.getInstance().onInitSuccess();
        // The root view of the window, so the lookups below reach every view of the tab.
        View tab = main.findViewById(R.id.sv_preview).getRootView();
        // Creating the preview surface is what makes the app open its camera.
        createSurface(main.findViewById(R.id.sv_preview));
        Camera camera = appCamera();
        assertNotNull(camera);

        // The initial cover drawable is kept so a change to the book's cover can be detected.
        Drawable placeholder = ((ImageView) tab.findViewById(R.id.iv_cover_image)).getDrawable();
        // Page 102 of book 1, which the SDK server knows.
        showPage(camera, 1, 102);
        waitFor(() -> shows(tab, R.id.ll_read_state));
        assertEquals("书名：小熊过河", text(tab, R.id.tv_bookName));
        assertEquals("作者：林青", text(tab, R.id.tv_author));
        assertEquals("出版社：晨光出版社", text(tab, R.id.tv_publisher));
        assertTrue(shows(tab, R.id.ll_book_info));
        waitFor(() -> ((ImageView) tab.findViewById(R.id.iv_cover_image)).getDrawable() != placeholder);
        // That page's audio has been played exactly once.
        assertEquals(1, timesHeard(1, 102));

        // Pausing is only meaningful once the page audio is actually playing.
        waitFor(() -> !VTAudioCtrl.getInstance().isVoiceStop());
        press(tab.findViewById(R.id.iv_play_ctrl));
        // After a pause, the button offers "播放"; after resuming, it offers "暂停".
        assertEquals("播放", text(tab, R.id.tv_play_ctrl));
        waitFor(() -> VTAudioCtrl.getInstance().isVoiceStop());
        press(tab.findViewById(R.id.iv_play_ctrl));
        assertEquals("暂停", text(tab, R.id.tv_play_ctrl));
        // Replay plays the same page's audio again, so the count goes from 1 to 2.
        press(tab.findViewById(R.id.iv_replay));
        waitFor(() -> timesHeard(1, 102) == 2);

        // a page of no book that the SDK's server holds: recognition fails and the book stays
        showPage(camera, 9, 999);
        // The failure shows only in the log, as a line beginning "code=" followed by NOT_FOUND;
        // the screen keeps the last book.
        waitFor(() -> ShadowLog.getLogsForTag("VTBR-MainActivity").stream().anyMatch(log -> log.msg.startsWith("code=" + SdkServer.NOT_FOUND)));
        assertEquals("书名：小熊过河", text(tab, R.id.tv_bookName));

        // A page of a second book replaces the book info and plays its own page audio.
        showPage(camera, 2, 201);
        waitFor(() -> text(tab, R.id.tv_bookName).equals("书名：月亮船"));
        assertEquals("作者：周岚", text(tab, R.id.tv_author));
        waitFor(() -> timesHeard(2, 201) == 1);

        // leaving the tab clears the book and lets the screen sleep
        ((ViewGroup) main.findViewById(R.id.navigation_bottom_tab)).getChildAt(0).performClick();
        idle();
        assertTrue(shows(tab, R.id.ll_no_book_state));
        assertFalse(shows(tab, R.id.ll_book_info));
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Opens the "AI伴读" tab as the user does and returns what it started */
    private static ShadowActivity.IntentForResult openReadingTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.navigation_bottom_tab)).getChildAt(1).performClick();
        idle();
        // Null when the tap started no activity for a result.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** The scanner's camera, once its preview surface exists and spotting has begun */
    private static Camera scannerCamera(QRCodeScanActivity scanner) throws Exception {
        ViewGroup zxing = scanner.findViewById(R.id.zxingview);
        // The scanner view's first child is its preview SurfaceView.
        createSurface((SurfaceView) zxing.getChildAt(0));
        // Advancing a second gives the scanner time to open its camera and begin spotting.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The camera is a private field of the scanner view's superclass, read by reflection.
        Field field = zxing.getClass().getSuperclass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(zxing);
    }

    private static void createSurface(SurfaceView view) {
        SurfaceHolder holder = view.getHolder();
        // The loop runs over a copy of the callbacks, so it is unaffected if a callback changes
        // the list.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * A preview frame (NV21) of the camera showing the QR code of text, as the scanner can read it.
     * zxing finds no code in some frames drawn this cleanly (which ones depends on the text, and so
     * on the free port the SDK's stand-in took), so the code is turned a quarter at a time, as a
     * user turns a card that does not scan, until a frame reads.
     */
    private static byte[] qrFrame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // For a 640×480 preview, side is 480 and the frame array holds 460800 bytes: 307200 of
        // luma followed by 153600 of interleaved chroma.
        int side = Math.min(size.width, size.height);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int turn = 0; turn < 4; turn++) {
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            // 128 is neutral chroma in NV21, so the frame carries no colour; the luma bytes are
            // all overwritten below.
            java.util.Arrays.fill(frame, (byte) 128);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    int mx = x, my = y;
                    // Each quarter turn maps (mx, my) to (side-1-my, mx). With side 480, module
                    // (0, 0) comes from (479, 0) after one turn.
                    for (int t = 0; t < turn; t++) {
                        int turned = side - 1 - my;
                        my = mx;
                        mx = turned;
                    }
                    // The code fills a side×side square in the top-left corner; pixels outside it
                    // are light, and the bounds check keeps matrix lookups inside the matrix.
                    boolean dark = x < side && y < side && matrix.get(mx, my);
                    // 20 and 235 lie inside video luma's 16–235 range, giving strong contrast.
                    frame[y * size.width + x] = (byte) (dark ? 20 : 235);
                }
            }
            // Only the luma plane is read, as zxing does with a camera frame.
            LuminanceSource luma = new PlanarYUVLuminanceSource(frame, size.width, size.height, 0, 0, size.width, size.height, false);
            try {
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(luma)),
                        java.util.Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
                return frame;
            } catch (ReaderException e) {
                // turned a quarter further
            }
        }
        // All four turns failed to decode, so no frame exists for this text.
        throw new AssertionError("no turn of the code reads: " + text);
    }

    /** The camera that preview.VTCameraCtrl opened */
    private static Camera appCamera() throws Exception {
        // CameraUtils keeps the open camera in a static field, so it is read with a null receiver.
        Field field = CameraUtils.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        return (Camera) field.get(null);
    }

    /** The camera sees a page of a book the SDK's server holds */
    private static void showPage(Camera camera, int bookId, int pageId) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // pageFrame draws the page at exactly the preview's size, so the frame's length matches
        // what the camera would deliver.
        shadowOf(camera).invokePreviewCallback(SdkServer.pageFrame(bookId, pageId, size.width, size.height));
    }

    private static boolean shows(View tab, int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int timesHeard(int bookId, int pageId) {
        // Page audio is played from the app's files directory as bookId/pageId.wav, e.g.
        // ".../1/102.wav" for page 102 of book 1.
        String path = new File(PathUtil.getAppFilesDirPath(RuntimeEnvironment.getApplication()), bookId + "/" + pageId + ".wav").getAbsolutePath();
        return Collections.frequency(heard, DataSource.toDataSource(path));
    }

    /** A tap on a play button: its click sound, then the button's action 300 ms later */
    private void press(View button) throws InterruptedException {
        // Counting first means the wait below ends on this press's click sound, not on an earlier
        // one.
        int clicks = timesHeard("sys_btn_ef_click.mp3");
        button.performClick();
        waitFor(() -> timesHeard("sys_btn_ef_click.mp3") > clicks);
        // The button acts 300 ms after its click sound, so the main looper is advanced by that
        // much.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    private boolean heardAsset(String name) {
        return timesHeard(name) > 0;
    }

    private int timesHeard(String asset) {
        // The descriptor's start offset rebuilds the same "asset@offset" key that setUp's
        // transform recorded.
        try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(asset)) {
            return Collections.frequency(heard, DataSource.toDataSource("asset@" + fd.getStartOffset()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void waitForSound(String asset) {
        waitFor(() -> heardAsset(asset));
    }

    private static Dialog licenceDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has the licence text counts; any other dialog, or one already
        // dismissed, reads as null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.licensedescrib) != null ? dialog : null;
    }

    /** The test's own call: the SDK's login counts as passed (or no longer) */
    private static void authorize(boolean authorized) throws Exception {
        // The authorized flag sits on the SDK manager's login presenter, a SdkInitializer; both
        // are private and reached by reflection.
        Field login = VTBaseSDKManager.class.getDeclaredField("mLoginPresenter");
        login.setAccessible(true);
        Field field = SdkInitializer.class.getDeclaredField("authorized");
        field.setAccessible(true);
        field.setBoolean(login.get(VTBaseSDKManager.getInstance()), authorized);
    }

    /**
     * The device's JPEG encoder behind YuvImage, which Robolectric's legacy graphics lacks: the
     * frame's luma as a grey JPEG (the test's frames have no colour)
     */
    @Implements(YuvImage.class)
    public static class DeviceJpegEncoder {
        /**
         * The YuvImage this shadow stands in for, so that its data and width can be read.
         */
        @RealObject
        private YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) throws IOException {
            BufferedImage grey = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_BYTE_GRAY);
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    // Luma rows are width bytes long, so a pixel inside the rect is found at
                    // (top+y)·width + left + x; "& 0xff" reads the byte unsigned.
                    int luma = image.getYuvData()[(rect.top + y) * image.getWidth() + rect.left + x] & 0xff;
                    // Multiplying by 0x010101 copies the luma into red, green and blue, e.g. 20
                    // becomes 0x141414.
                    grey.setRGB(x, y, luma * 0x010101);
                }
            }
            // ImageIO returns false if it has no JPEG writer, and that becomes compressToJpeg's
            // result.
            return ImageIO.write(grey, "jpg", stream);
        }
    }
}
