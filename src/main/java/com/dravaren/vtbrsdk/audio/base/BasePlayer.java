/*
 * Wraps one MediaPlayer per play call and tracks a state code in mState that mirrors the
 * MediaPlayer lifecycle. play() releases the previous player, builds a new one, loads an asset or
 * URL, then prepares synchronously and starts, so the caller blocks until the audio is ready. Each
 * failure is both reported to mListener and returned as a negative code. Subclasses override the
 * three MediaPlayer callbacks and call through to them to keep mState current.
 */
package com.dravaren.vtbrsdk.audio.base;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.dravaren.vtbrsdk.VTBRSDKManager;
import com.dravaren.vtbrsdk.utils.LogUtil;

import java.io.IOException;

public class BasePlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = BasePlayer.class.getSimpleName();

    /**
     * Multiplier that turns seconds into milliseconds.
     */
    protected static final int PER_SECOND = 1000;

    public static final int IDLE = 0;
    public static final int INITIALIZED = 1;
    public static final int PREPARING = 2;
    public static final int PREPARED = 3;
    public static final int STARTED = 4;
    public static final int PAUSED = 5;
    public static final int STOPPED = 6;
    public static final int COMPLETED = 7;
    public static final int ERROR = 8;
    public static final int END = 8;

    /**
     * The error codes are negative so that play() can use 0 for success.
     */
    public static final int ERROR_URL_INVALID = -1;
    public static final int ERROR_INITIALIZE = -2;
    public static final int ERROR_RELEASE = -3;
    public static final int ERROR_CHECK_PLAYING = -4;
    public static final int ERROR_AUDIOS_EMPTY = -5;
    public static final int ERROR_MEDIA_ONERROR = -6;

    private AssetManager mAssertMgr = null;
    protected String mUrl;
    protected int mState;
    private MediaPlayer mMediaPlayer;

    protected IPlayerListener mListener;

    protected BasePlayer() {}

    public void setListener(IPlayerListener listener) {
        mListener = listener;
    }

    /**
     * @param url     播放地址
     * @param loop    循环
     * @param isLocal 本地音频
     * @return 0正常播放，负数为错误码
     */
    protected int play(String url, boolean loop, boolean isLocal) {
        LogUtil.d(TAG, "url=" + url + ", isLocal=" + isLocal);
        if (TextUtils.isEmpty(url)) {
            if (mListener != null) {
                mListener.onError(url, ERROR_URL_INVALID, "url is invalid");
            }
            return ERROR_URL_INVALID;
        }

        //停止当前正在播放的音频
        stop();
        // stop() releases the old player on another thread and returns at once, so the new player
        // below may be created before that release finishes.
        LogUtil.d(TAG, "stop finish");

        //初始化播放器并设置监听
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mUrl = url;

        LogUtil.d(TAG, "init finish");

        mMediaPlayer.reset();
        mState = IDLE;
        try {
            if (isLocal) {
                // The AssetManager is taken from the SDK context on the first local play and then
                // cached; for local audio the url is an asset path.
                if (mAssertMgr == null) {
                    mAssertMgr = VTBRSDKManager.getContext().getAssets();
                }
                AssetFileDescriptor afd = mAssertMgr.openFd(url);
                // The offset and length pick out this asset's bytes within the descriptor that
                // openFd returns.
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                mMediaPlayer.setDataSource(url);
            }
            LogUtil.d(TAG, "setDataSource finish");
            mState = INITIALIZED;
            // While looping is on, MediaPlayer does not fire onCompletion, so a looping item never
            // advances a subclass's queue.
            mMediaPlayer.setLooping(loop);
        } catch (IOException e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onError(url, ERROR_INITIALIZE, "initialize occur exception");
            }
            return ERROR_INITIALIZE;
        }

        mState = PREPARING;
        try {
            // prepare() blocks until the source is ready, which for a remote URL includes network
            // buffering.
            mMediaPlayer.prepare(); //同步准备
            mState = PREPARED;
            mMediaPlayer.start();
            LogUtil.d(TAG, "prepare and start finish");
            mState = STARTED;
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onError(url, ERROR_RELEASE, "prepare occur exception");
            }
            // A prepare failure is reported and returned as ERROR_RELEASE.
            return ERROR_RELEASE;
        }
    }

    protected void pause() {
        if (null != mMediaPlayer && isPlaying()) {
            mMediaPlayer.pause();
            mState = PAUSED;
        }
    }

    protected void resume() {
        // Resume acts only after pause() has set PAUSED, and only if the player is not already
        // running.
        if (mState == PAUSED && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            mState = STARTED;
        }
    }

    protected void stop() {
        LogUtil.d(TAG, "mUrl=" + mUrl);
        // The player is captured in a one-element array so that the release thread works on this
        // player even after play() replaces mMediaPlayer; mMediaPlayer itself is not cleared here.
        final MediaPlayer[] mediaPlayers = {mMediaPlayer};
        new Thread(() -> {
            if (mediaPlayers[0] != null) {
                try {
                    mState = STOPPED;
                    mediaPlayers[0].release();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    if (mListener != null) {
                        mListener.onError(mUrl, ERROR_RELEASE, "release occur exception");
                    }
                } finally {
                    mediaPlayers[0] = null;
                }
            }
        }).start();
    }

    public boolean isPlaying() {
        // While PREPARING, the player is not queried and counts as not playing.
        if (mState == PREPARING) {
            return false;
        }
        try {
            try {
                return mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onError(mUrl, ERROR_CHECK_PLAYING, "check playing occur exception");
                }
                return false;
            }
        } catch (Throwable e) {
            //其它异常（如播放器为空）均视为未播放
        }
        // Reached when any other throwable, such as a null player, was caught.
        return false;
    }

    public int getState() {
        return mState;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mState = COMPLETED;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mState = ERROR;
        // Returning false lets MediaPlayer go on to call onCompletion.
        return false;
    }

}
