/* Stand-in for PLDroidShortVideo's PLMicrophoneSetting: the recording engine can't be had here, so nothing reads this setting. */
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {

    public void setChannelConfig(int channelConfig) {
    }
}
