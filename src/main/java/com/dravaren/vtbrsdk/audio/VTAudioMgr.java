/*
 * Receives audio requests from any thread, groups them into an AudioConfig by category, and posts
 * each category's playback as a task to its own HandlerThread, where an AudioWrapper built on the
 * same looper plays it. Voice requests first pass a priority gate: a new voice plays only if its
 * priority is at least the wrapper's current voice priority. The entry point decides the wrapper's
 * listener: system plays report only completion, while page plays report start and completion,
 * both as AudioStateEvents posted to VTAudioCtrl. The public play and stop methods synchronize on
 * this object, so config replacement and listener swaps happen one call at a time.
 */
package com.dravaren.vtbrsdk.audio;

import android.os.Handler;
import android.os.HandlerThread;

import com.dravaren.vtbrsdk.audio.base.AudioConfig;
import com.dravaren.vtbrsdk.audio.base.AudioItem;
import com.dravaren.vtbrsdk.audio.base.IPlayerListener;
import com.dravaren.vtbrsdk.audio.event.AudioStateEvent;
import com.dravaren.vtbrsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于统一管理多个MediaPlayer对象进行播放音频，主要功能有:
 * 1、接口开放
 * 2、播放控制
 * 3、提供统一外部调用代理类
 * <p>
 * 注意点：
 * 1、本类是整个音频对外入口，所有播放操作均投递到本线程中由AudioWrapper执行
 */
public class VTAudioMgr extends HandlerThread {

    private static final String TAG = VTAudioMgr.class.getSimpleName();

    private Handler mAudioHandler;
    private AudioWrapper mAudioWrapper;

    private AudioConfig mAudioConfig;

    /**
     * start() must run before getLooper(), which blocks until the thread's looper exists. The
     * wrapper and the handler share that looper, so every posted task runs on this one thread in
     * the order it was posted.
     */
    public VTAudioMgr() {
        super(TAG);
        start();    //使线程立即生效
        mAudioWrapper = new AudioWrapper(getLooper());
        mAudioHandler = new Handler(getLooper());
    }

    /**
     * 释放资源
     */
    public void release() {
        mAudioWrapper.stopAllAudios();
        mAudioWrapper.setListener(null);
        mAudioWrapper = null;
        mAudioHandler.removeCallbacksAndMessages(null);
        mAudioHandler = null;
        quit();
    }

    /**
     * 判断该handler和audioWrapper是否可用
     *
     * @return true表示可用，false为不可用
     */
    private boolean isAvailable() {
        return mAudioHandler != null && mAudioWrapper != null;
    }

    /**
     * Non-operation，请使用playSysAudio(AudioItem audio)替代。{@link VTAudioMgr#playSysAudio(AudioItem audio)}
     */
    @Deprecated
    public synchronized void playSysAudio(String url, int idOrIntervalTime) {

    }

    /**
     * Noop, use {@link VTAudioMgr#playSysAudio(AudioItem)} instead
     */
    @Deprecated
    public synchronized void playSysAudio(String[] audios) {

    }

    /**
     * 播放系统语音或背景音等，交由内部线程处理
     *
     * @param audio 包含所要媒体播放器所要播放的音频信息
     */
    public synchronized void playSysAudio(AudioItem audio) {
        LogUtil.i(TAG, "audio: " + audio);
        AudioConfig config = new AudioConfig();
        // Only voice items (type 0) pass through the priority gate; bgm (1), effect (2) and
        // view-click (3) items are added unchecked. Any other type leaves the config empty, and
        // that empty config still replaces and recycles the current one. Example: with a current
        // voice priority of 5, a voice item of priority 3 is dropped, while priority 5 or higher
        // plays.
        switch (audio.getType()) {
            case 0:
                if (!checkPriority(audio.getPriority())) {
                    LogUtil.w(TAG, "priority is bellow current priority, can't play");
                    return;
                }
                config.putVoiceAudio(audio);
                break;
            case 1:
                config.setBgmAudio(audio);
                break;
            case 2:
                config.putEffectAudio(audio);
                break;
            case 3:
                config.putViewClickAudio(audio);
                break;
            default:
        }
        // The listener is switched before the tasks are posted, so this request's results are
        // reported as system audio, replacing any page listener set earlier.
        mAudioWrapper.setListener(mSysAudioListener);
        playAudioConfig(config);
    }

