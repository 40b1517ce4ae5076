/*
 * Runs two repeating download voice-tip loops, one for app downloads and one for resource package
 * downloads, each started, stopped and rescheduled through messages on this Handler. A start
 * message schedules the first tip 15 seconds later, and each tip message reschedules itself, so a
 * loop runs until an end or error message removes it. The resource loop also reads a foreground
 * flag from arg1 of start and progress messages, and it speaks only while that flag is set.
 */
package com.norritra.greenlightpi.audio;

import android.os.Handler;
import android.os.Message;

import com.norritra.greenlightpi.constant.SysAudioConstant;
import com.norritra.greenlightpi.utils.BaseCommonUtils;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.utils.LogUtil;

/**
 * 下载语音播报事件类
 */

public class DownloadAudioHandler extends Handler {

    private static final String TAG = "DownloadAudioHandler";
    private static final int PER_SECOND = 1000;
    /**
     * 下载语音播报时间间隔
     */
    private static final int INTERVAL_DOWNLOADING = 15 * PER_SECOND;
    /**
     * 应用下载开始
     */
    public static final int MSG_APK_DOWNLOAD_START = 1;
    /**
     * 应用下载结束
     */
    public static final int MSG_APK_DOWNLOAD_END = 2;
    /**
     * 应用下载错误
     */
    public static final int MSG_APK_DOWNLOAD_ERROR = 3;
    /**
     * 应用下载播报-循环
     */
    private static final int MSG_APK_DOWNLOADING_TIPS_LOOP = 4;
    /**
     * 资源打包下载开始
     */
    public static final int MSG_RES_DOWNLOAD_START = 101;
    /**
     * 资源打包下载中
     */
    public static final int MSG_RES_DOWNLOADING = 102;
    /**
     * 资源打包下载结束
     */
    public static final int MSG_RES_DOWNLOAD_END = 103;
    /**
     * 资源打包下载错误
     */
    public static final int MSG_RES_DOWNLOAD_ERROR = 104;
    /**
     * 资源打包下载播报-循环
     */
    private static final int MSG_RES_DOWNLOADING_TIPS_LOOP = 105;
    /**
     * 资源打包下载中是否在前台
     */
    private boolean isForeground = false;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_APK_DOWNLOAD_START://应用下载开始
                //延时播报
                removeMessages(MSG_APK_DOWNLOADING_TIPS_LOOP);
                sendEmptyMessageDelayed(MSG_APK_DOWNLOADING_TIPS_LOOP, INTERVAL_DOWNLOADING);
                break;
            case MSG_APK_DOWNLOAD_ERROR://应用下载错误
            case MSG_APK_DOWNLOAD_END://应用下载结束
                removeMessages(MSG_APK_DOWNLOADING_TIPS_LOOP);
                break;
            case MSG_APK_DOWNLOADING_TIPS_LOOP:
                //循环播报
                int apkIndex = BaseCommonUtils.makeRandom(SysAudioConstant.SYS_APK_DOWNLOAD_TIPS.length);
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_APK_DOWNLOAD_TIPS[apkIndex]);
                //重新延时调用
                sendEmptyMessageDelayed(MSG_APK_DOWNLOADING_TIPS_LOOP, INTERVAL_DOWNLOADING);
                break;
            case MSG_RES_DOWNLOAD_START://资源打包下载开始
                // Only an arg1 of 1 counts as foreground; 0 or any other value means background.
                isForeground = (msg.arg1 == 1);
                //延时播报
                removeMessages(MSG_RES_DOWNLOADING_TIPS_LOOP);
                sendEmptyMessageDelayed(MSG_RES_DOWNLOADING_TIPS_LOOP, INTERVAL_DOWNLOADING);
                break;
            case MSG_RES_DOWNLOADING://资源打包下载中
                // Progress messages only update the flag; they neither start nor restart the loop.
                isForeground = (msg.arg1 == 1);
                break;
            case MSG_RES_DOWNLOAD_ERROR://资源打包下载错误
            // End and error only cancel the loop, so isForeground keeps its last value until the
            // next start or progress message.
            case MSG_RES_DOWNLOAD_END://资源打包下载结束
                removeMessages(MSG_RES_DOWNLOADING_TIPS_LOOP);
                break;
            case MSG_RES_DOWNLOADING_TIPS_LOOP://资源打包下载播报-循环
                LogUtil.d(TAG, "MSG_RES_DOWNLOADING_TIPS_LOOP-isForeground=" + isForeground);
                // In the background a tick plays nothing but still reschedules, so the loop speaks
                // again at the first tick after a message sets the flag.
                if (isForeground) {
                    //循环播报
                    int resIndex = BaseCommonUtils.makeRandom(SysAudioConstant.SYS_RES_DOWNLOAD_TIPS.length);
                    VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_RES_DOWNLOAD_TIPS[resIndex]);
                }
                //重新延时调用
                sendEmptyMessageDelayed(MSG_RES_DOWNLOADING_TIPS_LOOP, INTERVAL_DOWNLOADING);
                break;
        }
    }
}
