/*
 * Schedules two independent repeating voice tips for picture-book recognition, one asking to show
 * the cover and one asking to turn the page. The public start and stop methods only post messages,
 * so every counter change and scheduling step happens in handleMessage on the handler's thread, in
 * the order posted. A start message resets its counter and schedules the first tip 30 seconds
 * later. Each played tip schedules the next, so a loop ends when a tip is skipped or when a stop
 * message removes the pending one.
 */
package com.norritra.greenlightpi.audio;

import android.os.Handler;
import android.os.Message;

import com.norritra.greenlightpi.constant.SysAudioConstant;
import com.norritra.greenlightpi.utils.BaseCommonUtils;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.utils.LogUtil;

/**
 * 绘本识别声音(仅绘本语音识别使用)
 */
public class BookRecognizeAudioHandler extends Handler {
    private static final String TAG = "BookRecognizeAudioHandler";

    private static final int PER_SECOND = 1000;

    /**
     * 显示封面声音播报时间间隔
     */
    private static final int SHOWCOVER_TIPS_INTERVAL = 30 * PER_SECOND;

    /**
     * 显示封面声音播报消息
     */
    private static final int MSG_SHOWCOVER_TIPS = 12;

    /**
     * 显示封面声音播报消息-开始
     */
    private static final int MSG_SHOWCOVER_TIPS_START = 10;

    /**
     * 显示封面声音播报消息-结束
     */
    private static final int MSG_SHOWCOVER_TIPS_STOP = 11;

    /**
     * 显示封面声音播报最多次数
     */
    private static final int SHOWCOVER_TIPS_MAX_COUNT = 5;

    /**
     * 显示封面声音播报次数
     */
    private int mShowCoverTipsCount = 0;

    /**
     * 翻页语音播报时间间隔
     */
    private static final int PAGETURN_TIPS_INTERVAL = 30 * PER_SECOND;

    /**
     * 翻页语音播报消息
     */
    private static final int MSG_PAGETURN_TIPS = 112;

    /**
     * 翻页语音播报消息-开始
     */
    private static final int MSG_PAGETURN_TIPS_START = 110;

    /**
     * 翻页语音播报消息-结束
     */
    private static final int MSG_PAGETURN_TIPS_STOP = 111;

    /**
     * 翻页语音播报最多次数
     */
    private static final int PAGETURN_TIPS_MAX_COUNT = -1;

    /**
     * 翻页语音播报次数
     */
    private int mPageTurnTipsCount = 0;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_SHOWCOVER_TIPS_START://显示封面声音播报消息-开始
                mShowCoverTipsCount = 0;
                // Removing the pending tip before rescheduling keeps a second start from creating
                // a parallel loop.
                removeMessages(MSG_SHOWCOVER_TIPS);
                sendEmptyMessageDelayed(MSG_SHOWCOVER_TIPS, SHOWCOVER_TIPS_INTERVAL);
                break;
            case MSG_SHOWCOVER_TIPS_STOP://显示封面声音播报消息-停止
                // The counter is reset here and on start, so a later start gets the full five tips
                // again.
                mShowCoverTipsCount = 0;
                removeMessages(MSG_SHOWCOVER_TIPS);
                break;
            case MSG_SHOWCOVER_TIPS://显示封面语音播报
                LogUtil.i(TAG, "MSG_SHOWCOVER_TIPS-count=" + mShowCoverTipsCount);
                // The cap of 5 bounds the cover loop. Tips play at 30, 60, 90, 120 and 150
                // seconds, and the play at 150 schedules one more message. At 180 seconds the
                // count is 5, so nothing plays or reschedules and the loop ends.
                if (mShowCoverTipsCount < SHOWCOVER_TIPS_MAX_COUNT) {
                    playShowCoverTips();
                    mShowCoverTipsCount++;
                }
                break;
            case MSG_PAGETURN_TIPS_START://翻页声音播报消息-开始
                mPageTurnTipsCount = 0;
                removeMessages(MSG_PAGETURN_TIPS);
                sendEmptyMessageDelayed(MSG_PAGETURN_TIPS, PAGETURN_TIPS_INTERVAL);
                break;
            case MSG_PAGETURN_TIPS_STOP://翻页声音播报消息-停止
                mPageTurnTipsCount = 0;
                removeMessages(MSG_PAGETURN_TIPS);
                break;
            case MSG_PAGETURN_TIPS: //翻页语音播报
                LogUtil.i(TAG, "MSG_PAGETURN_TIPS-count=" + mPageTurnTipsCount);
                // A negative cap, which PAGETURN_TIPS_MAX_COUNT is, means no limit, so the
                // page-turn tip repeats every 30 seconds until stopped.
                if (PAGETURN_TIPS_MAX_COUNT < 0 || mPageTurnTipsCount < PAGETURN_TIPS_MAX_COUNT) {
                    playPageTurnTips();
                    mPageTurnTipsCount++;
                }
                break;
        }
    }

    /**
     * 播放显示封面语音播报
     */
    private void playShowCoverTips() {
        //重新延时调用
        sendEmptyMessageDelayed(MSG_SHOWCOVER_TIPS, SHOWCOVER_TIPS_INTERVAL);
        //循环播报
        int index = BaseCommonUtils.makeRandom(SysAudioConstant.SYS_BR_SHOWCOVER_TIPS.length);
        // The next tip is scheduled before this one is posted, and makeRandom picks which entry of
        // the tip array plays.
        VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_BR_SHOWCOVER_TIPS[index]);
    }

    /**
     * 播放翻页语音播放
     */
    private void playPageTurnTips() {
        //重新延时调用
        sendEmptyMessageDelayed(MSG_PAGETURN_TIPS, PAGETURN_TIPS_INTERVAL);
        //循环播报
        int index = BaseCommonUtils.makeRandom(SysAudioConstant.SYS_BR_PAGETURN_TIPS.length);
        // This works the same way as the cover tip: it reschedules first, then posts a random
        // entry of the page-turn array.
        VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_BR_PAGETURN_TIPS[index]);
    }

    /**
     * 开始显示封面语音播报
     */
    public void startShowCoverTips() {
        sendEmptyMessage(MSG_SHOWCOVER_TIPS_START);
    }

    /**
     * 停止显示封面语音播报
     */
    public void stopShowCoverTips() {
        sendEmptyMessage(MSG_SHOWCOVER_TIPS_STOP);
    }

    /**
     * 开始翻页语音播报
     */
    public void startPageTurnTips() {
        sendEmptyMessage(MSG_PAGETURN_TIPS_START);
    }

    /**
     * 停止翻页语音播报
     */
    public void stopPageTurnTips() {
        sendEmptyMessage(MSG_PAGETURN_TIPS_STOP);
    }

    /**
     * 停止所有语音播报
     */
    public void stopAllTips() {
        // Both stops are posted as messages, so any tip message already due earlier in the queue
        // still runs before they take effect.
        stopPageTurnTips();
        stopShowCoverTips();
    }
}
