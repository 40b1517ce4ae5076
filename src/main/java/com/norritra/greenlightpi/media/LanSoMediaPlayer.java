/*
 * Adapts the LanSo SDK's VPlayer to the MediaPlayer base class by tracking its own status (idle,
 * preparing, prepared, playing, paused) and deciding on each call whether to act on the VPlayer
 * now or wait. Calls made before preparation finishes are recorded: a surface in mSurface, a seek
 * in mSeekWhenPrepared and mSeekToWhenPrepared, and a play request in mNextAction. The prepared
 * callback then applies them in that order. The public methods check status, and only the private
 * real* methods start, pause or seek the VPlayer, throwing if reached in the wrong status. While
 * playing, a Handler loop sends onTimeChanged to listeners about every 333 ms.
 */
package com.norritra.greenlightpi.media;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoplayer.VPlayer;
import com.lansosdk.videoplayer.VideoPlayer;

import java.security.InvalidParameterException;

public class LanSoMediaPlayer extends MediaPlayer {

    /**
     * The status constants run from 0 to 4 in order, with PLAYING and PAUSED derived from PREPARED
     * as 3 and 4.
     */
    private final static int STATUS_IDLE = 0;
    private final static int STATUS_PREPARING = 1;
    private final static int STATUS_PREPARED = 2;
    private final static int STATUS_PLAYING = STATUS_PREPARED + 1;
    private final static int STATUS_PAUSED = STATUS_PREPARED + 2;

    private final static int ACTION_NONE = 0;
    /**
     * ACTION_PLAY evaluates to 3, the same as STATUS_PLAYING, but it is only ever compared with
     * mNextAction, never with mStatus.
     */
    private final static int ACTION_PLAY = STATUS_PREPARED + 1;

    private VPlayer vplayer;

    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    /**
     * Seek requested by seekTo before preparation; mSeekToWhenPrepared holds the target in
     * milliseconds and only counts while mSeekWhenPrepared is true.
     */
    private boolean mSeekWhenPrepared;
    private int mSeekToWhenPrepared;
    /**
     * Last surface given to setSurface, kept so onPrepared can pass it to the VPlayer when it was
     * set before preparation.
     */
    private Surface mSurface;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this player, so
     * the position ticks run on that thread.
     */
    private Handler mHandler = new Handler();

    private int mStatus = STATUS_IDLE;
    /**
     * The currently scheduled tick; a queued runnable reschedules only while it is still the one
     * stored here, so nulling or replacing this field ends older loops.
     */
    private Runnable mPublishCurrentPositionRunnable;
    /**
     * Play request recorded while preparing and applied in onPrepared.
     */
    private int mNextAction = ACTION_NONE;

    /**
     * Static, so the SDK is initialized once per process for all instances.
     */
    private static boolean mInited = false;


    /**
     * Synchronized so two players constructed on different threads cannot both pass the check and
     * initialize the SDK twice.
     */
    private static synchronized void init(Context context) {
        if (mInited) return;

        LanSoEditor.initSDK(context);
        mInited = true;
    }

    public LanSoMediaPlayer(Context context) {
        // The application context is what reaches both the SDK and the VPlayer, so neither holds
        // the caller's own Context.
        context = context.getApplicationContext();
        init(context);

        vplayer = new VPlayer(context);

        vplayer.setOnPreparedListener(new VideoPlayer.OnPlayerPreparedListener() {
            @Override
            public void onPrepared(VideoPlayer videoPlayer) {
                // Status must be PREPARED before realSeekTo and realPlay below, because both throw
                // in any earlier status.
                setStatus(STATUS_PREPARED);
                // Applies a surface that setSurface stored while idle or preparing, when it could
                // not yet be passed on.
                vplayer.setSurface(mSurface);

                for (MediaPlayer.Listener listener : mListener) {
                    listener.onPrepared(LanSoMediaPlayer.this);
                }

                // Seek runs before play so playback starts at the requested point; for example,
                // seekTo(5000) then start() while preparing seeks to 5000 and then plays.
                if (mSeekWhenPrepared) realSeekTo(mSeekToWhenPrepared);
                if (mNextAction == ACTION_PLAY) {
                    realPlay();
                }
            }
        });

        vplayer.setOnCompletionListener(new VideoPlayer.OnPlayerCompletionListener() {
            @Override
            public void onCompletion(VideoPlayer videoPlayer) {
                // Back to PREPARED rather than IDLE, so a following start() calls realPlay
                // directly without preparing again.
                setStatus(STATUS_PREPARED);
                stopPublishCurrentPosition();

                // The single completion listener is called before the listeners in the list.
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(LanSoMediaPlayer.this);
                }
                for (MediaPlayer.Listener listener : mListener) {
                    listener.onCompletion(LanSoMediaPlayer.this);
                }
            }
        });

