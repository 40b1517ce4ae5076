/* Stand-in for PLDroidShortVideo's PLRecordSetting: the recording limits; the recording engine that would use the paths can't be had here. */
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    private long mMaxRecordDuration;
    private boolean mRecordSpeedVariable;

    public void setMaxRecordDuration(long durationMs) {
        mMaxRecordDuration = durationMs;
    }

    public long getMaxRecordDuration() {
        return mMaxRecordDuration;
    }

    public void setRecordSpeedVariable(boolean variable) {
        mRecordSpeedVariable = variable;
    }

    public boolean IsRecordSpeedVariable() {
        return mRecordSpeedVariable;
    }

    public void setVideoCacheDir(String dir) {
    }

    public void setVideoFilepath(String path) {
    }
}
