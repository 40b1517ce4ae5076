/* Stand-in for PLDroidShortVideo's PLVideoEncodeSetting: the recording engine can't be had here, so nothing reads these settings. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {

    /** Output heights, each in three aspect ratios. */
    public enum VIDEO_ENCODING_SIZE_LEVEL {
        SIZE_240P_1, SIZE_240P_2, SIZE_240P_3,
        SIZE_360P_1, SIZE_360P_2, SIZE_360P_3,
        SIZE_480P_1, SIZE_480P_2, SIZE_480P_3,
        SIZE_720P_1, SIZE_720P_2, SIZE_720P_3,
        SIZE_1088P_1, SIZE_1088P_2, SIZE_1088P_3
    }

    public PLVideoEncodeSetting(Context context) {
    }

    public void setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
    }

    public void setEncodingBitrate(int bitrate) {
    }

    public void setHWCodecEnabled(boolean enabled) {
    }

    public void setConstFrameRateEnabled(boolean enabled) {
    }
}
