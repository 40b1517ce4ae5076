/* Stand-in for PLDroidPlayer's PLMediaPlayer (com.pili.pldroid.player): the native player can't be had here, so this
 * hands on to android.media.MediaPlayer, starting once prepared when start() came early. */
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

public class PLMediaPlayer {
    private final MediaPlayer mPlayer = new MediaPlayer();
    private final AVOptions mOptions;
    private PlayerState mState = PlayerState.IDLE;
    private boolean mStartWhenPrepared;
    private PLOnInfoListener mInfoListener;
    private PLOnVideoSizeChangedListener mSizeListener;

    public PLMediaPlayer(Context context, AVOptions options) {
        mOptions = options != null ? options : new AVOptions();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mState = PlayerState.PREPARED;
                int startPosition = mOptions.getInteger("start-position", 0);
                if (startPosition > 0) mp.seekTo(startPosition);
                if (mStartWhenPrepared) start();
            }
        });
        mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mInfoListener != null) mInfoListener.onInfo(what, extra);
                return true;
            }
        });
        mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mSizeListener != null) mSizeListener.onVideoSizeChanged(width, height);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mState != PlayerState.ERROR) mState = PlayerState.COMPLETED;
            }
        });
        // Completion and errors only update the state here. This stub has no setter for
        // PLDroidPlayer's completion or error listeners, so callers never hear of them.
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mState = PlayerState.ERROR;
                return true;
            }
        });
    }

    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
    }

    public void prepareAsync() {
        mPlayer.prepareAsync();
        mState = PlayerState.PREPARING;
    }

    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mInfoListener = listener;
    }

    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    public boolean isPlaying() {
        return mState == PlayerState.PLAYING;
    }

    public void start() {
        switch (mState) {
            case PREPARING:
                mStartWhenPrepared = true;
                break;
            case PREPARED:
            case PAUSED:
            case COMPLETED:
                mPlayer.start();
                mState = PlayerState.PLAYING;
                mStartWhenPrepared = false;
                break;
            default:
                break;
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mState == PlayerState.PLAYING) {
            mPlayer.pause();
            mState = PlayerState.PAUSED;
        }
    }

    public void stop() {
        mStartWhenPrepared = false;
        if (mState != PlayerState.IDLE && mState != PlayerState.ERROR) mPlayer.stop();
        mState = PlayerState.IDLE;
    }

    public void release() {
        mPlayer.release();
        mState = PlayerState.IDLE;
    }

    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mSizeListener = listener;
    }

    public PlayerState getPlayerState() {
        return mState;
    }
}
