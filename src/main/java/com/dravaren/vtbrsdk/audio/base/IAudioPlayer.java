/*
 * Playback controls for a single AudioItem: play, pause, resume and stop.
 */
package com.dravaren.vtbrsdk.audio.base;

/**
 * 音频播放器
 */
public interface IAudioPlayer {

    void playAudio(AudioItem audio);

    void pauseAudio();

    void resumeAudio();

    void stopAudio();
}
