/*
 * Runs a full-screen camera QR scanner, sends each decoded text to the SDK's license call, and
 * answers the outcome with asset sounds, a custom dialog and timed rescans. onCreate builds the
 * guide popup, the dialog and the scanner view. onStart opens the camera, and onScanQRCodeSuccess
 * hands each result to testAuth. A granted license is saved, returned through setResult, and the
 * activity finishes; any failure goes to handleAuthFail, which picks the dialog text, the buttons
 * and whether scanning restarts by itself. All sounds go through the static mediaPlayer, which
 * holds one clip at a time. onDestroy sets mHandler to null, and delayed work checks that before
 * it runs.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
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
import android.support.v4.widget.TextViewCompat;
import android.util.Log;
import android.view.Gravity;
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
import com.dravaren.vtbrsdk.utils.FileUtils;
import com.dravaren.vtbrsdk.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeScanActivity extends Activity implements QRCodeView.Delegate {
    final static String TAG = QRCodeScanActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    ZXingView mZXingView;
    private AlertDialog dialog = null;
    private static MediaPlayer mediaPlayer = null;
    private boolean isPlaying = false;
    private TextView title;
    private TextView warnTv;
    private static boolean isXuanzhuan = false;
    private CustomPopupWindow mPop;
    private LinearLayout btnll;
    /**
     * Nulled in onDestroy, so a null value tells later callbacks that the activity is gone and
     * nothing more should be posted.
     */
    private Handler mHandler = null;
    /**
     * The pending dismiss-and-rescan task from handleAuthFail; kept so onDestroy can remove it
     * from mHandler.
     */
    private Runnable mRunnable = null;
    /**
     * Throttle flag: after the default failure sound plays it stays false for 6000 ms, so repeated
     * failures in that window stay silent.
     */
    private boolean canActionNetFail = true;
    private ImageView guildImg = null;
    private Runnable popRunnable = null;
    public static final int SCAN_GUILD = 15000;
    /**
     * True while the guide popup is on screen; popshow sets it and its timed runnable clears it.
     */
    private boolean isShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scan);
        // The popup is 170 dp square; dip2px turns that into pixels for this screen's density.
        if (mPop == null)
            mPop = new CustomPopupWindow(this, R.layout.guild, dip2px(this, 170), dip2px(this, 170));

        hideBottomUIMenu();
        AppManager.getAppManager().addActivity(this);
        mHandler = new Handler();

        initAlert();
        mZXingView = findViewById(R.id.zxingview);
        mZXingView.setDelegate(QRCodeScanActivity.this);
        // False lets the scanner decode codes anywhere in the preview, not only inside the drawn
        // scan box.
        mZXingView.getScanBoxView().setOnlyDecodeScanBoxArea(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The SDK is initialized here, before any scan can reach testAuth and its getLicense call.
        VTBaseSDKManagerExt.getInstance().initialize(this);
    }

    /**
     * Encodes content as a QR matrix and paints it row by row into an ARGB array, where index i *
     * width + j is row i, column j. Set modules are black, except the squares x and y 100..150 and
     * x 450..500, y 100..150, which are opaque red, and x 100..150, y 450..500, which uses
     * 0xff0084e8. Unset modules are white. With the 600 x 600 size used by the scan handler, these
     * squares fall near three corners. Returns null if encoding throws WriterException.
     */
    private Bitmap generateBitmap(String content, int widthPix, int heightPix) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hint = new HashMap<>();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hint);
            int width = widthPix;
            int height = heightPix;
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (matrix.get(j, i)) {
                        if ((j >= 100 && j <= 150 && i >= 100 && i <= 150) || (j >= 450 && j <= 500 && i >= 100 && i <= 150)) {
                            pixels[i * width + j] = 0xffff0000;
                        } else if (j >= 100 && j <= 150 && i >= 450 && i <= 500) {
                            pixels[i * width + j] = 0xff0084e8;
                        } else {
                            pixels[i * width + j] = 0xff000000;
                        }
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            // RGB_565 drops the alpha channel; every colour written above is fully opaque, so
            // nothing is lost.
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        popshow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPop != null && isShow)
            mPop.dismissPop();
    }

    private void popshow() {

        // Posting to the view delays the popup until the view is laid out and attached, which
        // showAtLocation needs.
        findViewById(R.id.QRScanVIew).post(() -> mPop.showAtLocation((View) findViewById(R.id.QRScanVIew), Gravity.RIGHT | Gravity.BOTTOM,
                0, 0));

        isShow = true;
        popRunnable = new Runnable() {
            @Override
            public void run() {
                mPop.dismissPop();
                isShow = false;
            }
        };
        // Schedules the dismissal SCAN_GUILD (15000) ms later; the runnable also clears isShow so
        // handleAuthFail can show the popup again.
        mHandler.postDelayed(popRunnable, SCAN_GUILD);
    }


    private void translateAnimation(long duration, float offset) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, offset);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        guildImg.setAnimation(animation);
        animation.startNow();
    }

    /**
     * Multiplies by the display density and adds 0.5 so that truncating the result to an integer
     * rounds it; at density 2.0, 170 dp gives 170 * 2.0 + 0.5 = 340.5. The value returned is still
     * a float.
     */
    public static float dip2px(Context mContext, float dipValue) {
        float density = mContext.getResources().getDisplayMetrics().density;
        float px = dipValue * density + 0.5f;
        return px;
    }

    /**
     * Hides the navigation and status bars. API levels between Honeycomb and KitKat get the older
     * call; KitKat and above get immersive-sticky flags, so swiped-in bars hide again by
     * themselves.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e(TAG, "QRCodeScanActivity onStart");
        mZXingView.startCamera();
        mZXingView.showScanRect();

        // Decoding begins 500 ms after the camera starts rather than at once.
        mZXingView.startSpotDelay(500);
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        // Only the field is cleared; a dismissal already posted to mHandler still runs.
        popRunnable = null;
        LogUtil.e(TAG, "QRCodeScanActivity onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        if (mHandler != null) {
            // Removes a pending rescan so it cannot touch the scanner after its onDestroy above.
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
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
    protected void onPause() {
        super.onPause();
        LogUtil.e(TAG, "QRCodeScanActivity onPause");
        alertDismiss();

        // Records that a clip was cut off, so onResume can call start on the player again.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                isPlaying = true;
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "QRCodeScanActivity onResume");

        // playMusic releases whatever player exists and starts this prompt on a new one, so the
        // player that onResume then checks is this new one.
        playMusic("sys_startup_qrcode_scan.mp3", false);
        LogUtil.e(TAG, "QRCodeScanActivity onResume");
        if (mediaPlayer != null) {
            if (isPlaying) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Builds the one shared dialog. The failure branches only swap its title text and show or hide
     * the warning and the button row before calling alertShow. Exit returns RESULT_OK with no
     * license extra; Rescan closes the dialog and restarts decoding.
     */
    private void initAlert() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        View v = View.inflate(getApplicationContext(), R.layout.custom_dialog1, null);
        dialog.setView(v);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        title = (TextView) v.findViewById(R.id.licensedescrib);
        // Uniform auto-size shrinks the title text to fit, since the failure messages differ in
        // length.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        warnTv = (TextView) v.findViewById(R.id.warn);
        btnll = (LinearLayout) v.findViewById(R.id.btnll);
        Button exitbtn = (Button) v.findViewById(R.id.exit);
        Button rescan = (Button) v.findViewById(R.id.rescan);
        exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });


        rescan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDismiss();
                mZXingView.startSpot();


            }
        });

    }

    /**
     * Shows the dialog only when it is hidden and its base context is an activity that is neither
     * finishing nor destroyed. Any exception is caught and printed.
     */
    private void alertShow() {
        if (dialog != null && !dialog.isShowing()) {
            try {
                Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity && !((Activity) baseContext).isFinishing()
                        && !((Activity) baseContext).isDestroyed()) {
                    dialog.show();
                    /**设置对话框大小*/
                    AppManager.getAppManager();
                    int screenwidth = AppManager.getScreenWidth(getApplicationContext()); //屏幕宽度
                    AppManager.getAppManager();
                    int screenheight = AppManager.getScreenHeight(getApplicationContext()); // 屏幕高度
                    WindowManager.LayoutParams attributes;
                    Window window;
                    // The width is based on the shorter screen side, so the dialog also fits in
                    // landscape.
                    if (screenwidth > screenheight) {
                        screenwidth = screenheight;
                        window = dialog.getWindow();
                        attributes = window.getAttributes();
                    } else {
                        window = dialog.getWindow();
                        attributes = window.getAttributes();
                    }
                    // Integer division runs before the multiply: a 1080-pixel side gives 1080 / 10
                    // * 8 = 864, and 1085 also gives 108 * 8 = 864.
                    attributes.width = screenwidth / 10 * 8;
                    window.setAttributes(attributes);
                }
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

    @Override
    public void onScanQRCodeSuccess(final String result) {
        // 有摄像头可以扫描二维码
        Log.i(TAG, "onScanQRCodeSuccess result:" + result);
        // Renders the decoded text to a 600 x 600 bitmap and saves it as "qrcode" in the app files
        // directory, on a worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bm = generateBitmap(result, 600, 600);
                String path = getFilesDir().getAbsolutePath();
                FileUtils.saveBitmapAsFile(bm, path, "qrcode");

            }
        }).start();
        // The success sound plays only if no other clip is playing now.
        if (!isPlaying()) {
            playMusic("sys_startup_qrcode_scan_ef.mp3", false);
        }
        try {
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hands the decoded text to the license call. The result arrives through the callback, not
        // as a return value.
        testAuth(result);

    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        setResult(RESULT_OK, mIntent);
        finish();
        super.onBackPressed();
    }

    /**
     * Asks the SDK for a license bound to the scanned text. On success it plays a sound, stops
     * decoding, saves the license under "license" in shared preferences, then on the UI thread
     * stops the camera, returns the license as the "license" extra with RESULT_OK, and finishes.
     */
    private void testAuth(String qrCode) {
        VTBaseSDKManagerExt.getInstance().getLicense(qrCode, new QRCodeAuthCallback() {
            @Override
            public void onQRCodeAuthSuccess(String license) {
                Log.e(TAG, "onQRCodeAuthSuccess=" + license);
                //绿色端， 二维码授权结果保存在SharePreference中。
                playMusic("sys_startup_qrcode_succeed.mp3", false);
                mZXingView.stopSpot();
                SharedPreferencesUtils.getInstance(QRCodeScanActivity.this).putString("license", license);
                // The camera stop, setResult and finish are moved onto the UI thread.
                QRCodeScanActivity.this.runOnUiThread(() -> {
                    QRCodeScanActivity.this.mZXingView.stopCamera();
                    Intent mIntent = new Intent();
                    mIntent.putExtra("license", license);
                    setResult(RESULT_OK, mIntent);
                    QRCodeScanActivity.this.finish();
                });
            }

            @Override
            public void onQRCodeAuthFail(int errCode, String errMsg) {
                Log.e(TAG, "onQRCodeAuthFail code=" + errCode + ", errMsg=" + errMsg);
                handleAuthFail(errCode, errMsg);
            }
        });
    }

    /**
     * Chooses the response by error code. 70001 shows the license_invalid text with no buttons,
     * shows the guide popup again if hidden, and rescans by itself after 4000 ms. 70002 and 70003
     * show their text with the button row and leave the choice to the user. Any other code shows
     * no dialog: it plays the network sound at most once per 6000 ms and restarts decoding after
     * 500 ms.
     */
    final void handleAuthFail(int errCode, String errMsg) {
        switch(errCode) {
            case 70001: {

                playMusic("sys_startup_qrcode_invalid.mp3", false);

                runOnUiThread(() -> {
                    // The UI runnable may run after onDestroy; a null handler means the activity
                    // is gone, so nothing is shown or scheduled.
                    if (mHandler == null)
                        return;
                    title.setText(getResources().getString(R.string.license_invalid));
                    btnll.setVisibility(View.GONE);
                    warnTv.setVisibility(View.GONE);
                    alertShow();
                    if (!isShow)
                        popshow();
                    mRunnable = () -> {
                        alertDismiss();
                        try {
                            Log.e(TAG, "invalid startSpot");
                            mZXingView.startSpot();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    };
                    // Storing the task in mRunnable first lets onDestroy remove it if the activity
                    // closes within the 4000 ms.
                    mHandler.postDelayed(mRunnable, 4000);
                });
            }
            break;
            case 70002: {
                playMusic("sys_startup_qrcode_limit.mp3", false);

                runOnUiThread(() -> {
                    title.setText(getResources().getString(R.string.license_limit));
                    btnll.setVisibility(View.VISIBLE);
                    warnTv.setVisibility(View.VISIBLE);
                    alertShow();
                });
            }
            break;
            case 70003:
                playMusic("sys_startup_qrcode_false.mp3", false);
                runOnUiThread(() -> {
                    String s = getResources().getString(R.string.license_failed);
                    // The string resource holds the two characters backslash and n; they are
                    // turned into a real line break before display.
                    s = s.replace("\\n", "\n");
                    title.setText(s);
                    btnll.setVisibility(View.VISIBLE);
                    warnTv.setVisibility(View.GONE);
                    alertShow();
                });

                break;

            default:
                if (mHandler == null)
                    break;
                if (canActionNetFail) {
                    playMusic("sys_network_notdata.mp3", false);
                    canActionNetFail = false;
                    // Sets the flag back to true after 6000 ms. It is posted on mHandler, so
                    // removing mRunnable in onDestroy does not cancel it.
                    mHandler.postDelayed(() -> canActionNetFail = true, 6000);
                }
                runOnUiThread(()-> {
                    if (mHandler == null)
                        return;
                    mRunnable = () -> {
                        alertDismiss();
						mZXingView.startSpot();
					};
                    mHandler.postDelayed(mRunnable, 500);
				});
                break;
        }
    }

    /**
     * Only one clip plays at a time: the old player is stopped and released before a new one is
     * built. The clip is read from the assets folder by file descriptor, offset and length. If the
     * asset cannot be opened or prepared, the IOException is printed and the new player is left
     * unstarted. The isMp3 flag is not read.
     */
    final void playMusic(String file, boolean isMp3) {
        AssetManager am = getAssets();
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();

        try {
            AssetFileDescriptor afd;
            afd = am.openFd(file);
            // Reset puts the player back in its idle state before the data source is set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling isPlaying on a player in a bad state throws IllegalStateException; that case counts
     * as not playing.
     */
    private boolean isPlaying() {
        boolean b = false;
        if (mediaPlayer != null) {
            try {
                b = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                b = false;
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * Stop is called only while playing, then the player is released and the static field cleared.
     * An IllegalStateException from either call is logged, and in that case the field keeps the
     * old player.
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
        } catch (IllegalStateException ex) {
            LogUtil.w(TAG, "<releaseMediaPlayer> exception:" + ex);
        }
    }

    /**
     * Adds the low-light hint to the scan box tip, or takes it off. The contains check stops the
     * hint being added twice. Removal cuts the tip at the first place the hint starts, so any text
     * after it is dropped as well.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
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
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.e(TAG, "orientation");
        super.onConfigurationChanged(newConfig);
    }
}
