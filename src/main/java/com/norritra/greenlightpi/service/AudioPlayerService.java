/*
 * Wraps a PLMediaPlayer that loops one audio path and reports starts and pauses to a Listener. The
 * constructor sets the player options, requests audio focus, begins preparing asynchronously and
 * starts watching call state; destroy undoes these steps. Info events keep a buffering flag that
 * isRealPlaying reads, so the Listener is told paused when buffering begins and started when
 * rendering or buffering ends while playing. The player pauses when a call goes off-hook and
 * resumes on idle if it had been playing.
 */
package com.norritra.greenlightpi.service;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnInfoListener;

import java.io.IOException;

/**
 * 音频PlayerService
 */
public class AudioPlayerService {
    private Context mContext;
    private PLMediaPlayer mAudioPlayer;
    private AVOptions mAVOptions;
    private String mAudioPath;
    private Listener mListener;

    /*
     *是否在缓冲
     */
    private boolean mAudioBufferring = false;

    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mPhoneStateListener;

    /**
     * True only between an off-hook state that found the player playing and the next idle state.
     */
    private boolean mPlayingBeforeRing;
    private AudioManager audioManager;

    /*
     * Player回调
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                // 开始缓冲
                case 701:
                    // Buffering start is reported as a pause even though the player itself has not
                    // been paused.
                    mAudioBufferring = true;
                    if (mListener != null) {
                        mListener.onAudioPaused();
                    }
                    break;
                // 开始渲染或缓冲结束
                case 3:
                case 10002:
                case 702:
                    // The flag is cleared before isRealPlaying is checked, because that check
                    // requires it to be false.
                    mAudioBufferring = false;
                    if (isRealPlaying() && mListener != null) {
                        mListener.onAudioStart();
                    }
                    break;
            }
        }
    };

    /*
     * 播放监听回调
     */
    public interface Listener {
        void onAudioStart();

        void onAudioPaused();
    }

    /**
     * 音频PlayerService
     *
     * @param context 上下文
     * @param path    音频地址
     */
    public AudioPlayerService(Context context, String path, Listener listener) {
        mContext = context;
        mAudioPath = path;
        mListener = listener;

        mAVOptions = new AVOptions();
        // the unit of timeout is ms
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("mediacodec", 2);
        mAVOptions.setInteger("start-position", 0);

        audioManager =(AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager != null){
            //获取音频焦点，音频焦点释放回调填null。
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        // The player is created before the call-state listener exists, so call callbacks find it
        // in place.
        prepare();
        startTelephonyListener();
    }

    private void prepare() {
        // An existing player is reused; only its data source is set again and prepared.
        if (mAudioPlayer == null) {
            mAudioPlayer = new PLMediaPlayer(mContext, mAVOptions);
            mAudioPlayer.setLooping(true);
            mAudioPlayer.setOnInfoListener(mOnInfoListener);
            mAudioPlayer.setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK);
        }

        try {
            mAudioPlayer.setDataSource(mAudioPath);
            mAudioPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        // If buffering is under way, onAudioStart is not sent here; the info listener sends it
        // once buffering ends.
        if (!mAudioPlayer.isPlaying()) {
            mAudioPlayer.start();
            if (!mAudioBufferring){
                if (mListener != null){
                    mListener.onAudioStart();
                }
            }
        }
    }

    public void pause() {
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause();
            if (mListener != null){
                mListener.onAudioPaused();
            }
        }
    }

    /*
     *　音频是否在播放
     */
    public boolean isRealPlaying() {
        // Returns false after release, when the player is null, and also while buffering.
        return mAudioPlayer != null && mAudioPlayer.isPlaying() && !mAudioBufferring;
    }

    private void startTelephonyListener() {
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service, no call handling is set up.
        if (mTelephonyManager == null) {
            return;
        }
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Resumes the player directly rather than through start(), so no
                        // onAudioStart comes from this path; the flag is reset either way.
                        if (mPlayingBeforeRing && mAudioPlayer != null) {
                            mAudioPlayer.start();
                        }
                        mPlayingBeforeRing = false;
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // Reset first so the flag stays false if the player has already been
                        // released.
                        mPlayingBeforeRing = false;
                        if (mAudioPlayer != null) {
                            mPlayingBeforeRing = mAudioPlayer.isPlaying(); // 保存通话前状态
                            if (mPlayingBeforeRing) {
                                mAudioPlayer.pause();
                            }
                        }
                        break;
                    // The ringing state changes nothing, so audio keeps playing until the call
                    // goes off-hook.
                    default:

                }
            }
        };

        // Any exception from registering the call-state listener is printed, and playback goes on
        // without call handling.
        try {
            mTelephonyManager.listen(mPhoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTelephonyListener() {
        if (mTelephonyManager != null && mPhoneStateListener != null){
            mTelephonyManager.listen(mPhoneStateListener,
                    PhoneStateListener.LISTEN_NONE);

            // Clearing both fields makes a second stopTelephonyListener call do nothing.
            mTelephonyManager = null;
            mPhoneStateListener = null;
        }
    }

    public void destroy() {
        stopTelephonyListener();

        release();

        // Focus is abandoned with a null listener, matching the null listener used when focus was
        // requested in the constructor.
        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null){
            manager.abandonAudioFocus(null);
        }

    }

    private void release() {
        // Nulling the field makes later release calls do nothing and makes isRealPlaying return
        // false.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }

}
