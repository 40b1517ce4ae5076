/*
 * Records a short video in press-and-hold sections on a GL camera preview, then joins the sections
 * and opens the edit screen with the joined file. initCreat creates the recorder, registers the
 * state listener and prepares it through initShortVideoRecordSettings, then attaches a touch
 * listener to the record button. Each finger lift closes a section, pushes running totals onto two
 * duration stacks, marks a break point on the section progress bar and starts concatSections. The
 * flash, camera-switch and edit buttons go through onClick, and the lifecycle callbacks pass
 * resume, pause and destroy on to the recorder.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivityWithTransparentTitleBar;
import com.norritra.greenlightpi.utils.BamToast;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.demo.utils.Config;
import com.qiniu.pili.droid.shortvideo.demo.utils.RecordSettings;
import com.qiniu.pili.droid.shortvideo.demo.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.demo.view.CustomProgressDialog;
import com.qiniu.pili.droid.shortvideo.demo.view.SectionProgressBar;

import java.util.Stack;

public class PLShortVideoRecordActivity extends BaseActivityWithTransparentTitleBar {
    private static final String TAG = PLShortVideoRecordActivity.class.getSimpleName();

    /**
     * The flash flag starts false, so the first click asks the recorder to turn the flash on. The
     * edit button joins whatever sections exist so far, the same way a finger lift on the record
     * button does.
     */
    @OnClick({R.id.btn_switch_flash, R.id.btn_switch_camera, R.id.btn_edit_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_flash:
                mFlashEnabled = !mFlashEnabled;
                mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
                break;
            case R.id.btn_switch_camera:
                mShortVideoRecorder.switchCamera();
                break;
            case R.id.btn_edit_video:
                concatSections();
                break;
            default:
                break;
        }
    }

    /**
     * Launches the screen with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PLShortVideoRecordActivity.class));
    }

    @BindView(R.id.btn_record)
    View btn_record;

    @BindView(R.id.btn_switch_flash)
    View btn_switch_flash;

    @BindView(R.id.record_progressbar)
    SectionProgressBar record_progressbar;

    @BindView(R.id.surface_view)
    GLSurfaceView surface_view;

    /**
     * The settings objects stay in fields because mRecordSetting is read again later, for the
     * maximum duration in initCreat and for the speed-variable flag in the touch listener.
     */
    private PLCameraSetting mCameraSetting;
    private PLMicrophoneSetting mMicrophoneSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLAudioEncodeSetting mAudioEncodeSetting;
    private PLRecordSetting mRecordSetting;
    //假设默认美颜水平为1为例
    private PLFaceBeautySetting mFaceBeautySetting;

    /**
     * A new dialog is created on every concatSections call, so the save callbacks dismiss the most
     * recently shown one.
     */
    private CustomProgressDialog mProcessingDialog;

    private boolean mFlashEnabled;
    /**
     * Index 2 of the speed array is used both by the recorder and for turning wall-clock section
     * time into video time, which divides by this value.
     */
    private double mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * The top of each stack is the running total up to the last finished section: the record stack
     * holds wall-clock milliseconds and the video stack holds speed-adjusted milliseconds. An
     * empty stack counts as zero.
     */
    private Stack<Long> mDurationRecordStack = new Stack<Long>();
    private Stack<Double> mDurationVideoStack = new Stack<Double>();

    @Override
    public void initCreat() {
        // Flash stays hidden until onReady reports whether the camera supports it.
        btn_switch_flash.setVisibility(View.GONE);
        mShortVideoRecorder = new PLShortVideoRecorder();
        // The listener is set before initShortVideoRecordSettings calls prepare, so callbacks that
        // follow preparation, such as onReady, have a receiver.
        mShortVideoRecorder.setRecordStateListener(mRecordStateListener);
        initShortVideoRecordSettings();
        // This must run after initShortVideoRecordSettings, because mRecordSetting is created
        // there. The bar gets the same speed as the recorder and the 10000 ms maximum.
        record_progressbar.setProceedingSpeed(mRecordSpeed);
        record_progressbar.setTotalTime(this, mRecordSetting.getMaxRecordDuration());

        btn_record.setOnTouchListener(new View.OnTouchListener() {
            // These fields belong to this single listener and carry state from a finger press to
            // the matching lift.
            private boolean mSectionBegan; //当前视频段是否已开始录制
            private long mSectionBeginTSMs; //当前视频段开始录制的系统时间

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //这里只展示了节点 API,并没有做录制时长判断、防抖等逻辑
                        if (!mSectionBegan && mShortVideoRecorder.beginSection()) {
                            mSectionBegan = true;
                            mSectionBeginTSMs = System.currentTimeMillis();
                            record_progressbar.setCurrentState(SectionProgressBar.State.START);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mSectionBegan) {
                            // Worked example: if the speed were 2.0, the previous totals 2000 ms
                            // recorded and 1000 ms video, and the button held for 3000 ms, the new
                            // tops become 5000 and 3000 / 2.0 + 1000 = 2500.
                            long realDuration = System.currentTimeMillis() - mSectionBeginTSMs; //本次视频段加速前时长
                            long recordDuration = (mDurationRecordStack.isEmpty() ? 0 : mDurationRecordStack.peek()) + realDuration;
                            double videoDuration = realDuration / mRecordSpeed + (mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek());  //本次视频段加速后的时长
                            mDurationRecordStack.push(recordDuration);
                            mDurationVideoStack.push(videoDuration);
                            // Speed-variable recording is switched on in the settings, so the
                            // break point uses the video time. The cast drops any fractional
                            // millisecond.
                            if (mRecordSetting.IsRecordSpeedVariable()) {
                                record_progressbar.addBreakPointTime((long) videoDuration);
                            } else {
                                record_progressbar.addBreakPointTime(recordDuration);
                            }
                            record_progressbar.setCurrentState(SectionProgressBar.State.PAUSE);
                            // The section is ended after the progress bar is set to paused.
                            // Joining starts right away, so every release leads to the edit screen
                            // once saving succeeds.
                            mShortVideoRecorder.endSection();
                            mSectionBegan = false;
                            concatSections();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }
        });
    }

    //根据需要初始化录制相关参数
    private void initShortVideoRecordSettings() {
        mCameraSetting = new PLCameraSetting();
        // The facing is chosen before the setting is passed to prepare, using the order in
        // chooseCameraFacingId.
        mCameraSetting.setCameraId(chooseCameraFacingId());  //设置启动镜头的 Facing id
        mCameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[1]);    //设置预览窗口的宽高比
        mCameraSetting.setCameraPreviewSizeLevel(RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[3]);   //设置预览窗口的尺寸级别
        mMicrophoneSetting = new PLMicrophoneSetting();
        // The same array entry decides both the microphone channel mask (1 means mono, anything
        // else stereo) and the encoder channel count at the audio encoder setup, so capture and
        // encoding agree.
        mMicrophoneSetting.setChannelConfig(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[1] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
        mVideoEncodeSetting = new PLVideoEncodeSetting(this);
        mVideoEncodeSetting.setEncodingSizeLevel(RecordSettings.ENCODING_SIZE_LEVEL_ARRAY[14]); //设置编码的分辨率大小
        mVideoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[2]);  //设置编码码率
        mVideoEncodeSetting.setHWCodecEnabled(true);
        mVideoEncodeSetting.setConstFrameRateEnabled(true);
        mAudioEncodeSetting = new PLAudioEncodeSetting();
        mAudioEncodeSetting.setHWCodecEnabled(true);
        mAudioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[1]);
        mRecordSetting = new PLRecordSetting();
        // The 10000 ms limit is also the total length shown on the progress bar.
        mRecordSetting.setMaxRecordDuration(10000); //设置视频的最大时长
        mRecordSetting.setRecordSpeedVariable(true);    //设置是否支持变速录制
        mRecordSetting.setVideoCacheDir(Config.VIDEO_STORAGE_DIR);   //设置视频的缓存文件夹
        mRecordSetting.setVideoFilepath(Config.RECORD_FILE_PATH); //设置录制文件路径
        mFaceBeautySetting = new PLFaceBeautySetting(1.0f, 1.0f, 1.0f); //美颜参数


        // prepare needs every settings object above to exist already, and it binds the camera
        // preview to surface_view.
        mShortVideoRecorder.prepare(surface_view, mCameraSetting, mMicrophoneSetting, mVideoEncodeSetting, mAudioEncodeSetting, null, mRecordSetting);
        // The speed is applied after prepare and matches the value given to the progress bar and
        // used in the duration arithmetic.
        mShortVideoRecorder.setRecordSpeed(mRecordSpeed); //设置录制速度
    }

    //依次尝试外接->前置->后置镜头的 Facing id
    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        // Checks an external camera, then the front camera; the back camera is returned as the
        // fallback without a check.
        if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        }
    }

    private void concatSections() {
        // Cancelling the dialog asks the recorder to abort the join in progress.
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.show();
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mShortVideoRecorder.cancelConcat();

            }
        });
        mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String filePath) {
                Log.i(TAG, "concat sections success filePath: " + filePath);
                // Success is handed to the UI thread before the dialog is dismissed and the edit
                // screen is opened with the joined file's path.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProcessingDialog.dismiss();
                        PLShortVideoEditActivity.startActivity(ct, filePath);
                    }
                });
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                mProcessingDialog.dismiss();
                // The toast shows the failed-join message with the recorder's numeric error code.
                BamToast.show("拼接视频段失败: " + errorCode);
            }

            @Override
            public void onSaveVideoCanceled() {
                mProcessingDialog.dismiss();
            }

            @Override
            public void onProgressUpdate(final float percentage) {
                // The fraction is scaled to a whole percent, so 0.37 becomes 37; the update is
                // posted to the UI thread because it touches the dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProcessingDialog.setProgress((int) (100 * percentage));
                    }
                });
            }
        });
    }

    /**
     * Most of these callbacks only log. onReady, onError and onDurationTooShort change what the
     * user sees.
     */
    private PLRecordStateListener mRecordStateListener = new PLRecordStateListener() {
        @Override
        public void onReady() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because it changes view visibility.
                    btn_switch_flash.setVisibility(mShortVideoRecorder.isFlashSupport() ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void onError(int errorCode) {
            // Maps the recorder's error code to a readable message before showing it.
            BamToast.show(ToastUtils.getErrorMessageByCode(errorCode));
        }

        @Override
        public void onDurationTooShort() {
            BamToast.show("该视频段太短了");
        }

        @Override
        public void onRecordStarted() {
            System.out.println("record start time: " + System.currentTimeMillis());
        }

        @Override
        public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount) {
            Log.d(TAG, "sectionDurationMs: " + sectionDurationMs + "; videoDurationMs: " + videoDurationMs + "; sectionCount: " + sectionCount);
        }

        @Override
        public void onRecordStopped() {
            System.out.println("onRecordStopped");
        }

        @Override
        public void onSectionIncreased(long sectionDurationMs, long videoDurationMs, int sectionCount) {
            System.out.println("onSectionIncreased");
        }

        @Override
        public void onSectionDecreased(long sectionDurationMs, long videoDurationMs, int sectionCount) {
            System.out.println("onSectionDecreased");
        }

        @Override
        public void onRecordCompleted() {
            System.out.println("onRecordCompleted");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the recorder, which was prepared in initCreat.
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder when the screen is destroyed; it is not used again after this.
        mShortVideoRecorder.destroy();
    }

    @Override
    protected String setBarTitle() {
        // A null title leaves the transparent title bar without text.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pl_short_video_record;
    }
}
