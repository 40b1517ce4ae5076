/*
 * Drives repeating network-state voice prompts through delayed messages on one Handler. A
 * disconnect message plays the disconnection prompt at once and then every 12 seconds. A
 * startup-without-network message plays its prompt at once and then every 15 seconds. Each loop
 * message reschedules itself, and only a network-available message removes both loops, so the
 * prompts repeat until that message arrives.
 */
package com.norritra.greenlightpi.audio;

import android.os.Handler;
import android.os.Message;

import com.norritra.greenlightpi.constant.SysAudioConstant;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.utils.LogUtil;

/**
 * App语音播报事件处理类
 */

public class AppAudioHandler extends Handler {

    private static final String TAG = "AppAudioHandler";

    /**
     * Intervals are in milliseconds, so 15 * PER_SECOND gives 15000 ms for the startup prompt.
     */
    private static final int PER_SECOND = 1000;

    /**
     * 无网络开机播报间隔
     */
    private static final int INTERVAL_STARTUP_NETWORK_OFF = 15 * PER_SECOND;

    /**
     * 网络断开播报间隔
     */
    private static final int TIMEOUT_NETWORK_DISCONNECT = 12 * PER_SECOND;

    /**
     * 网络可用
     */
    public static final int MSG_NETWORK_AVAILABLE = 1001;

    /**
     * 网络断开
     */
    public static final int MSG_NETWORK_DISCONNECT = 1002;

    /**
     * 网络断开-循环播报
     */
    private static final int MSG_NETWORK_DISCONNECT_LOOP = 1003;

    /**
     * 无网络开机
     */
    public static final int MSG_STARTUP_NETWORK_OFF = 1004;

    /**
     * 无网络开机-循环播报
     */
    public static final int MSG_STARTUP_NETWORK_OFF_LOOP = 1005;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NETWORK_AVAILABLE: //网络可用
                LogUtil.d(TAG, "MSG_NETWORK_AVAILABLE");
                // Removing both loop messages ends both prompts, because each loop continues only
                // by rescheduling itself.
                removeMessages(MSG_NETWORK_DISCONNECT_LOOP);
                removeMessages(MSG_STARTUP_NETWORK_OFF_LOOP);
                break;
            // A disconnect leaves the startup loop alone, so both prompts can repeat at the same
            // time until the network becomes available.
            case MSG_NETWORK_DISCONNECT://网络断开
                LogUtil.w(TAG, "MSG_NETWORK_DISCONNECT play disconnection audio");
                // Clearing any pending loop first means a repeated disconnect message restarts the
                // 12-second timer instead of running two loops side by side.
                removeMessages(MSG_NETWORK_DISCONNECT_LOOP);
                sendEmptyMessageDelayed(MSG_NETWORK_DISCONNECT_LOOP, TIMEOUT_NETWORK_DISCONNECT);
                //播报
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_NETWORK_DISCONNECTION);
                break;
            case MSG_NETWORK_DISCONNECT_LOOP://网络断开-循环播报
                LogUtil.d(TAG, "MSG_NETWORK_DISCONNECT_LOOP play disconnection audio");
                sendEmptyMessageDelayed(MSG_NETWORK_DISCONNECT_LOOP, TIMEOUT_NETWORK_DISCONNECT);
                //播报
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_NETWORK_DISCONNECTION);
                break;
            case MSG_STARTUP_NETWORK_OFF://无网络开机
                LogUtil.w(TAG, "MSG_STARTUP_NETWORK_OFF");
                // The same guard applies here, so repeated startup messages keep a single
                // 15-second loop.
                removeMessages(MSG_STARTUP_NETWORK_OFF_LOOP);
                //播报
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_STARTUP_NETWORK_OFF);
                sendEmptyMessageDelayed(MSG_STARTUP_NETWORK_OFF_LOOP, INTERVAL_STARTUP_NETWORK_OFF);
                break;
            case MSG_STARTUP_NETWORK_OFF_LOOP://无网络开机-循环播报
                LogUtil.w(TAG, "MSG_STARTUP_NETWORK_OFF_LOOP");
                //播报
                VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_STARTUP_NETWORK_OFF);
                sendEmptyMessageDelayed(MSG_STARTUP_NETWORK_OFF_LOOP, INTERVAL_STARTUP_NETWORK_OFF);
                break;
        }
    }
}
