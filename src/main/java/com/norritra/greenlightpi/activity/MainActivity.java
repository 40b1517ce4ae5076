/*
 * Hosts the app's four-tab main screen and drives a camera-based book recognition SDK whose
 * results feed the preview tab. initCreat builds the SDK objects first, then the tabs and their
 * fragments, then starts a version check. onResume initializes the SDK and attaches this activity
 * as its listener; initializeLicense starts licensing, and onInitSuccess or the preview surface
 * callback opens the camera. Recognition and audio callbacks track the current book and page ids
 * and forward UI state to the preview fragment. Self-update downloads an APK, keeps its path in a
 * static field, checks install permission and signature, then launches the system installer.
 */
package com.norritra.greenlightpi.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.MyParkUseActivity;
import com.norritra.greenlightpi.adapter.MyFragmentAdapter;
import com.norritra.greenlightpi.audio.BookRecognizeAudioHandler;
import com.norritra.greenlightpi.audio.DownloadAudioHandler;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.AppManager;
import com.norritra.greenlightpi.constant.SysAudioConstant;
import com.norritra.greenlightpi.fragment.JTJLFragment;
import com.norritra.greenlightpi.fragment.PreviewFragment;
import com.norritra.greenlightpi.fragment.newfragment.NewHomeFragment;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.listener.IMainActivityListener;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.VersionModel;
import com.norritra.greenlightpi.preview.VTCameraCtrl;
import com.norritra.greenlightpi.preview.VTCameraPreview;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.NumberUtil;
import com.norritra.greenlightpi.utils.SharedPreferencesUtils;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.view.ViewPagerSlide;
import com.norritra.greenlightpi.view.dialog.DownloadDialog;
import com.norritra.greenlightpi.view.dialog.UpdateVersionDialog;
import com.lzy.okgo.callback.FileCallback;
import com.dravaren.basesdk.common.UdidType;
import com.dravaren.basesdk.network.base.HttpErrCode;
import com.dravaren.vtbrsdk.VTBRConfigure;
import com.dravaren.vtbrsdk.VTBRSDKManager;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.listener.IAudioStateListener;
import com.dravaren.vtbrsdk.listener.IInitializeListener;
import com.dravaren.vtbrsdk.listener.IRecognizeListener;
import com.dravaren.vtbrsdk.model.VTBRBookDataModel;
import com.dravaren.vtbrsdk.utils.BehaviorTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements IInitializeListener, IRecognizeListener, IAudioStateListener {
    private static final String TAG = "MainActivity";

    private DownloadDialog downloadDialog;
    /**
     * Static so the static downLoad and install methods share it, and so the path survives the
     * permission and settings round trip between them.
     */
    private static File apkPath;
    private MyFragmentAdapter myAdapter;
    private List<Fragment> mFragment = new ArrayList<>();

    /**
     * Index of the tab last passed to seletMenuInit, 0 to 3 in bar order.
     */
    private int curTabIndex = 0;
    private boolean previewFragmentFlag = false;

    /**
     * Set the first time tab 1 is selected and never cleared here.
     */
    public boolean isMenu2;

    public boolean isMenu3;

    /**
     * True for 2000 ms after the first back press; a second press in that window exits the app.
     */
    boolean isExit;

    private float time;


    /**
     * Request code matched in onActivityResult for a result that carries a "license" extra.
     */
    public static final int REQUEST_QRCCDE = 10;

    /**
     * Set in initCreat and cleared in onDestroy, so it is null whenever no instance has been
     * created or the last one is gone.
     */
    public static MainActivity mainActivity;
    @BindView(R.id.viewPager)
    public ViewPagerSlide viewPager;
    @BindView(R.id.navigation_bottom_tab)
    PageBottomTabLayout pageBottomTabLayout;
    NavigationController mNavigationController;
    PreviewFragment previewFragment;
    /**
     * Intent extra read at creation; the value "1" opens MyParkUseActivity on top of this screen.
     */
    private String pushType;

    @Override
    public void initCreat() {
        // initSdk must run before initNavBottomBar, because that method hands the preview fragment
        // to mCameraCtrl, which initSdk creates.
        pushType = getIntent().getStringExtra("pushType");
        mainActivity = MainActivity.this;
        initSdk();
        LICENSE = SharedPreferencesUtils.getInstance(this).getString("license", "");
        initNavBottomBar();
        checkVersion();
        if (pushType != null) {
            if (pushType.equals("1")) {
                enterActivity(MyParkUseActivity.class);
            }
        }
        // Registers the push alias as the user id turned into a string, so a null id becomes the
        // text "null".
        JPushInterface.setAlias(ct, 0, "" + getUserIds());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Builds the four bottom tabs and their four fragments in the same order; setupWithViewPager
     * links them by index, so adding or reordering one list without the other misaligns tabs and
     * pages.
     */
    private void initNavBottomBar() {
        mNavigationController = pageBottomTabLayout.material()
                .addItem(R.mipmap.tab_home_normal, R.mipmap.tab_home_select, "首页", ContextCompat.getColor(ct, R.color.tab_text_chose_color))//选中后图标颜色
                .addItem(R.mipmap.tab_dad_study_normal, R.mipmap.tab_dad_study_select, "AI伴读", ContextCompat.getColor(ct, R.color.tab_text_chose_color))
                .addItem(R.mipmap.tab_family_coach_normal, R.mipmap.tab_family_coach_select, "好家长", ContextCompat.getColor(ct, R.color.tab_text_chose_color))
                .addItem(R.mipmap.tab_mine_normal, R.mipmap.tab_mine_select, "我的", ContextCompat.getColor(ct, R.color.tab_text_chose_color))
                .setDefaultColor(ContextCompat.getColor(ct, R.color.tv_999))
                .build();
        viewPager.setSlide(false);
        mFragment.add(new NewHomeFragment());
        // The preview fragment gets mSurfaceStateCallback, so its surface events reach this
        // activity and drive camera open and close.
        previewFragment = PreviewFragment.newInstance(mSurfaceStateCallback);
        mFragment.add(previewFragment);
        mFragment.add(new JTJLFragment());
        mFragment.add(new NewMyFragment());
        myAdapter = new MyFragmentAdapter(getSupportFragmentManager(), Sp.isLogin(), mFragment);
        viewPager.setAdapter(myAdapter);
        // The limit equals the tab count (4), so the ViewPager keeps every page alive and the
        // preview fragment and its surface are not torn down on tab switches.
        viewPager.setOffscreenPageLimit(mNavigationController.getItemCount());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both page changes and tab taps call seletMenuInit, so status bar styling follows
                // whichever one moves the selection.
                seletMenuInit(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mNavigationController.setupWithViewPager(viewPager);

        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                seletMenuInit(index);
            }

            @Override
            public void onRepeat(int index) {
            }
        });
        mCameraCtrl.SetPreviewFragment(previewFragment);
    }

    /**
     * Applies the status bar style for the chosen tab: tab 1 gets the white or main-color bar,
     * tabs 2 and 3 get a transparent bar, tab 0 keeps what it had. The style is set before the
     * first-visit check, so it is reapplied on every visit.
     */
    private void seletMenuInit(int index) {
        curTabIndex = index;
        if (index == 0) {

        } else if (index == 1) {
            StatusBarUtils.whiteStatusBarOrMainColor(this);
            if (isMenu2) {
                return;
            }
            isMenu2 = true;

        } else if (index == 2) {
            StatusBarUtils.transparencyBar(this);
            if (isMenu3) {
                return;
            }
            isMenu3 = true;
        } else if (index == 3) {
            StatusBarUtils.transparencyBar(this);
        }
    }

    /**
     * 版本检查
     */
    private void checkVersion() {
        // Asks the server for the latest version named "app"; every callback returns early once
        // the activity is destroyed, so no dialog or toast is shown for a dead window.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/VersionApi/GetVersionForName") + "?name=app", new ChildResponseCallback<LzyResponse<VersionModel>>() {
            @Override
            public void onSucess(LzyResponse<VersionModel> response) {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                //判断是否是最新版本
                if (isNewVersionBigger(BaseUtil.getVersion(MainActivity.this.getActivity()), response.Data.getVersionNo())) {
                    new UpdateVersionDialog(MainActivity.this.ct, response.Data).show();
                }
            }

            // Compares dotted versions part by part as integers, stopping at the first differing
            // part; a part that does not parse counts as -1. Example: "1.9.3" against "1.10.0"
            // matches on 1, then 9 < 10 gives true.
            private boolean isNewVersionBigger(String oldVersion, String newVersion) {
                if (oldVersion == null || newVersion == null) {
                    return true;
                }
                //匹配 ？，？.？.？
                String[] old = oldVersion.split("\\.");
                String[] newver = newVersion.split("\\.");
                // Only indices present in both arrays are compared; when all of those match, the
                // loop ends and the result is false.
                for (int i = 0; i < old.length && i < newver.length; i++) {
                    int oldPart = NumberUtil.parseInt(old[i], -1);
                    int newPart = NumberUtil.parseInt(newver[i], -1);
                    if (oldPart != newPart) {
                        return oldPart < newPart;
                    }
                }
                return false;
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel extraData) {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                super.onError(msg, extraData);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String e) {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                BamToast.show(e);
            }

        });
    }

    /**
     * 下載最新版本 并更新
     *
     * @param url
     */
    public static void downLoad(Activity activity, String url) {
        // A fresh dialog per call, local to this method, tracks progress; the instance field of
        // the same name is not touched.
        DownloadDialog downloadDialog = new DownloadDialog(activity);
        downloadDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        downloadDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        downloadDialog.show();
        // Saves the file as greenlight.apk in the external storage root, replacing any file of
        // that name.
        HttpLoader.getInstance(activity).get(url, new FileCallback(Environment.getExternalStorageDirectory().getPath(), "greenlight.apk") {

            @Override
            public void onSuccess(File file, Call call, Response response) {
                // The installer step runs only when the bar stands at its maximum, which
                // downloadProgress reaches when the reported fraction hits 1.0.
                if (downloadDialog.mProgress.getProgress() == downloadDialog.mProgress.getMax()) {
                    downloadDialog.dismiss();
                    // Stored statically so install can still find the file if checkIsAndroidO has
                    // to wait for a permission result first.
                    apkPath = file;
                    checkIsAndroidO(activity);
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                // The callback reports a fraction from 0 to 1; times 100 and truncated gives a
                // whole percent, e.g. 0.456 becomes 45 and is shown as "45%".
                int progresss = (int) (Math.abs(progress) * 100);
                downloadDialog.mProgress.setProgress(progresss);
                downloadDialog.tv_progress.setText(String.format(Locale.getDefault(), "%d%%", progresss));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                BamToast.show(activity.getString(R.string.network_error));
                downloadDialog.dismiss();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] per, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, per, grantResult);
        // 1001 is the code used by checkIsAndroidO when it asks for the install-packages
        // permission.
        if (requestCode == 1001) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                install(this);
            } else {
                // On denial the user is sent to the unknown-sources settings screen; its return
                // arrives as 1002 in onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 1002);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult+requestCode=" + requestCode + "resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen runs the permission check again whatever the result
        // code, so a user who enabled the switch goes straight on to install.
        if (requestCode == 1002) {
            checkIsAndroidO(ct);
        } else {
            // Every other request is ignored unless it finished with RESULT_OK, which also keeps
            // data from being read on a cancelled result.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            switch (requestCode) {
                case REQUEST_QRCCDE:
                    String license = data.getStringExtra("license");
                    Log.e(TAG, "onActivityResult+license" + license);
                    // The screen is kept on from here until the flag is cleared elsewhere.
                    MainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (TextUtils.isEmpty(license)) {
                        // An empty or absent license sends the user back to the first tab.
                        mNavigationController.setSelect(0);
                    }
                    break;
                case 3:
                case 4:
                    // Requests 3 and 4 both hand the returned content URI to SendVideoActivity.
                    SendVideoActivity.startActivity(ct, data.getData());
                    break;
            }
        }
    }

    /**
     * From Android 8.0 the app needs the install-packages permission before it can launch the
     * installer; below that it installs at once. The permission result goes to the given
     * activity's onRequestPermissionsResult, which handles 1001 only in this class.
     */
    public static void checkIsAndroidO(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                install(activity);
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1001);
            }
        } else {
            install(activity);
        }
    }

    /**
     * Does nothing unless a download has set apkPath and that archive matches the installed app's
     * package and signatures.
     */
    public static void install(Context context) {
        File apkFile = apkPath;
        if (apkFile == null || !hasSameSignature(context, apkFile)) {
            LogUtil.E("apk package or signature mismatch: " + apkFile);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0 a file URI cannot be shared with another app, so the APK goes out as a
        // content URI from this app's FileProvider with read access granted to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            LogUtil.E("sdk=====24==" + apkFile);
            Uri apkUri = FileProvider.getUriForFile(context, "com.norritra.greenlightpi.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            LogUtil.E("sdk<<<<<24");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * Reads the signing certificates from the APK file and from the installed package; true only
     * when the archive has the same package name and an equal certificate array in the same order.
     */
    private static boolean hasSameSignature(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element, so a different count or order of
            // signatures gives false.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        mainActivity = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the default handling; it always goes to the double-press exit
        // logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the delayed message from exit and re-arms it, so the first press of a later pair
     * shows the toast again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };


    public void exit() {
        if (!isExit) {
            isExit = true;
            BamToast.show(getString(R.string.exit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Second back press within 2000 ms: hands the shutdown to the app manager with this
            // activity's context.
            AppManager.getAppManager().AppExit(ct);
        }
    }

    private IMainActivityListener mActivityListener;

    public VTCameraCtrl getCameraCtrl() {
        return mCameraCtrl;
    }

    private VTCameraCtrl mCameraCtrl;
    public VTBRSDKManager getVTBRSDKManager() {
        return mVTBRSDKManager;
    }

    protected VTBRSDKManager mVTBRSDKManager;
    protected DownloadAudioHandler mDownloadAudioHandler;

    private BookRecognizeAudioHandler mBRAudioHandler;
    private Handler mFlagHandler;
    private boolean mCanActionRecognizeErr = true;
    /**
     * 15 seconds in milliseconds.
     */
    private static final int INTERVAL_ACTION_RECOGNIZE_ERR = 15 * 1000;
    /**
     * Becomes true in onInitSuccess; while false, initializeLicense may start SDK initialization,
     * and camera opening waits for it.
     */
    protected boolean mInitFlag = false;
    /**
     * Tracks whether the preview surface exists; set and cleared by mSurfaceStateCallback.
     */
    private boolean mSurfaceCreateFlag = false;

    private void initSdk() {
        mVTBRSDKManager = new VTBRSDKManager(this);
        mCameraCtrl = new VTCameraCtrl(this);
        mDownloadAudioHandler = new DownloadAudioHandler();
        mBRAudioHandler = new BookRecognizeAudioHandler();
        mFlagHandler = new Handler();
        // Picks the device id kind the SDK configuration uses, by enum constant name; an unknown
        // name would throw from valueOf.
        VTBRConfigure.setUdidType(UdidType.valueOf("DRAVAREN_ID"));
    }

    private boolean mIsDownloadForeground = false;

    private boolean mNetworkAvailable = true;

    /**
     * Initializes the SDK and attaches this activity as listener on each resume, undoing the exit
     * and listener removal done in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mVTBRSDKManager.init();
        mVTBRSDKManager.setRecognizeListener(this);
        mVTBRSDKManager.setAudioStateListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting to -1 makes the first recognition after a resume count as a new book, so
        // leftover audio and tips are stopped.
        this.mCurBookId = -1;
        this.mCurPageId = -1;
        time = System.currentTimeMillis();
        BehaviorTracker.getInstance().uploadData();
        this.mIsDownloadForeground = false;
        // Stops recognition and the camera before detaching the listener and exiting the SDK, then
        // drops pending messages on both audio handlers so no tip fires while paused.
        mVTBRSDKManager.stopRecognize();
        mVTBRSDKManager.closeCamera();
        mVTBRSDKManager.setRecognizeListener(null);
        mVTBRSDKManager.exit();
        mDownloadAudioHandler.removeCallbacksAndMessages(null);
        mBRAudioHandler.removeCallbacksAndMessages(null);
    }

    private String LICENSE;

    /**
     * Starts SDK licensing for a non-empty key; results come back through onInitSuccess or
     * onInitFail.
     */
    public void initializeLicense(String license) {
        if (TextUtils.isEmpty(license)) {
            return;
        }

        if (!mInitFlag) {
            Log.e(TAG, "initializeLicense===========================");
            mVTBRSDKManager.initialize(license, this);
        }
    }

    @Override
    public void onInitFail(int errorCode, String errorMsg) {
        Log.e(TAG, "code=" + errorCode + ", msg=" + errorMsg);
        // A network-class error plays one system audio; any other failure code plays the
        // invalid-license audio.
        if (HttpErrCode.isHttpErr(errorCode)) {
            VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_NETWORK_LICENSELOW);
        } else {
            VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_STARTUP_LICENSE_FALSE);
        }
    }

    /**
     * Marks the SDK ready, then opens the camera and starts recognition at once, without checking
     * mSurfaceCreateFlag.
     */
    @Override
    public void onInitSuccess() {
        Log.e(TAG, "onInitSuccess====================================");
        this.mInitFlag = true;
        this.mVTBRSDKManager.openCamera(this.mCameraCtrl);
        mVTBRSDKManager.startRecognize();
    }

    @Override
    public boolean onRecognizeSuccess(VTBRBookDataModel vtBookInfo) {
        Log.e(TAG, "onRecognizeSuccess data=" + vtBookInfo);
        // The ids are compared with the previous result before being overwritten below. A new book
        // takes precedence: after book 5 page 2, a result of book 5 page 3 runs handleNewPage,
        // while book 6 page 3 runs only handleNewBook.
        if (isNewBook(vtBookInfo.bookId)) {
            handleNewBook();
        } else if (isNewPage(vtBookInfo.pageId)) {
            handleNewPage();
        }
        if (previewFragment != null) {
            previewFragment.notifyRecognizeResult(vtBookInfo);
        }
        mCurBookId = vtBookInfo.bookId;
        mCurPageId = vtBookInfo.pageId;
        mCurPageType = vtBookInfo.pageType;
        return false;
    }

    @Override
    public void onRecognizeFail(int code, String msg) {
        com.dravaren.vtbrsdk.utils.LogUtil.w(TAG, "code=" + code + ", msg=" + msg);
        // Only network-class codes are acted on; 122 plays the timeout audio, other network codes
        // the connection-failed audio, and any other failure is only logged.
        if (HttpErrCode.isHttpErr(code)) {
            mBRAudioHandler.stopAllTips();
            previewFragment.notifyUIChange(2, -2);
            if (code == 122) {
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_HTTPERROR_NPAGETIMEOUT);
            } else {
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_HTTPERROR_CONNECTFAILED);
            }
        }
    }


    @Override
    public boolean onGetBookInfoSuccess(int bookId, boolean isNeedDownload) {
        return false;
    }

    @Override
    public void onGetBookInfoFail(int errorCode, String msg) {
        com.dravaren.vtbrsdk.utils.LogUtil.w(TAG, "code=" + errorCode + ", msg=" + msg);
        // Same audio choice as onRecognizeFail, without stopping tips or touching the preview.
        if (HttpErrCode.isHttpErr(errorCode)) {
            if (errorCode == 122) {
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_HTTPERROR_NPAGETIMEOUT);
            } else {
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_HTTPERROR_CONNECTFAILED);
            }
        }
    }

    private int mCurBookId = -1;
    private int mCurPageId = -1;
    private int mCurPageType = -1;

    private boolean isNewBook(int bookId) {
        return mCurBookId != bookId;
    }

    private boolean isNewPage(int pageId) {
        return mCurPageId != pageId;
    }

    /**
     * Leaving a book clears the download-foreground flag, resets the preview UI, and silences all
     * SDK audio and all tip audio.
     */
    protected void handleNewBook() {
        this.mIsDownloadForeground = false;
        notifyUIChange(2, -2);
        mVTBRSDKManager.stopAllAudio();
        mBRAudioHandler.stopAllTips();
    }

    protected void handleNewPage() {
        // Plays the download audio on a page change only while the download-foreground flag is
        // set.
        if (mIsDownloadForeground) {
            VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_DOWNLOAD_BRPAGE);
        }
        mBRAudioHandler.stopPageTurnTips();
    }

    /**
     * Posts to the UI thread, so the fragment is updated on the main thread whichever thread the
     * SDK callback runs on; it is skipped if there is no preview fragment.
     */
    private void notifyUIChange(int uiIndex, int index) {
        if (previewFragment != null) {
            runOnUiThread(() -> previewFragment.notifyUIChange(uiIndex, index));
        }
    }

    @Override
    public void onSysAudioComplete(int sysAudioId) {
        com.dravaren.vtbrsdk.utils.LogUtil.d(TAG, "id=" + sysAudioId);
        // Only the end of the prologue audio matters: it starts the show-cover tips, queues the
        // welcome audios and restarts recognition.
        if (sysAudioId == SysAudioConstant.SYS_BR_PROLOGUE.getId()) {
            mBRAudioHandler.startShowCoverTips();
            VTAudioCtrl.getInstance().postSysAudios(SysAudioConstant.WELCOME_AUDIOS2);
            mVTBRSDKManager.startRecognize();
        }
    }

    @Override
    public void onPageAudioStart(int pageId) {
        notifyUIChange(3, -2);
    }

    @Override
    public void onPageAudioComplete(int pageId) {
        // When page audio ends, the preview returns to the same state that pauseAllAudio sets, the
        // page-turn tips start, and the play controls are reset.
        notifyUIChange(2, -2);
        mBRAudioHandler.startPageTurnTips();
        if (previewFragment != null) {
            runOnUiThread(() -> previewFragment.notifyResetPlayCtrl());
        }
    }


    /**
     * Uses UI state 3 like onPageAudioStart, while pauseAllAudio uses 2 like the end of page
     * audio, so the preview shows the same state for both routes.
     */
    public void resumeAllAudio() {
        if (mVTBRSDKManager != null) {
            mVTBRSDKManager.resumeAllAudio();
            notifyUIChange(3, -2);
        }
    }

    public void pauseAllAudio() {
        if (mVTBRSDKManager != null) {
            mVTBRSDKManager.pauseAllAudio();
            notifyUIChange(2, -2);
        }
    }

    protected boolean isInitSuccess() {
        return mInitFlag;
    }

    /**
     * Opens the camera and starts recognition only when both the surface exists and the SDK is
     * initialized; otherwise it does nothing.
     */
    public void OpenCarmera() {
        if (mSurfaceCreateFlag && mInitFlag) {
            mVTBRSDKManager.openCamera(this.mCameraCtrl);
            mVTBRSDKManager.startRecognize();
        }
    }

    private VTCameraPreview.SurfaceStateCallback mSurfaceStateCallback = new VTCameraPreview.SurfaceStateCallback() {
        @Override
        public void onSurfaceChanged() {
        }

        // The surface can appear before or after SDK init; if init already finished, the camera
        // opens here, otherwise onInitSuccess opens it later.
        @Override
        public void onSurfaceCreated() {
            mSurfaceCreateFlag = true;
            if (mInitFlag) {
                mVTBRSDKManager.openCamera(mCameraCtrl);
            }
        }

        @Override
        public void onSurfaceDestroyed() {
            // Clears the flag before closing the camera, so a later OpenCarmera call waits for a
            // new surface.
            mSurfaceCreateFlag = false;
            mVTBRSDKManager.closeCamera();
        }
    };
}