    /**
     * 播放系统语音或背景音等，交由内部线程处理
     *
     * @param audios 包含所要媒体播放器所要播放的音频信息集合
     */
    public void playSysAudio(AudioItem[] audios) {
        synchronized (this) {
            // An empty array returns without touching the current config or listener.
            if (audios.length == 0) {
                return;
            }
            LogUtil.i(TAG, "audios[0]: " + audios[0]);
            AudioConfig config = new AudioConfig();
            for (AudioItem audio : audios) {
                switch (audio.getType()) {
                    case 0:
                        //优先级不低于当前优先级的可以覆盖当前语音，低于当前优先级的会被抛弃
                        if (!checkPriority(audio.getPriority())) {
                            LogUtil.w(TAG, "priority bellow current priority, can't play");
                            // Returning here drops the whole batch, including the items already
                            // added to config, not just this voice item.
                            return;
                        }
                        config.putVoiceAudio(audio);
                        break;
                    case 1:
                        config.setBgmAudio(audio);
                        break;
                    case 2:
                        config.putEffectAudio(audio);
                        break;
                    // View-click items (type 3) are skipped in batch requests, unlike the
                    // single-item overload.
                    case 3:
                    default:
                }
            }
            mAudioWrapper.setListener(mSysAudioListener);
            playAudioConfig(config);
        }
    }

    /**
     * Listener for system audio: only completion produces an event, a COMPLETE carrying the
     * finished item's id, while errors are only logged.
     */
    private IPlayerListener mSysAudioListener = new IPlayerListener() {
        @Override
        public void onPrepared(String url, int id) {

        }

        @Override
        public void onComplete(String url, int id) {
            AudioStateEvent event = new AudioStateEvent();
            event.type = AudioStateEvent.StateType.SysAudio;
            event.state = AudioStateEvent.State.COMPLETE;
            event.id = id;
            VTAudioCtrl.getInstance().postAudioState(event);
        }

        @Override
        public void onError(String url, int errorCode, String errorMsg) {
            LogUtil.e(TAG, "url=" + url + ", code=" + errorCode + ", msg=" + errorMsg);
        }
    };

    /**
     * Listener for page audio: preparation posts START and completion posts COMPLETE, both with
     * the item's id, so page callers see both ends of playback.
     */
    private IPlayerListener mPageAudioListener = new IPlayerListener() {
        @Override
        public void onPrepared(String url, int id) {
            AudioStateEvent event = new AudioStateEvent();
            event.type = AudioStateEvent.StateType.PageAudio;
            event.state = AudioStateEvent.State.START;
            event.id = id;
            VTAudioCtrl.getInstance().postAudioState(event);
        }

        @Override
        public void onComplete(String url, int id) {
            AudioStateEvent event = new AudioStateEvent();
            event.type = AudioStateEvent.StateType.PageAudio;
            event.state = AudioStateEvent.State.COMPLETE;
            event.id = id;
            VTAudioCtrl.getInstance().postAudioState(event);
        }

        @Override
        public void onError(String url, int errorCode, String errorMsg) {
            LogUtil.e(TAG, "url=" + url + ", code=" + errorCode + ", msg=" + errorMsg);
        }
    };

    /**
     * 播放音频
     *
     * @param config
     */
    public synchronized void playPageAudio(AudioConfig config) {
        //1、校验优先级
        if (!checkPriority(config.priority)) {
            // The check uses config.priority whether or not the config holds voice items, and a
            // rejected request returns before anything is stopped, so the current audio keeps
            // playing.
            LogUtil.w(TAG, "priority bellow current priority, can't play");
            return;
        }
        //2、停止所有音频
        stopAllAudios();
        //3、播放页面音频
        mAudioWrapper.setListener(mPageAudioListener);
        // stopAllAudios posted its stop task before these play tasks, and the handler runs tasks
        // in order, so the old audio stops before the new config starts.
        playAudioConfig(config);
    }

    /**
     * 播放音频
     *
     * @param audioConfig
     */
    private synchronized void playAudioConfig(AudioConfig audioConfig) {
        play(audioConfig);
    }

