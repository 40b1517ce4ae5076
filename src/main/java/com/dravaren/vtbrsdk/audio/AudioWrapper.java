/*
 * Groups four players, for page voice, background music, click effects and view clicks, all
 * running on the same Looper, and routes play, pause, resume, stop and status calls to them. The
 * bulk pause, resume and stop calls and the status checks cover only the voice, background and
 * effect players.
 */
package com.dravaren.vtbrsdk.audio;

import android.os.Looper;

import com.dravaren.vtbrsdk.audio.base.AudioItem;
import com.dravaren.vtbrsdk.audio.base.IPlayerListener;

import java.util.List;

class AudioWrapper {
    private static final String TAG = "AudioWrapper";

    /**
     * 每个页面配套音频
     */
    private VTAudioPlayer voicePlayer;


    /**
     * 每个页面背景音频
     */
    private VTAudioPlayer bgmPlayer;

    /**
     * 每个页面点读音效
     */
    private VTAudioPlayer effectPlayer;

    /**
     * Left out of every bulk pause, resume, stop and status check, so view-click sounds keep
     * playing when the rest is paused or stopped.
     */
    private VTAudioPlayer viewClickPlayer;

    AudioWrapper(Looper looper) {
        voicePlayer = new VTAudioPlayer(looper);
        bgmPlayer = new VTAudioPlayer(looper);
        effectPlayer = new VTAudioPlayer(looper);
        viewClickPlayer = new VTAudioPlayer(looper);
    }

    /**
     * Only the voice player gets the listener, so callbacks describe voice playback alone.
     */
    void setListener(IPlayerListener listener) {
        this.voicePlayer.setListener(listener);
    }

    /**
     * Background music takes a single item, while the other players take a list.
     */
    void playBgmAudio(AudioItem audioItem) {
        bgmPlayer.playAudio(audioItem);
    }

    void playVoiceAudio(List<AudioItem> audioItems) {
        voicePlayer.playAudios(audioItems);
    }

    void playEffectAudio(List<AudioItem> audioItems) {
        effectPlayer.playAudios(audioItems);
    }

    void playViewClickAudio(List<AudioItem> audioItems) {
        viewClickPlayer.playAudios(audioItems);
    }

    void pauseAllAudios() {
        bgmPlayer.pauseAudio();
        voicePlayer.pauseAudio();
        effectPlayer.pauseAudio();
    }

    void resumeAllAudios() {
        bgmPlayer.resumeAudio();
        voicePlayer.resumeAudio();
        effectPlayer.resumeAudio();
    }

    void stopAllAudios() {
        bgmPlayer.stopAudio();
        voicePlayer.stopAudio();
        effectPlayer.stopAudio();
    }

    /**
     * Stops voice and effect while leaving background music playing.
     */
    void stopAllAudiosButBgm() {
        voicePlayer.stopAudio();
        effectPlayer.stopAudio();
    }

    void stopEffectAudio() {
        effectPlayer.stopAudio();
    }

    /**
     * 检查音乐和Audio是否都停止了
     */
    boolean isAllAudiosStop() {
        // True only when none of the three players is playing.
        if (!voicePlayer.isPlaying() && !bgmPlayer.isPlaying() && !effectPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    boolean isVoicePlayerStop() {
        return !voicePlayer.isPlaying();
    }

    boolean isAllAudioStopButBgm() {
        return !voicePlayer.isPlaying() && !effectPlayer.isPlaying();
    }

    /**
     * Priority is read from the voice player only.
     */
    int getCurrentVoicePriority() {
        return voicePlayer.getPriority();
    }

}
