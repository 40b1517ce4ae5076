/*
 * Mutable event with public fields, telling whether a page or system audio item started or
 * completed.
 */
package com.dravaren.vtbrsdk.audio.event;

/**
 * 音频播放状态
 */
public class AudioStateEvent {

    public enum StateType {
        PageAudio, SysAudio
    }

    public enum State {
        START, COMPLETE
    }

    public StateType type;
    public State state;
    /**
     * 音频条目的id
     */
    public int id;
}
