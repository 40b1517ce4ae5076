/*
 * Defines the player interface used by the app, with two factory methods that each build a new
 * implementation and a shared list of Listener objects that implementations notify. release() is
 * final and clears the listeners before handing off to realRelease in the subclass.
 */
package com.norritra.greenlightpi.media;

import android.view.Surface;

import com.norritra.greenlightpi.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaPlayer {

    /**
     * Every callback is empty, so a subclass overrides only the events it needs.
     */
    public static class Listener {
        public void onPrepared(MediaPlayer player) {
        }

        public void onCompletion(MediaPlayer player) {
        }

        public void onStart(MediaPlayer player) {
        }

        public void onPause(MediaPlayer player) {
        }

        public void onTimeChanged(MediaPlayer player) {
        }

        public void onSizeChanged(MediaPlayer player) {
        }
    }

    public static interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    /**
     * Filled by addListener and walked by implementations for each event.
     */
    protected List<MediaPlayer.Listener> mListener = new ArrayList<>();

    public static MediaPlayer getLanSoVideoPlayer() {
        // Uses the application context of the BaseApplication instance, so the caller supplies no
        // Context.
        return new LanSoMediaPlayer(BaseApplication.getInstance().getApplicationContext());
    }

    public static MediaPlayer getAndroidMediaPlayer() {
        return new AndroidMediaPlayer();
    }

    public abstract void setDataSource(String path);

    public abstract void setSurface(Surface surface);

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void seekTo(int msec);

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getVideoWidth();

    public abstract int getVideoHeigth();

    public abstract boolean isPlaying();

    protected abstract void realRelease();

    public final void release() {
        // Listeners are dropped first, so the subclass notifies none from this list while it
        // releases.
        mListener.clear();
        realRelease();
    }

    public abstract void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    public void addListener(MediaPlayer.Listener listener) {
        // Duplicates by equals are ignored, so a listener added twice is notified once per event.
        if (mListener.contains(listener)) return;
        mListener.add(listener);
    }

    public void removeListener(MediaPlayer.Listener listener) {
        mListener.remove(listener);
    }


}
