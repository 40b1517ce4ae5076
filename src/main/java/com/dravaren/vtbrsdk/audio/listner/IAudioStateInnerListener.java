/*
 * Single-method listener that receives AudioStateEvent objects from inside the SDK.
 */
package com.dravaren.vtbrsdk.audio.listner;

import com.dravaren.vtbrsdk.audio.event.AudioStateEvent;

/**
 * SDK内部的音频状态监听，在音频线程回调
 */
public interface IAudioStateInnerListener {

    void onAudioStateListener(AudioStateEvent audioStateEvent);
}
