/* Stand-in for PLDroidShortVideo's PLAudioEncodeSetting (com.qiniu.pili.droid.shortvideo): the recording engine can't be had here, so nothing reads these settings. */
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    public void setHWCodecEnabled(boolean enabled) {
    }

    public void setChannels(int channels) {
    }
}
