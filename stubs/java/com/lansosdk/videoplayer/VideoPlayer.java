/* Stand-in for LanSoEditor's VideoPlayer (com.lansosdk.videoplayer): the player type its listeners are told about. */
package com.lansosdk.videoplayer;

public abstract class VideoPlayer {

    public interface OnPlayerPreparedListener {
        void onPrepared(VideoPlayer videoPlayer);
    }

    public interface OnPlayerCompletionListener {
        void onCompletion(VideoPlayer videoPlayer);
    }

    public interface OnPlayerVideoSizeChangedListener {
        /** width, height, and the sample aspect ratio as numerator and denominator. */
        void onVideoSizeChanged(VideoPlayer videoPlayer, int width, int height, int sarNum, int sarDen);
    }
}
