/* Stand-in for PLDroidPlayer's AVOptions (com.pili.pldroid.player): named player options. Of those the app sets, the
 * MediaPlayer behind PLMediaPlayer honours "start-position" (ms). */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> mOptions = new HashMap<>();

    public void setInteger(String key, int value) {
        mOptions.put(key, value);
    }

    int getInteger(String key, int defaultValue) {
        Integer value = mOptions.get(key);
        return value != null ? value : defaultValue;
    }
}