        vplayer.setOnSizeChangedListener(new VideoPlayer.OnPlayerVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(VideoPlayer videoPlayer, int i, int i1, int i2, int i3) {
                for (MediaPlayer.Listener listener : mListener) {
                    listener.onSizeChanged(LanSoMediaPlayer.this);
                }
            }
        });


    }

    private InvalidParameterException getInvalidStatusException() {
        return new InvalidParameterException("Invalid Status:" + mStatus);
    }

    @Override
    public void setDataSource(String path) {
        vplayer.setVideoPath(path);
    }

    @Override
    public void setSurface(Surface surface) {
        //Idle PREPARING PREPARED PLAYING PAUSED

        mSurface = surface;
        // The surface is always stored, but it goes to the VPlayer now only in the three prepared
        // states; otherwise onPrepared applies it.
        switch (mStatus) {
            case STATUS_IDLE:
                break;
            case STATUS_PREPARING:
                break;
            case STATUS_PREPARED:
                vplayer.setSurface(surface);
                break;
            case STATUS_PLAYING:
                vplayer.setSurface(surface);
                break;
            case STATUS_PAUSED:
                vplayer.setSurface(surface);
                break;
        }
    }

    @Override
    public void prepare() {

        //Idle PREPARING PREPARED PLAYING PAUSED

        switch (mStatus) {
            // Only an idle player starts preparing; every other status leaves the call with no
            // effect.
            case STATUS_IDLE:
                setStatus(STATUS_PREPARING);
                // Clearing the action means prepare() on its own ends in PREPARED without playing.
                mNextAction = ACTION_NONE;
                vplayer.prepareAsync();
                break;
            case STATUS_PREPARING:
                break;
            case STATUS_PREPARED:
                break;
            case STATUS_PLAYING:
                break;
            case STATUS_PAUSED:
                break;
        }
    }

    @Override
    public void start() {
        //Idle PREPARING PREPARED PLAYING PAUSED

        switch (mStatus) {
            // From idle, start() prepares and marks the play as pending, so playback begins in
            // onPrepared.
            case STATUS_IDLE:
                setStatus(STATUS_PREPARING);
                mNextAction = ACTION_PLAY;
                vplayer.prepareAsync();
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

        // onStart is sent whatever the status, including when the player is already playing or
        // still preparing.
        for (MediaPlayer.Listener listener : mListener) {
            listener.onStart(LanSoMediaPlayer.this);
        }
    }

    @Override
    public void pause() {
        //Idle PREPARING PREPARED PLAYING PAUSED

        switch (mStatus) {
            case STATUS_IDLE:
                break;
            case STATUS_PREPARING:
                break;
            case STATUS_PREPARED:
                break;
            // Only a playing player pauses, and listeners get onPause only then; pausing while
            // preparing leaves a pending play request in place.
            case STATUS_PLAYING:
                realPause();

                for (MediaPlayer.Listener listener : mListener) {
                    listener.onPause(LanSoMediaPlayer.this);
                }
                break;
            case STATUS_PAUSED:
                break;
        }
    }

    @Override
    public void stop() {
        // Returning to IDLE means a later prepare() or start() calls prepareAsync again.
        setStatus(STATUS_IDLE);
        vplayer.stop();
        stopPublishCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        //Idle PREPARING PREPARED PLAYING PAUSED

        switch (mStatus) {
            // Before preparation the target is only recorded, and a later seekTo replaces an
            // earlier one, so seekTo(3000) then seekTo(8000) seeks to 8000 once prepared.
            case STATUS_IDLE:
            case STATUS_PREPARING:
                mSeekWhenPrepared = true;
                mSeekToWhenPrepared = msec;
                break;
            case STATUS_PREPARED:
                realSeekTo(msec);
                break;
            case STATUS_PLAYING:
                realSeekTo(msec);
                break;
            case STATUS_PAUSED:
                realSeekTo(msec);
                break;
        }
    }

    @Override
    public int getCurrentPosition() {
        //Idle PREPARING PREPARED PLAYING PAUSED

        switch (mStatus) {
            case STATUS_IDLE:
            case STATUS_PREPARING:
                // Until prepared, reports the pending seek target or 0, for example 8000 after
                // seekTo(8000) while preparing.
                return mSeekWhenPrepared ? mSeekToWhenPrepared : 0;
            case STATUS_PREPARED:
                return vplayer.getCurrentPosition();
            case STATUS_PLAYING:
                return vplayer.getCurrentPosition();
            case STATUS_PAUSED:
                return vplayer.getCurrentPosition();
            // Reached only for a status outside the five constants.
            default:
                throw getInvalidStatusException();
        }
    }

    @Override
    public int getDuration() {
        //Idle PREPARING PREPARED PLAYING PAUSED

        switch (mStatus) {
            case STATUS_IDLE:
            case STATUS_PREPARING:
                return mSeekWhenPrepared ? mSeekToWhenPrepared : 0;
            // In the three prepared states the duration comes from the VPlayer.
            case STATUS_PREPARED:
                return vplayer.getDuration();
            case STATUS_PLAYING:
                return vplayer.getDuration();
            case STATUS_PAUSED:
                return vplayer.getDuration();
            default:
                throw getInvalidStatusException();
        }
    }

    @Override
    public int getVideoWidth() {
        // Read straight from the VPlayer whatever the status.
        return vplayer.getVideoWidth();
    }

    @Override
    public int getVideoHeigth() {
        return vplayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        //Idle PREPARING PREPARED PLAYING PAUSED

        switch (mStatus) {
            case STATUS_IDLE:
                return false;
            case STATUS_PREPARING:
                // While preparing, a pending start counts as playing, so callers see the requested
                // state before the VPlayer actually starts.
                return mNextAction == ACTION_PLAY;
            case STATUS_PREPARED:
                return false;
            case STATUS_PLAYING:
                return true;
            case STATUS_PAUSED:
                return false;
            default:
                throw getInvalidStatusException();
        }
    }

    @Override
    protected void realRelease() {
        // Called from MediaPlayer.release after the listener list is cleared; status returns to
        // IDLE and the position loop ends.
        setStatus(STATUS_IDLE);
        vplayer.release();
        stopPublishCurrentPosition();
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }


    /**
     * Callers check status first, and this throws InvalidParameterException if reached outside
     * PREPARED or PAUSED.
     */
    private void realPlay() {
        switch (mStatus) {
            case STATUS_PREPARED:
            case STATUS_PAUSED:
                vplayer.start();
                setStatus(STATUS_PLAYING);
                // The pending play request is used up here.
                mNextAction = ACTION_NONE;
                startPublishCurrentPosition();
                break;
            default:
                throw getInvalidStatusException();
        }
    }

    private void realPause() {
        switch (mStatus) {
            case STATUS_PLAYING:
                vplayer.pause();
                setStatus(STATUS_PAUSED);
                stopPublishCurrentPosition();
                break;
            default:
                throw getInvalidStatusException();
        }
    }

    /**
     * Clears the pending seek after applying one, so getCurrentPosition no longer reports it and
     * onPrepared does not repeat it.
     */
    private void realSeekTo(int msec) {
        switch (mStatus) {
            case STATUS_PREPARED:
            case STATUS_PLAYING:
            case STATUS_PAUSED:
                vplayer.seekTo(msec);
                mSeekWhenPrepared = false;
                mSeekToWhenPrepared = 0;
                break;
            default:
                throw getInvalidStatusException();
        }
    }

    private void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Sends onTimeChanged at once, then schedules itself again every 333 ms for as long as the
     * stored runnable stays the same.
     */
    private void startPublishCurrentPosition() {
        for (MediaPlayer.Listener listener : mListener) {
            listener.onTimeChanged(LanSoMediaPlayer.this);
        }

        mHandler.postDelayed(
                mPublishCurrentPositionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The identity check ends this loop once stopPublishCurrentPosition nulls
                        // the field or a newer call replaces it, so at most one loop keeps going.
                        if (this == mPublishCurrentPositionRunnable) {
                            startPublishCurrentPosition();
                        }
                    }
                },
                333  // 0.333 s
        );
    }

    private void stopPublishCurrentPosition() {
        // Nothing is removed from the Handler; the queued runnable still runs once, finds it is no
        // longer current and stops.
        mPublishCurrentPositionRunnable = null;
    }
}
