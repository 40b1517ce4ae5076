/* Stand-in for PLDroidShortVideo's PLFaceBeautySetting: the recording engine can't be had here, so nothing reads these levels. */
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
    }
}
