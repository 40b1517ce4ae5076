/*
 * Immutable description of one audio clip. It is built once through the constructor, read by
 * players through getters, and printed with all its fields by toString for logs.
 */
package com.dravaren.vtbrsdk.audio.base;

/**
 * 一条音频
 */
public class AudioItem {
    /**
     * 0 语音（受优先级限制），1 背景音，2 音效，3 界面点击音
     */
    private final int type;
    private final int id;
    private final int priority;
    private final String filePath;
    /**
     * 开始播放前的延时，秒
     */
    private final float startTime;
    private final boolean loop;
    /**
     * true: filePath是应用assets内的路径；false: 文件路径或URL
     */
    private final boolean local;

    /**
     * The parameters run id then type, the reverse of the field declarations, so swapped int
     * arguments still compile.
     */
    public AudioItem(int id, int type, int priority, String filePath, float startTime, boolean loop, boolean local) {
        this.id = id;
        this.type = type;
        this.priority = priority;
        this.filePath = filePath;
        this.startTime = startTime;
        this.loop = loop;
        this.local = local;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    public String getFilePath() {
        return filePath;
    }

    public float getStartTime() {
        return startTime;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isLocal() {
        return local;
    }

    /**
     * Every field is included, so two items can be compared in logs at a glance.
     */
    @Override
    public String toString() {
        return "AudioItem{id=" + id + ", type=" + type + ", priority=" + priority + ", filePath=" + filePath
                + ", startTime=" + startTime + ", loop=" + loop + ", local=" + local + "}";
    }
}
