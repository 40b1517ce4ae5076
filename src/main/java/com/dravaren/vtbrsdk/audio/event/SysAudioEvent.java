/*
 * Plain event carrying system audio. index chooses between the single audio field and the audios
 * array, and defaults to 1.
 */
package com.dravaren.vtbrsdk.audio.event;

import com.dravaren.vtbrsdk.audio.base.AudioItem;

import java.util.Arrays;

/**
 * 播放系统音频：index 1 为单个音频 audio，2 为多个音频 audios
 */
public class SysAudioEvent {
    public AudioItem audio;
    public AudioItem[] audios;
    public int index = 1;

    @Override
    public String toString() {
        // Arrays.toString prints the array's items, and prints null when audios is unset.
        return "SysAudioEvent{index=" + index + ", audio=" + audio + ", audios=" + Arrays.toString(audios) + "}";
    }
}
