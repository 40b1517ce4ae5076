/* Stand-in for PLDroidShortVideo's PLVideoSaveListener: the outcome of saving or joining a video. */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String filePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    /** 0 to 1. */
    void onProgressUpdate(float percentage);
}
