/*
 * Adapts android.media.MediaPlayer to the app's MediaPlayer base by keeping its own status: IDLE,
 * PREPARING, PREPARED, PLAYING and PAUSED. Preparation is always asynchronous, so start and seekTo
 * calls made before it finishes are recorded and applied in onPrepared, along with the stored
 * surface. Public methods switch on the status and call the real* helpers only where those are
 * valid; the helpers throw for any other status. While playing, listeners in the inherited
 * mListener get onTimeChanged about every 333 ms through a Handler loop, which pause, stop,
 * release and completion end.
 */
package com.norritra.greenlightpi.media;

import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.security.InvalidParameterException;

public class AndroidMediaPlayer extends MediaPlayer {
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_PREPARING = 1;
    private static final int STATUS_PREPARED = 2;
    private static final int STATUS_PLAYING = 3;
    private static final int STATUS_PAUSED = 4;

    private static final int ACTION_NONE = 0;
    private static final int ACTION_PLAY = 3;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the player must be
     * built on such a thread, and position ticks run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept so onPrepared can apply a surface set before preparation finished.
     */
    private Surface mSurface;
    private android.media.MediaPlayer mPlayer;
    private OnCompletionListener mOnCompletionListener;

    private int mStatus = STATUS_IDLE;
    /**
     * ACTION_PLAY while PREPARING means start was called and playback begins in onPrepared.
     */
    private int mNextAction = ACTION_NONE;

    private boolean mSeekWhenPrepared;
    /**
     * Seek target recorded before preparation; getCurrentPosition also reports it until it is
     * applied.
     */
    private int mSeekToWhenPrepared;

    /**
     * Token of the live position loop; null stops any posted runnable at its next run.
     */
    private Runnable mPublishCurrentPositionRunnable;

