/*
 * Scans QR codes with the camera through a ZXing scan view, sends each decoded string to the SDK's
 * license request, and stores the returned license in shared preferences when it succeeds.
 * onActivityCreated wires up the view, alert dialog, handler and SDK, then onStart opens the
 * camera and starts recognition after 500 ms, and onStop and onDestroy tear these down. Failed
 * requests go through handleAuthFail, which picks a sound and dialog text by error code and then
 * either waits for a button or schedules a rescan on mHandler. Every sound goes through playMusic,
 * which releases the single static MediaPlayer before creating the next, so a new clip stops the
 * previous one.
 */
package com.norritra.greenlightpi.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.common.AppManager;
import com.norritra.greenlightpi.utils.SharedPreferencesUtils;
import com.norritra.greenlightpi.view.custom.CustomPopupWindow;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dravaren.basesdk.VTBaseSDKManagerExt;
import com.dravaren.basesdk.api.QRCodeAuthCallback;
import com.dravaren.vtbrsdk.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements QRCodeView.Delegate, so the scan view calls back into onScanQRCodeSuccess,
 * onScanQRCodeOpenCameraError and onCameraAmbientBrightnessChanged.
 */
public class QRCodeScanFragmnet extends BaseFragment implements QRCodeView.Delegate {

    static final String TAG = "QRCodeScanFragmnet";
    /**
     * Static, so one player is shared by every instance of this fragment; playMusic replaces it
     * and releaseMediaPlayer sets it back to null.
     */
    private static MediaPlayer mediaPlayer;
    private LinearLayout btnll;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private TextView title;
    private TextView warnTv;
    private AlertDialog dialog = null;
    /**
     * Set to true by onPause only when a clip was actually playing at that moment, so onResume
     * knows to call start again.
     */
    private boolean isPlaying = false;
    /**
     * Created in onActivityCreated and set to null in onDestroy; the posted callbacks that check
     * it for null skip their work after the fragment is destroyed.
     */
    private Handler mHandler = null;
    /**
     * Holds the last scheduled rescan so onDestroy can remove it from mHandler.
     */
    private Runnable mRunnable = null;
    /**
     * Throttle for the network-failure sound: cleared when that sound plays and set back to true
     * 6000 ms later.
     */
    private boolean canActionNetFail = true;
    private CustomPopupWindow mPop;
    private ImageView guildImg = null;
    public final static int SCAN_GUILD = 15000;
    private Runnable popRunnable = null;
    private boolean isShow = false;
    private static boolean isXuanzhuan;
    MainActivity mainActivity;
    @Override
    protected void initCreat() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a MainActivity and throws ClassCastException otherwise.
        mainActivity= (MainActivity) getActivity();
        mainActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The popup is 170 dp on each side; see dip2px for the conversion.
        if (mPop == null)
            mPop = new CustomPopupWindow(mainActivity, R.layout.guild,
                    dip2px(mainActivity, 170), dip2px(mainActivity,170));

        hideBottomUIMenu();
        AppManager.getAppManager().addActivity(mainActivity);
        mHandler = new Handler();
        // Must run before any call to alertShow, since it creates the dialog and the text views
        // that handleAuthFail writes to.
        initAlert();
        mZXingView = rootView.findViewById(R.id.zxingview);

        mZXingView.setDelegate(this);
        // With false, decoding uses the whole preview frame rather than only the area inside the
        // scan box.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);

