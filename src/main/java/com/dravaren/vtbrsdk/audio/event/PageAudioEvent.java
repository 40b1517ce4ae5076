/*
 * Plain event naming a book page and the AudioConfig to play for it.
 */
package com.dravaren.vtbrsdk.audio.event;

import com.dravaren.vtbrsdk.audio.base.AudioConfig;

/**
 * 播放绘本页面音频
 */
public class PageAudioEvent {
    public int bookId;
    public int pageId;
    public AudioConfig audioConfig;
}