    public AndroidMediaPlayer() {
        mPlayer = new android.media.MediaPlayer();

        mPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mediaPlayer) {
                setStatus(STATUS_PREPARED);

                for (Listener listener : mListener) {
                    listener.onPrepared(AndroidMediaPlayer.this);
                }

                // Surface, then pending seek, then queued play, so playback starts on the stored
                // surface at the requested position.
                mPlayer.setSurface(mSurface);
                if (mSeekWhenPrepared) {
                    realSeekTo(mSeekToWhenPrepared);
                }

                if (mNextAction == ACTION_PLAY) {
                    realPlay();
                }
            }
        });

        mPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                // Completion leaves the player startable, so the status becomes PAUSED; the
                // position ticks end.
                setStatus(STATUS_PAUSED);

                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(AndroidMediaPlayer.this);
                }

                for (Listener listener : mListener) {
                    listener.onCompletion(AndroidMediaPlayer.this);
                }

                stopPublishCurrentPosition();
            }
        });
    }

    private InvalidParameterException getInvalidStatusException() {
        return new InvalidParameterException("Invalid Status:" + mStatus);
    }

    @Override
    public void setDataSource(String uri) {
        try {
            // IOException is only printed; other exceptions from the native call propagate.
            mPlayer.setDataSource(uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;

        // Before preparation the native player is not given the surface; onPrepared applies
        // mSurface then.
        switch (mStatus) {
            case STATUS_PREPARED:
            case STATUS_PLAYING:
            case STATUS_PAUSED:
                mPlayer.setSurface(surface);
                break;

            case STATUS_IDLE:
            case STATUS_PREPARING:
            default:
                break;
        }
    }

    @Override
    public void prepare() {
        // Only IDLE starts preparation, and it clears any queued play, so prepare alone leaves the
        // player PREPARED; other states ignore it.
        switch (mStatus) {
            case STATUS_IDLE:
                setStatus(STATUS_PREPARING);

                mNextAction = ACTION_NONE;
                mPlayer.prepareAsync();
                break;

            case STATUS_PREPARING:
            case STATUS_PREPARED:
            case STATUS_PLAYING:
            case STATUS_PAUSED:
                break;
        }
    }

    @Override
    public void start() {
        // Example: start at IDLE sets PREPARING with ACTION_PLAY and calls prepareAsync;
        // onPrepared then calls realPlay, giving PLAYING.
        switch (mStatus) {
            case STATUS_IDLE:
                setStatus(STATUS_PREPARING);

                mNextAction = ACTION_PLAY;
                mPlayer.prepareAsync();
                break;

            case STATUS_PREPARING:
                mNextAction = ACTION_PLAY;
                break;

            case STATUS_PREPARED:
                realPlay();
                break;

            case STATUS_PLAYING:
                break;

            case STATUS_PAUSED:
                realPlay();
                break;
        }

        // onStart fires on every call, including when already playing or still preparing.
        for (Listener listener : mListener) {
            listener.onStart(this);
        }
    }

    @Override
    public void pause() {
        // Only PLAYING pauses and notifies; a pause during PREPARING leaves a queued play in
        // place.
        switch (mStatus) {
            case STATUS_PLAYING:
                realPause();

                for (Listener listener : mListener) {
                    listener.onPause(this);
                }
                break;

            case STATUS_IDLE:
            case STATUS_PREPARING:
            case STATUS_PREPARED:
            case STATUS_PAUSED:
                break;
        }
    }

    @Override
    public void stop() {
        // reset returns the native player to its idle state, so a data source must be set again
        // before the next prepare or start.
        setStatus(STATUS_IDLE);
        mPlayer.stop();
        mPlayer.reset();
        stopPublishCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        // Example: seekTo(5000) while PREPARING stores 5000, getCurrentPosition reports 5000, and
        // onPrepared seeks there.
        switch (mStatus) {
            case STATUS_IDLE:
            case STATUS_PREPARING:
                mSeekWhenPrepared = true;
                mSeekToWhenPrepared = msec;
                break;

            case STATUS_PREPARED:
            case STATUS_PLAYING:
            case STATUS_PAUSED:
                realSeekTo(msec);
                break;
        }
    }

    @Override
    public int getCurrentPosition() {
        switch (mStatus) {
            case STATUS_IDLE:
            case STATUS_PREPARING:
                return mSeekWhenPrepared ? mSeekToWhenPrepared : 0;

            case STATUS_PREPARED:
            case STATUS_PLAYING:
            case STATUS_PAUSED:
                return mPlayer.getCurrentPosition();

            default:
                throw getInvalidStatusException();
        }
    }

    @Override
    public int getDuration() {
        switch (mStatus) {
            case STATUS_IDLE:
            case STATUS_PREPARING:
                return mSeekWhenPrepared ? mSeekToWhenPrepared : 0;

            case STATUS_PREPARED:
            case STATUS_PLAYING:
            case STATUS_PAUSED:
                return mPlayer.getDuration();

            default:
                throw getInvalidStatusException();
        }
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeigth() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        // While preparing, a queued play counts as playing.
        switch (mStatus) {
            case STATUS_IDLE:
                return false;

            case STATUS_PREPARING:
                return mNextAction == ACTION_PLAY;

            case STATUS_PLAYING:
                return true;

            case STATUS_PREPARED:
            case STATUS_PAUSED:
                return false;

            default:
                throw getInvalidStatusException();
        }
    }

    @Override
    protected void realRelease() {
        setStatus(STATUS_IDLE);
        mPlayer.release();
        stopPublishCurrentPosition();
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    private void realPlay() {
        // Callable only from PREPARED or PAUSED; any other status throws
        // InvalidParameterException.
        switch (mStatus) {
            case STATUS_PREPARED:
            case STATUS_PAUSED:
                break;

            default:
                throw getInvalidStatusException();
        }

        mPlayer.start();
        setStatus(STATUS_PLAYING);
        mNextAction = ACTION_NONE;
        startPublishCurrentPosition();
    }

    private void realPause() {
        switch (mStatus) {
            case STATUS_PLAYING:
                break;

            default:
                throw getInvalidStatusException();
        }

        mPlayer.pause();
        setStatus(STATUS_PAUSED);
        stopPublishCurrentPosition();
    }

    private void realSeekTo(int msec) {
        switch (mStatus) {
            case STATUS_PREPARED:
            case STATUS_PLAYING:
            case STATUS_PAUSED:
                break;

            default:
                throw getInvalidStatusException();
        }

        mPlayer.seekTo(msec);
        // Clearing the pending seek stops the position getters from reporting it.
        mSeekWhenPrepared = false;
        mSeekToWhenPrepared = 0;
    }

    private void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Notifies at once, then posts a new runnable as the token; each run calls this method again,
     * so ticks repeat every 333 ms. A later call replaces the token and earlier runnables end at
     * their next run, so play, pause, play within 333 ms still yields one loop.
     */
    private void startPublishCurrentPosition() {
        for (Listener listener : mListener) {
            listener.onTimeChanged(this);
        }

        // 只有最新一次发布的任务才会继续循环
        mHandler.postDelayed(mPublishCurrentPositionRunnable = new Runnable() {
            @Override
            public void run() {
                if (this == mPublishCurrentPositionRunnable) {
                    startPublishCurrentPosition();
                }
            }
        }, 333);
    }

    private void stopPublishCurrentPosition() {
        // The posted runnable stays in the Handler queue but does nothing when it runs.
        mPublishCurrentPositionRunnable = null;
    }
}
