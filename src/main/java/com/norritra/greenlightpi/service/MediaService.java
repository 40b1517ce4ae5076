/*
 * A bound service that plays a list of audio paths through one MediaPlayer, with index marking the
 * current item. A client binds, then calls setSource on MyBinder with the list and a start index
 * before playMusic. The next, previous and jump methods stop the player, load the new path and
 * play it. Play, pause, stop and completion go to static PlayerListener hooks, which keep
 * mPlayingPath so a listener added later is told at once; completion also posts the position on
 * RxBus.
 */
package com.norritra.greenlightpi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.media.MediaPlayer;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.RefreshVoice;
import com.norritra.greenlightpi.utils.RxBus;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaService extends Service {
    private static final String TAG = "MediaService";
    private MyBinder mBinder = new MyBinder();

    public int index = 0;//标志记录播放到哪一首

    public MediaPlayer mMediaPlayer = MediaPlayer.getLanSoVideoPlayer();
    /**
     * Replaced as a whole by setSource, and every binder method that indexes it needs setSource to
     * have run first.
     */
    List<String> stringmuciss = new ArrayList<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private void iniMediaPlayerFile(List<String> players, int dada) {
        // Only sets the data source; starting is left to playMusic.
        mMediaPlayer.setDataSource(players.get(dada));
    }

    public class MyBinder extends Binder {

        public void playMusic() {
            try {
                // The completion listener is set again on every call, replacing the previous one.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The position at completion is posted first, then listeners are told the
                        // current path has stopped.
                        RxBus.getInstance().post(new RefreshVoice(mMediaPlayer.getCurrentPosition()));
                        MediaService.onStopPlaying(stringmuciss.get(index));
                    }
                });
                // Starts only when not already playing, then onStartPlaying records the current
                // path as mPlayingPath.
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                    onStartPlaying(stringmuciss.get(index));
                }
            } catch (IllegalStateException e) {
                LogUtil.E("e===" + e.getMessage());
            }
        }

        public void pauseMusic() {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    onPausePlaying(stringmuciss.get(index));
                }
            } catch (IllegalStateException e) {
                LogUtil.E("e===" + e.getMessage());
            }
        }

        public void closeMedia() {
            try {
                // Stops and releases only while the player is playing; when it is paused, this
                // does nothing.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    MediaService.onStopPlaying(stringmuciss.get(index));
                }
            } catch (IllegalStateException e) {
                LogUtil.E("e===" + e.getMessage());
            }
        }

        public void nextMusic() {
            if (mMediaPlayer == null || index >= stringmuciss.size() || index < 0) {
                ToastUtils.showShort(R.string.play_null);
                return;
            }
            // At the last item, e.g. index 2 in a list of 3, the call is refused with a toast.
            if (index == stringmuciss.size() - 1) {
                ToastUtils.showShort(R.string.play_null);
                return;
            }
            mMediaPlayer.stop();
            // The source for index+1 is loaded before index moves, e.g. from index 0 item 1 is
            // loaded and index becomes 1, so playMusic reports item 1.
            iniMediaPlayerFile(stringmuciss, index + 1);
            index = index + 1;
            playMusic();

        }

        //播放上一首
        public void preciousMusic() {
            // Index 0 has no previous item, so it is refused like an out-of-range index.
            if (mMediaPlayer == null || index >= stringmuciss.size() || index <= 0) {
                ToastUtils.showShort(R.string.play_null);
                return;
            }
            mMediaPlayer.stop();
            iniMediaPlayerFile(stringmuciss, index - 1);
            index = index - 1;
            playMusic();
        }

        public int getProgress() {
            // Returns the track duration, not the current position.
            return mMediaPlayer.getDuration();
        }

        public int getPlayPosition() {
            return mMediaPlayer.getCurrentPosition();
        }

        public void seekToPositon(int position) {
            mMediaPlayer.seekTo(position);
        }

        public void setSource(List<String> path, int index) {
            stringmuciss = path;
            // Qualified with MediaService.this because the parameter shadows the field; the list
            // is stored and loaded, but playback does not start.
            MediaService.this.index = index;
            iniMediaPlayerFile(path, MediaService.this.index);
        }

        public int getIndex() {
            return index;
        }

        public void nextMusics(int position) {
            // A position outside the list is refused and the current index is kept.
            if (mMediaPlayer == null || position < 0 || position >= stringmuciss.size()) {
                ToastUtils.showShort(R.string.play_null);
                return;
            }
            index = position;

            mMediaPlayer.stop();
            iniMediaPlayerFile(stringmuciss, index);
            playMusic();
        }
    }

    /**
     * Static, so listeners and the playing path are shared by every service instance and can be
     * reached without binding.
     */
    public static List<PlayerListener> mListeners = new ArrayList<>();

    public static String mPlayingPath = null;

    public interface PlayerListener {
        void onStartPlaying(String path);

        void onPausePlaying(String path);

        void onStopPlaying(String path);
    }

    public static void addListener(PlayerListener listener) {
        if (mListeners.contains(listener)) return;

        mListeners.add(listener);

        // The replay goes through onStartPlaying, so every registered listener, not only the new
        // one, receives the start again.
        if (mPlayingPath != null) {
            onStartPlaying(mPlayingPath);
        }
    }

    public static void removeListener(PlayerListener listener) {
        mListeners.remove(listener);
    }

    public static void onStartPlaying(String path) {
        mPlayingPath = path;
        for (PlayerListener listener : mListeners) {
            // Each listener is wrapped in its own try, so one that throws does not stop the rest
            // from being notified.
            try {
                listener.onStartPlaying(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onPausePlaying(String path) {
        // Pausing clears mPlayingPath, so a listener added while playback is paused is not told
        // anything.
        mPlayingPath = null;
        for (PlayerListener listener : mListeners) {
            try {
                listener.onPausePlaying(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onStopPlaying(String path) {
        mPlayingPath = null;
        for (PlayerListener listener : mListeners) {
            try {
                listener.onStopPlaying(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
