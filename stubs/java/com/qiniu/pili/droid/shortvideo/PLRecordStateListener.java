/* Stand-in for PLDroidShortVideo's PLRecordStateListener: the recorder's events. */
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onReady();

    void onError(int errorCode);

    void onDurationTooShort();

    void onRecordStarted();

    void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount);

    void onRecordStopped();

    void onSectionIncreased(long sectionDurationMs, long videoDurationMs, int sectionCount);

    void onSectionDecreased(long sectionDurationMs, long videoDurationMs, int sectionCount);

    void onRecordCompleted();
}