        // Initialized here, which is before onStart begins recognition, so the SDK is ready when
        // the first scan result calls getLicense.
        VTBaseSDKManagerExt.getInstance().initialize(mainActivity);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_scan;
    }

    ZXingView mZXingView;
    /**
     * Encodes content as a QR matrix at the final size with UTF-8 text, then copies it into a flat
     * pixel array at index y * width + x. Set modules become black, except those inside three
     * fixed squares. For width 600, a set pixel at (120,120) becomes 0xffff0000, one at (120,470)
     * becomes 0xff0084e8, and one at (300,300) becomes black, while unset pixels are white.
     * Returns null when encoding throws WriterException.
     */
    private Bitmap generateBitmap(String content, int width, int height) {
        // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hst = new HashMap<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // The bounds are absolute pixel positions, not scaled to width, so a
                        // bitmap narrower than 100 pixels never enters these branches.
                        if ((x >= 100 && x <= 150 && y >= 100 && y <= 150) || (x >= 450 && x <= 500 && y >= 100 && y <= 150)) {
                            pixels[y * width + x] = 0xffff0000;
                        } else if (x >= 100 && x <= 150 && y >= 450 && y <= 500) {
                            pixels[y * width + x] = 0xff0084e8;
                        } else {
                            pixels[y * width + x] = 0xff000000;
                        }
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // RGB_565 has no alpha channel, which loses nothing here because every colour written
            // is fully opaque.
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Slides guildImg vertically by toYDelta over animationSpeed milliseconds; setFillAfter keeps
     * it at the end position.
     */
    private void translateAnimation(long animationSpeed, float toYDelta) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, toYDelta);
        translateAnimation.setDuration(animationSpeed);
        translateAnimation.setFillAfter(true);
        guildImg.setAnimation(translateAnimation);
        translateAnimation.startNow();
    }

    /**
     * Adds 0.5 so that a later cast to int rounds to the nearest pixel; for example, 170 dp at
     * density 1.5 gives 255.5, which truncates to 255.
     */
    public static float dip2px(Context mContext,float dpValue) {
        return dpValue * mContext.getResources().getDisplayMetrics().density + 0.5f;
    }


    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v =  mainActivity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = mainActivity.getWindow().getDecorView();
            // With IMMERSIVE_STICKY, a swipe shows the hidden bars only briefly, and they hide
            // again on their own.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e(TAG, "QRCodeScanActivity onStart");
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.showScanRect(); // 显示扫描框
        mZXingView.startSpotDelay(500); // 延迟0.5秒后开始识别
    }

    @Override
    public void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        popRunnable = null;
        LogUtil.e(TAG, "QRCodeScanActivity onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件

        // The pending rescan is removed before the handler is dropped, so it cannot run against
        // the destroyed scan view.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }

        // The catch also covers the case where dialog is already null.
        try {
            alertDismiss();
            dialog.cancel();
            dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e(TAG, "QRCodeScanActivity onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "QRCodeScanActivity onPause");

        // Dismissed on pause so the dialog is not left showing over a paused fragment.
        alertDismiss();

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                isPlaying = true;
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The startup prompt plays each time the fragment resumes.
        playMusic("sys_startup_qrcode_scan.mp3", false);
        LogUtil.e(TAG, "QRCodeScanActivity onResume");
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer.start();
        }
    }

    private void initAlert() {
        // Created once and reused by every failure. Because it is not cancelable, Back and outside
        // taps do not close it; only its buttons, a scheduled rescan or the lifecycle methods
        // dismiss it.
        dialog = new AlertDialog.Builder(mainActivity).create();
        dialog.setCancelable(false);
        View view = View.inflate(mainActivity.getApplicationContext(), R.layout.custom_dialog1, null);
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        title = (TextView) view.findViewById(R.id.licensedescrib);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        warnTv = (TextView) view.findViewById(R.id.warn);
        btnll = (LinearLayout) view.findViewById(R.id.btnll);

        Button exitBtn = (Button) view.findViewById(R.id.exit);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().AppExit(mainActivity);
            }
        });

        Button rescanBtn = (Button) view.findViewById(R.id.rescan);
        rescanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDismiss();
                // Closes the dialog and resumes recognition so the next code can be scanned.
                mZXingView.startSpot();
            }
        });
    }

    private void alertShow() {
        if (dialog != null && !dialog.isShowing()) {
            try {
                // Unwraps the dialog's context to reach its Activity. Showing a dialog for a
                // finishing or destroyed Activity throws, so those cases return without showing.
                Context contexta = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (!(contexta instanceof Activity)) {
                    return;
                }
                if (((Activity) contexta).isFinishing() || ((Activity) contexta).isDestroyed()) {
                    return;
                }
                dialog.show();
                // 对dialog做自适应
                int heigh = AppManager.getAppManager().getScreenWidth(mainActivity.getApplicationContext());
                int width = AppManager.getAppManager().getScreenHeight(mainActivity.getApplicationContext());
                int min = heigh <= width ? heigh : width;
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Width is 80% of the shorter screen side, with integer division done first: 1080
                // gives 108 * 8 = 864, and 1085 also gives 864.
                lp.width = (min / 10) * 8;
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void alertDismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 当扫描成功之后，会调用到这里来回调扫描结果
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Plays the scan tone unless a clip is already playing, waits 500 ms, then requests a
        // license for the decoded text.
        Log.i(TAG, "result:" + result);

        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();

        /**
         * 播放扫描提示音
         */
        if (!isPlaying())
            playMusic("sys_startup_qrcode_scan_ef.mp3", false);
        try {
            // Blocks the calling thread for 500 ms before the license request is made.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        testAuth(result);

    }

    private void testAuth(String qrCodeContent) {
        // On success, the license is saved under the key "license" and recognition stops.
        // stopCamera is posted through runOnUiThread, while stopSpot runs on the callback's own
        // thread.
        VTBaseSDKManagerExt.getInstance().getLicense(qrCodeContent, new QRCodeAuthCallback() {
            @Override
            public void onQRCodeAuthSuccess(String result) {
                Log.e(TAG, "onQRCodeAuthSuccess=====================license received");
                playMusic("sys_startup_qrcode_succeed.mp3", false);

                mZXingView.stopSpot();
                SharedPreferencesUtils.getInstance(mainActivity).putString("license", result);
                BaseApplication.runOnUiThread(() -> mZXingView.stopCamera()); // 关闭摄像头预览
            }

            @Override
            public void onQRCodeAuthFail(int code, String errMsg) {
                LogUtil.e(TAG, "code=" + code + ", errMsg=" + errMsg);
                handleAuthFail(code, errMsg);
            }
        });
    }

    /**
     * Chooses the response by SDK error code. 70001 shows the license_invalid text with no buttons
     * and rescans automatically after 4000 ms. 70002 shows license_limit with buttons and the
     * warning and waits for a button. 70003 shows license_failed with buttons but no warning. Any
     * other code shows no dialog, may play the network sound, and rescans after 500 ms.
     */
    final void handleAuthFail(int code, String errMsg) {
        switch (code) {
            case 70001:
                playMusic("sys_startup_qrcode_invalid.mp3", false);
                BaseApplication.runOnUiThread(() -> {
                    // Skips the UI work if onDestroy has already run.
                    if (mHandler == null) return;
                    title.setText(getResources().getString(R.string.license_invalid));
                    btnll.setVisibility(View.GONE);
                    warnTv.setVisibility(View.GONE);
                    alertShow();

                    // Kept in mRunnable so onDestroy can cancel it; each assignment replaces the
                    // earlier reference, so only the latest pending rescan is removed there.
                    mRunnable = () -> {
                        alertDismiss();
                        try {
                            Log.e(TAG, "invalid startSpot");
                            mZXingView.startSpot();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    };
                    mHandler.postDelayed(mRunnable, 4000);
                });
                break;
            case 70002:
                playMusic("sys_startup_qrcode_limit.mp3", false);
                BaseApplication.runOnUiThread(() -> {
                    title.setText(getResources().getString(R.string.license_limit));
                    btnll.setVisibility(View.VISIBLE);
                    warnTv.setVisibility(View.VISIBLE);
                    alertShow();
                });
                break;
            case 70003:
                playMusic("sys_startup_qrcode_false.mp3", false);
                BaseApplication.runOnUiThread(() -> {
                    // Turns a literal backslash-n in the resource text into a real line break.
                    title.setText(getResources().getString(R.string.license_failed).replace("\\n", "\n"));
                    btnll.setVisibility(View.VISIBLE);
                    warnTv.setVisibility(View.GONE);
                    alertShow();
                });
                break;
            default:
                // Failures at 0 s, 2 s and 7 s play the sound at 0 s and 7 s, because the flag
                // resets at 6 s.
                if (canActionNetFail && mHandler != null) {
                    playMusic("sys_network_notdata.mp3", false);
                    canActionNetFail = false;
                    mHandler.postDelayed(() -> {
                        canActionNetFail = true;
                    }, 6000);
                }
                // alertDismiss in this rescan also closes a dialog left open by an earlier failure
                // code.
                BaseApplication.runOnUiThread(() -> {
                    mRunnable = () -> {
                        alertDismiss();
                        mZXingView.startSpot();
                    };
                    if (mHandler != null) {
                        mHandler.postDelayed(mRunnable, 500);
                    }
                });
                break;
        }
    }

    /**
     * Opens the asset's file descriptor and passes its offset and length, because an asset
     * occupies only part of the file behind that descriptor. prepare runs synchronously before
     * start. If the asset is missing, the IOException is only printed, and the new, unprepared
     * player stays in the field.
     */
    final void playMusic(String fileName, boolean isBackMusic) {
        AssetManager am = mainActivity.getAssets();// 获得该应用的AssetManager
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = am.openFd(fileName);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no player or when isPlaying throws IllegalStateException.
     */
    private boolean isPlaying() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Stops a clip that is still playing before releasing the player, then clears the static field
     * so isPlaying and onPause treat the player as absent.
     */
    private void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            LogUtil.w(TAG, "<releaseMediaPlayer> exception:" + e);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    // 根据环境亮度的变化更新提示文字
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Appends the dark-scene hint once while it is dark. When it is bright again, the text is
        // cut at the hint's start, which removes the hint and anything after it.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the change before passing it to the superclass.
        LogUtil.e(TAG, "orientation");
        super.onConfigurationChanged(newConfig);
    }
}
