/*
 * Holds one shared VTAudioMgr for page and system audio and forwards playback state to a single
 * inner listener. startSubscriber creates the manager and stopSubscriber releases and clears it.
 * Each control or playback call reads the field into a local and does nothing when it is null, so
 * calls before start or after stop are ignored. Page audio plays on the caller's thread, while
 * system audio is queued to a cached thread pool.
 */
package com.dravaren.vtbrsdk.audio;

import com.dravaren.vtbrsdk.audio.base.AudioConfig;
import com.dravaren.vtbrsdk.audio.base.AudioItem;
import com.dravaren.vtbrsdk.audio.event.AudioStateEvent;
import com.dravaren.vtbrsdk.audio.event.PageAudioEvent;
import com.dravaren.vtbrsdk.audio.event.SysAudioEvent;
import com.dravaren.vtbrsdk.audio.listner.IAudioStateInnerListener;
import com.dravaren.vtbrsdk.utils.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VTAudioCtrl {
    private static final String TAG = "VTAudioCtrl";
    
    private IAudioStateInnerListener audioStateInnerListener;
    /**
     * Runs system audio tasks; each task reads the manager when it runs, not when it was posted.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private VTAudioMgr mVTAudioMgr;
    
    public void setAudioStateInnerListener(IAudioStateInnerListener audioStateInnerListener) {
        this.audioStateInnerListener = audioStateInnerListener;
    }
    
    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily, and JVM class initialization makes that creation thread-safe.
     */
    public static class SingletonHolder {
        private static final VTAudioCtrl sInstance = new VTAudioCtrl();
    }
    
    public static VTAudioCtrl getInstance() {
        return SingletonHolder.sInstance;
    }
    
    private VTAudioCtrl(){}
    
    public void startSubscriber() {
        // Calling this again replaces the held manager with a new one.
        mVTAudioMgr = new VTAudioMgr();
    }
    
    public void stopSubscriber() {
        // Copied into a local so the null check and the release use the same reference even if the
        // field changes.
        VTAudioMgr audioMgr = mVTAudioMgr;
        if (audioMgr == null) {
            return;
        }
        audioMgr.release();
        // Cleared so later calls see null and become no-ops.
        mVTAudioMgr = null;
    }
    
    public void stopAllAudio() {
        VTAudioMgr audioMgr = mVTAudioMgr;
        if (audioMgr != null) {
            audioMgr.stopAllAudios();
        }
    }
    
    public void pauseAllAudio() {
        VTAudioMgr audioMgr = mVTAudioMgr;
        if (audioMgr != null) {
            audioMgr.pauseAllAudios();
        }
    }
    
    public void resumeAllAudio() {
        VTAudioMgr audioMgr = mVTAudioMgr;
        if (audioMgr != null) {
            audioMgr.resumeAllAudios();
        }
    }
    
    /**
     * 检查语音播放器是否已停止播放
     */
    public boolean isVoiceStop() {
        VTAudioMgr audioMgr = mVTAudioMgr;
        if (audioMgr != null) {
            return audioMgr.isVoicePlayerStop();
        }
        // With no manager this returns false, which is the same answer given while voice is still
        // playing.
        return false;
    }
    
    /**
     * Wraps the arguments in an event and dispatches it synchronously; bookId and pageId are only
     * logged, and playback uses the audioConfig alone.
     */
    public void postPageAudios(int bookId, int pageId, AudioConfig audioConfig) {
        PageAudioEvent event = new PageAudioEvent();
        event.bookId = bookId;
        event.pageId = pageId;
        event.audioConfig = audioConfig;
        onPageAudio(event);
    }
    
    public void postSysAudio(AudioItem audioItem){
        SysAudioEvent event = new SysAudioEvent();
        // The index is left at the value SysAudioEvent starts with; onSysAudio plays event.audio
        // only when that index is 1.
        event.audio = audioItem;
        onSysAudio(event);
    }
    
    public void postSysAudios(AudioItem[] audioItems){
        SysAudioEvent event = new SysAudioEvent();
        event.audios = audioItems;
        // Index 2 selects the branch that plays the array.
        event.index = 2;
        onSysAudio(event);
    }
    
    void postAudioState(AudioStateEvent event) {
        // A local copy keeps the null check and the call on the same listener.
        IAudioStateInnerListener listener = audioStateInnerListener;
        if (listener != null) {
            listener.onAudioStateListener(event);
        }
    }
    
    private void onPageAudio(PageAudioEvent event) {
        LogUtil.d(TAG, "bookId=" + event.bookId + ", pageId=" + event.pageId);
        VTAudioMgr audioMgr = mVTAudioMgr;
        if (audioMgr != null) {
            audioMgr.playPageAudio(event.audioConfig);
        }
    }
    
    // 系统音频在线程池中播放，index 1 为单个音频，2 为多个音频
    private void onSysAudio(SysAudioEvent event) {
        // Runs off the caller's thread, so the post methods return before playback starts; a
        // stopSubscriber that happens before the task runs turns it into a no-op.
        cachedThreadPool.execute(() -> {
            switch (event.index) {
                case 1: {
                    LogUtil.d(TAG, "event=" + event);
                    VTAudioMgr audioMgr = mVTAudioMgr;
                    if (audioMgr != null) {
                        audioMgr.playSysAudio(event.audio);
                    }
                    break;
                }
                case 2: {
                    VTAudioMgr audioMgr = mVTAudioMgr;
                    if (audioMgr != null) {
                        audioMgr.playSysAudio(event.audios);
                    }
                    break;
                }
                // Any index other than 1 or 2 plays nothing and gives no notice.
                default:
                    break;
            }
        });
    }
}
