/*
 * Holds one request's audio grouped by category: a single bgm item plus lists of voice, effect and
 * view-click items, each list created on its first put. A null field means that category is
 * absent. recycle() empties and nulls every list, so any list handed elsewhere must be copied
 * before the config is recycled.
 */
package com.dravaren.vtbrsdk.audio.base;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储音频相关信息
 */
public class AudioConfig {

    //TODO reserved, maybe not be used
    private long audioId;
    /**
     * 优先级
     */
    public int priority;
    /**
     * 背景音信息
     */
    public AudioItem bgmItem;
    /**
     * 语音集信息
     */
    public List<AudioItem> voiceItems;
    /**
     * 音效集信息
     */
    public List<AudioItem> effectItems;
    /**
     * 界面点击音频
     * */
    public List<AudioItem> viewClickItems;

    public AudioConfig() {
        audioId = System.currentTimeMillis();
        bgmItem = null;
        voiceItems = null;
        effectItems = null;
        viewClickItems = null;
        priority = 0;
    }

    /**
     * Replaces any earlier bgm item, so a config holds at most one.
     */
    public void setBgmAudio(AudioItem audioItem) {
        bgmItem = audioItem;
    }

    /**
     * Puts keep insertion order and accept duplicates, and playback follows that order.
     */
    public void putVoiceAudio(@NonNull AudioItem audioItem) {
        if (voiceItems == null) {
            voiceItems = new ArrayList<>();
        }

        voiceItems.add(audioItem);
    }

    public void putEffectAudio(@NonNull AudioItem audioItem) {
        if (effectItems == null) {
            effectItems = new ArrayList<>();
        }

        effectItems.add(audioItem);
    }

    public void putViewClickAudio(@NonNull AudioItem audioItem){
        if (viewClickItems == null){
            viewClickItems = new ArrayList<>();
        }

        viewClickItems.add(audioItem);
    }

    public void recycle() {
        bgmItem = null;
        if (voiceItems != null) {
            voiceItems.clear();
            voiceItems = null;
        }

        if (effectItems != null) {
            effectItems.clear();
            effectItems = null;
        }

        if (viewClickItems != null){
            viewClickItems.clear();
            viewClickItems = null;
        }
        priority = 0;
    }
}
