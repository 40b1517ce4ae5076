/* Stand-in for LanSoEditor's VPlayer (com.lansosdk.videoplayer): a video player that hands on to android.media.MediaPlayer. */
package com.lansosdk.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

public class VPlayer extends VideoPlayer {
    private final MediaPlayer mPlayer = new MediaPlayer();
    private boolean mHasSource;
    private boolean mPrepareCalled;
    private String mPath;

    public VPlayer(Context context) {
    }

    public void setOnPreparedListener(final OnPlayerPreparedListener listener) {
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(VPlayer.this);
            }
        });
    }

    public void setOnCompletionListener(final OnPlayerCompletionListener listener) {
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(VPlayer.this);
            }
        });
    }

    public void setOnSizeChangedListener(final OnPlayerVideoSizeChangedListener listener) {
        mPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // The sample aspect ratio is always passed as 1:1 here, since MediaPlayer reports
                // only width and height; the library's own player passes the stream's ratio.
                listener.onVideoSizeChanged(VPlayer.this, width, height, 1, 1);
            }
        });
    }

    /** A path that can't be opened is logged, and the player then never prepares. */
    public void setVideoPath(String path) {
        mPath = path;
        mPlayer.reset();
        mPrepareCalled = false;
        try {
            mPlayer.setDataSource(path);
            mHasSource = true;
        } catch (IOException e) {
            mHasSource = false;
            Log.e("VPlayer", "can't open " + path, e);
        }
    }

    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    public void prepareAsync() {
        if (!mHasSource) return;
        mPlayer.prepareAsync();
        mPrepareCalled = true;
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    /** Only a player that was asked to prepare can stop: it goes back to its source unprepared, and a prepare still under way never reports. */
    public void stop() {
        if (!mPrepareCalled) return;
        setVideoPath(mPath);
    }

    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    public void release() {
        mPlayer.release();
    }
}
