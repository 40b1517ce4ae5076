/*
 * Plays a list of AudioItems one after another through the single MediaPlayer managed by
 * BasePlayer, with a Handler on the supplied looper used for a delayed first start. audioQueueLock
 * guards the queue. Each completion polls the next item, and when the queue runs dry the priority
 * drops to 0 and the listener receives onComplete. mPriority holds the priority of the item now
 * playing, which getPriority() returns.
 */
package com.dravaren.vtbrsdk.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dravaren.basesdk.common.LimitQueue;
import com.dravaren.vtbrsdk.audio.base.AudioItem;
import com.dravaren.vtbrsdk.audio.base.BasePlayer;
import com.dravaren.vtbrsdk.audio.base.IAudioPlayer;
import com.dravaren.vtbrsdk.utils.LogUtil;

import java.util.List;

/**
 * 客户端音频播放器
 */
public class VTAudioPlayer extends BasePlayer implements IAudioPlayer {

    private static final String TAG = VTAudioPlayer.class.getSimpleName();

    private final Object audioQueueLock = new Object();

    private int mPriority;
    private int mAudioId;
    private Handler mHandler;
    @Nullable
    private LimitQueue<AudioItem> mAudios;

    VTAudioPlayer(Looper looper){
        if(mHandler == null) {
            mHandler = new Handler(looper);
        }

        mPriority  = 0;
    }

    int getPriority() {
        return mPriority;
    }

    void playAudios(@NonNull final List<AudioItem> audios){
        LogUtil.d(TAG, "audios=" + audios);
        synchronized (audioQueueLock){
            LogUtil.d(TAG, "1");
            if (audios.isEmpty()){
                LogUtil.e(TAG, "audios is empty");
                if (mListener != null) {
                    mListener.onError("", BasePlayer.ERROR_AUDIOS_EMPTY, "audios is empty");
                }
                return;
            }

            // Cancels any delayed start left by an earlier call, so only this list's first item is
            // pending.
            mHandler.removeCallbacksAndMessages(null);
            if (mAudios != null && mAudios.size() > 0){
                mAudios.clear();
            }

            // The old queue is not reused: after being cleared it is replaced by a new queue of
            // capacity 10 that receives the list.
            mAudios = new LimitQueue<>(10);
            mAudios.addAll(audios);
            final AudioItem audio = mAudios.poll();
            if (audio != null) {
                // startTime is in seconds, so 1.5 becomes a 1500 ms delay. Only the first item is
                // delayed; each later item starts as soon as the previous one completes.
                if(audio.getStartTime() > 0) {
                    mHandler.postDelayed(() -> playAudio(audio), (long) ((audio).getStartTime()*PER_SECOND));
                } else {
                    playAudio(audio);
                }
            }
        }
    }

    @Override
    public void playAudio(AudioItem audio) {
        // Priority and id are recorded before playback starts, so the prepare, completion and
        // error callbacks report this item.
        mPriority = audio.getPriority();
        mAudioId  = audio.getId();
        // A failed start goes on as a playback error does: the next queued item plays, or the
        // priority is cleared.
        if (super.play(audio.getFilePath(), audio.isLoop(), audio.isLocal()) != 0) {
            onCompletion(null);
        }
    }

    @Override
    public void pauseAudio() {
        super.pause();
    }

    @Override
    public void resumeAudio() {
        super.resume();
    }

    /**
     * 停止所有数据
     */
    @Override
    public void stopAudio() {
        super.stop();

        mHandler.removeCallbacksAndMessages(null);
        synchronized (audioQueueLock) {
            if (mAudios != null) {
                mAudios.clear();
            }
        }

        // Priority returns to 0, the same value a finished queue leaves.
        mPriority = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        super.onPrepared(mediaPlayer);
        if (mListener != null) {
            mListener.onPrepared(mUrl, mAudioId);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        super.onCompletion(mediaPlayer);
        LogUtil.d(TAG, "mUrl=" + mUrl);

        synchronized (audioQueueLock) {
            // A null queue means playAudio was called without playAudios, and then nothing further
            // happens.
            if (mAudios != null) {
                if (mAudios.isEmpty()) {
                    mPriority = 0;
                    if (mListener != null) {
                        mListener.onComplete(mUrl, mAudioId);
                    }
                } else {
                    final AudioItem audio = mAudios.poll();
                    if (audio != null) {
                        playAudio(audio);
                    }
                }
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        super.onError(mediaPlayer, i, i1);
        mPriority = 0;
        if (mListener != null) {
            mListener.onError(mUrl, ERROR_MEDIA_ONERROR, "what="+i+", extra="+i1);
        }
        // Returning false makes MediaPlayer also call onCompletion, so the queue then moves on to
        // the next item or finishes.
        return false;
    }
}
