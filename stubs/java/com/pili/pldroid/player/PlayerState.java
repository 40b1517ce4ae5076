/* Stand-in for PLDroidPlayer's PlayerState: the states PLMediaPlayer goes through. */
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    /** Playing while the stream is cached to disk; the MediaPlayer behind never reports it. */
    PLAYING_CACHE,
    PAUSED,
    COMPLETED,
    ERROR
}
