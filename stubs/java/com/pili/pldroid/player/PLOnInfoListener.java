/* Stand-in for PLDroidPlayer's PLOnInfoListener: the player's info codes (701/702 buffering, 3 first video frame), as
 * android.media.MediaPlayer reports them. */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
