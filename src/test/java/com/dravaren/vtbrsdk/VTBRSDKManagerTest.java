package com.dravaren.vtbrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.dravaren.basesdk.VTBaseSDKManager;
import com.dravaren.basesdk.VTBaseSDKManagerExt;
import com.dravaren.basesdk.api.QRCodeAuthCallback;
import com.dravaren.basesdk.login.SdkInitializer;
import com.dravaren.basesdk.login.session.SessionStore;
import com.dravaren.basesdk.network.base.HttpErrCode;
import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;
import com.dravaren.vtbrsdk.listener.IAudioStateListener;
import com.dravaren.vtbrsdk.listener.IInitializeListener;
import com.dravaren.vtbrsdk.listener.IRecognizeListener;
import com.dravaren.vtbrsdk.model.VTBRBookDataModel;
import com.dravaren.vtbrsdk.utils.PathUtil;
import com.norritra.greenlightpi.SdkBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.SdkServer;

/**
 * The picture-book SDK against its server stand-in: the licence refusal, then, behind the licence
 * check, a camera frame recognised down to its page's audio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VTBRSDKManagerTest {
    /**
     * One server stands for the whole class; SdkBackend.start is called once before the first
     * test.
     */
    private static SdkServer server;

    /**
     * The listener and camera fields are built fresh for each test, because JUnit makes a new
     * instance of the class per test method.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();
    private final Camera camera = new Camera();
    private VTBRSDKManager manager;

    @BeforeClass
    public static void startServer() {
        server = SdkBackend.start();
    }

    @Before
    public void setUp() {
        manager = new VTBRSDKManager(context);
        // init is called before the listeners are set, and both listeners are the same Recorder.
        manager.init();
        manager.setRecognizeListener(recorder);
        manager.setAudioStateListener(recorder);
    }

    @After
    public void tearDown() throws Exception {
        // Recognition is stopped before the camera is closed, and the manager exits last.
        manager.stopRecognize();
        manager.closeCamera();
        manager.exit();
        // Put back after every test, because the flag lives in the process-wide VTBaseSDKManager
        // instance and would otherwise carry into the next test.
        setAuthorized(false);
        SessionStore.setAccessToken(null);
    }

    @Test
    public void licenceIsRefusedAndFramesAreThenDropped() throws Exception {
        VTBaseSDKManagerExt.getInstance().initialize(context);
        // Each one-slot array is written by a callback: 0 means not yet called, -1 means success,
        // and any other value is the failure code.
        int[] qrCode = {0};
        VTBaseSDKManagerExt.getInstance().getLicense(server.baseUrl() + "sdk/license?code=GL-0001", new QRCodeAuthCallback() {
            @Override
            public void onQRCodeAuthSuccess(String license) {
                qrCode[0] = -1;
            }

            @Override
            public void onQRCodeAuthFail(int code, String msg) {
                qrCode[0] = code;
            }
        });
        int[] initCode = {0};
        manager.initialize("GL-0001", new IInitializeListener() {
            @Override
            public void onInitFail(int code, String msg) {
                initCode[0] = code;
            }

            @Override
            public void onInitSuccess() {
                initCode[0] = -1;
            }
        });
        // Both requests must have answered before either result is checked; waitFor fails after 10
        // seconds.
        waitFor(() -> qrCode[0] != 0 && initCode[0] != 0);
        // QRCodeScanActivity shows "licence invalid"; MainActivity plays the licence-false audio
        assertEquals(SdkServer.LICENSE_INVALID, qrCode[0]);
        assertEquals(SdkServer.LICENSE_INVALID, initCode[0]);
        // The refusal is the server's licence code and not one of the HTTP error codes, so it
        // reaches the listener as a licence answer.
        assertFalse(HttpErrCode.isHttpErr(initCode[0]));

        manager.openCamera(camera);
        manager.startRecognize();
        camera.frame(SdkServer.pagePhoto(1, 102));
        // About ten rounds of running the main looper with 30 ms pauses, roughly a third of a
        // second or more, give a frame time to reach a listener if the SDK passed it on.
        for (int i = 0; i < 10; i++) {
            waitFor(() -> true);
            Thread.sleep(30);
        }
        // With the licence refused, the frame produced neither a recognised book nor a failure
        // code.
        assertNull(recorder.model);
        assertEquals(0, recorder.recognizeFail);
    }

    @Test
    public void framesOfAHeldPageAreRecognisedAndItsAudioQueued() throws Exception {
        // Behind the licence check: the test stands for a login that passed
        setAuthorized(true);
        SessionStore.setAccessToken("session-of-this-test");
        // Every media source the shadowed MediaPlayer opens reports a 200 ms duration, so page
        // audio can start without real files.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));

        manager.openCamera(camera);
        manager.startRecognize();
        camera.frame(SdkServer.pagePhoto(1, 102));
        // Waiting for the audio start covers the whole path: recognition, book info, download and
        // playback.
        waitFor(() -> recorder.audioStarted != 0);

        // The flag was set by onRecognizeSuccess, so this asserts that the SDK delivers that
        // callback on the main looper.
        assertTrue(recorder.onMainThread);
        assertEquals(1, recorder.model.bookId);
        assertEquals(102, recorder.model.pageId);
        assertEquals(5, recorder.model.pageType);
        assertEquals("小熊过河", recorder.model.bookInfo.getBookName());
        assertEquals(1, recorder.bookInfoId);
        assertTrue(recorder.needDownload);
        // The book's config.json is written into a folder named after the book id under the app's
        // files directory.
        assertTrue(new File(PathUtil.getAppFilesDirPath(context), "1/config.json").isFile());
        assertEquals(102, recorder.audioStarted);
    }

    /**
     * Reaches the private mLoginPresenter of the VTBaseSDKManager singleton, which must be an
     * SdkInitializer, and sets its private authorized flag; a renamed field makes this throw
     * NoSuchFieldException.
     */
    private static void setAuthorized(boolean authorized) throws Exception {
        Field login = VTBaseSDKManager.class.getDeclaredField("mLoginPresenter");
        login.setAccessible(true);
        Field field = SdkInitializer.class.getDeclaredField("authorized");
        field.setAccessible(true);
        field.setBoolean(login.get(VTBaseSDKManager.getInstance()), authorized);
    }

    /**
     * Each round runs the main looper until it is idle, then checks the condition, then sleeps 20
     * ms; it fails with "timed out" once 10 seconds have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * The app's camera: hands the SDK the frames it is given
     */
    private static class Camera extends AbstractVTCameraCtrl {
        /**
         * Opening and closing do nothing; frames reach the SDK only through frame().
         */
        @Override
        public void openCamera() {
        }

        @Override
        public void closeCamera() {
        }

        void frame(byte[] jpeg) {
            // Passes the bytes to the SDK's preview path exactly as a real camera frame would be
            // passed.
            dispatchPreview(jpeg);
        }
    }

    /**
     * Keeps the latest value of each callback; the fields are volatile because the SDK may call
     * them on a thread other than the test's.
     */
    private static class Recorder implements IRecognizeListener, IAudioStateListener {
        volatile VTBRBookDataModel model;
        volatile boolean onMainThread;
        volatile int recognizeFail;
        volatile int bookInfoId;
        volatile boolean needDownload;
        volatile int audioStarted;

        @Override
        public boolean onRecognizeSuccess(VTBRBookDataModel bookDataModel) {
            model = bookDataModel;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            // Every callback that returns a boolean returns false here.
            return false;
        }

        @Override
        public void onRecognizeFail(int code, String msg) {
            recognizeFail = code;
        }

        @Override
        public boolean onGetBookInfoSuccess(int bookId, boolean isNeedDownload) {
            bookInfoId = bookId;
            needDownload = isNeedDownload;
            return false;
        }

        @Override
        public void onGetBookInfoFail(int code, String msg) {
        }

        @Override
        public void onPageAudioStart(int id) {
            audioStarted = id;
        }

        @Override
        public void onPageAudioComplete(int id) {
        }

        @Override
        public void onSysAudioComplete(int sysAudioId) {
        }
    }
}
