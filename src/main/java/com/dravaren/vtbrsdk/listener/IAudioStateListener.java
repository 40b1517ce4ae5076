/*
 * Callbacks for page audio start and completion and for system audio completion, identified by the
 * ids passed in.
 */
package com.dravaren.vtbrsdk.listener;

/**
 * 音频播放状态监听，在音频线程回调
 */
public interface IAudioStateListener {

    void onPageAudioStart(int id);

    void onPageAudioComplete(int id);

    void onSysAudioComplete(int sysAudioId);
}
