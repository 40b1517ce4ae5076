/*
 * Player callbacks keyed by source url; the prepare and completion callbacks also carry the item
 * id.
 */
package com.dravaren.vtbrsdk.audio.base;

/**
 * 播放器状态监听
 */
public interface IPlayerListener {

    void onPrepared(String url, int id);

    void onComplete(String url, int id);

    void onError(String url, int errorCode, String errorMsg);
}