    /**
     * 播放缓存的音频
     */
    private void play(AudioConfig audioConfig) {
        // A null config leaves the previous config in place.
        if (audioConfig == null) {
            return;
        }

        // The posted tasks receive copies of the config's lists, so recycling a config whose
        // tasks are still queued does not empty those tasks' lists.
        if (mAudioConfig != null) {
            //释放之前的config
            mAudioConfig.recycle();
        }
        mAudioConfig = audioConfig;

        // One task is posted per category that is present, in the order voice, bgm, effect, view
        // click. A null field means the config holds nothing of that kind.
        if (mAudioConfig.voiceItems != null) {
            LogUtil.i(TAG, "start play voiceItems");
            playVoiceAudio(mAudioConfig.voiceItems);
        }

        if (mAudioConfig.bgmItem != null) {
            LogUtil.i(TAG, "start play bgmItem");
            playBgmAudio(mAudioConfig.bgmItem);
        }

        if (mAudioConfig.effectItems != null) {
            LogUtil.i(TAG, "start play effectItems");
            playEffectAudio(mAudioConfig.effectItems);
        }

        if (mAudioConfig.viewClickItems != null){
            LogUtil.i(TAG,"start play clickItems");
            playViewClickAudio(mAudioConfig.viewClickItems);
        }
    }

    /**
     * 播放背景音
     *
     * @param bgm 背景音信息
     */
    private void playBgmAudio(AudioItem bgm) {
        // The bgm item is passed by reference; recycle() only clears the config's field, not the
        // item.
        mAudioHandler.post(() -> mAudioWrapper.playBgmAudio(bgm));
    }

    /**
     * 播放语音
     *
     * @param voice 语音信息
     */
    private void playVoiceAudio(List<AudioItem> voice) {
        List<AudioItem> items = new ArrayList<>(voice);
        mAudioHandler.post(() -> mAudioWrapper.playVoiceAudio(items));
    }

    /**
     * 播放音效
     *
     * @param audios 音效信息
     */
    private void playEffectAudio(List<AudioItem> audios) {
        List<AudioItem> items = new ArrayList<>(audios);
        mAudioHandler.post(() -> mAudioWrapper.playEffectAudio(items));
    }

    /**
     * 播放界面点击语音
     * @param audios 界面点击语音信息
     * */
    private void playViewClickAudio(List<AudioItem> audios){
        List<AudioItem> items = new ArrayList<>(audios);
        mAudioHandler.post(() -> mAudioWrapper.playViewClickAudio(items));
    }

    /**
     * 暂停所有音频
     */
    public void pauseAllAudios() {
        // Pause and resume are posted without locking, so they wait behind any play tasks already
        // queued and run after them.
        mAudioHandler.post(() -> mAudioWrapper.pauseAllAudios());
    }

    /**
     * 继续播放所有音频
     */
    public void resumeAllAudios() {
        mAudioHandler.post(() -> mAudioWrapper.resumeAllAudios());
    }

    /**
     * 停止所有音频
     */
    public synchronized void stopAllAudios() {
        LogUtil.d(TAG, "");

        //移除已加入队列中的声音
        mAudioHandler.removeCallbacksAndMessages(null);
        // Clearing the queue first means play tasks posted but not yet run never start, and the
        // stop task runs ahead of any later posts.
        mAudioHandler.post(() -> mAudioWrapper.stopAllAudios());
    }

    /**
     * 停止所有效果音频
     */
    private synchronized void stopEffectAudio() {
        LogUtil.d(TAG, "");
        // Posted without clearing the queue, so effect play tasks already waiting still run before
        // this stop.
        mAudioHandler.post(() -> mAudioWrapper.stopEffectAudio());
    }

    /**
     * 判断所有语音播放器是否已经停止
     *
     * @return true为停止，false未停止
     */
    public synchronized boolean isVoicePlayerStop() {
        // Queried directly on the caller's thread rather than posted, so it reflects wrapper state
        // before any still-queued tasks run.
        return mAudioWrapper.isVoicePlayerStop();
    }

    /**
     * 已停用。
     * <p>
     * 判断所有音频是否停止。
     *
     * @return true 所有音频已经停止，false未停止
     */
    @Deprecated
    public boolean isAllAudiosStop() {
        return mAudioWrapper.isAllAudiosStop();
    }

    /**
     * 已停用。
     * <p>
     * 判断除背景音外的所有音频是否已经停止
     *
     * @return True 除背景音外的所有已经停止，false未停止
     */
    @Deprecated
    public boolean isAllAudioStopButBgm() {
        return mAudioWrapper.isAllAudioStopButBgm();
    }

    /**
     * Returns false after release(). Otherwise ties pass, so an equal priority replaces the
     * current voice; for example, a current priority of 0 admits any request with priority 0 or
     * more.
     */
    private boolean checkPriority(int priority) {
        if (!isAvailable()) {
            LogUtil.w(TAG, "isAvailable is false");
            return false;
        }
        LogUtil.i(TAG, "priority=" + priority + ", curPriority=" + mAudioWrapper.getCurrentVoicePriority());
        return priority >= mAudioWrapper.getCurrentVoicePriority();
    }

}
