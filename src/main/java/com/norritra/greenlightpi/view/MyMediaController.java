/*
 * Builds a playback control bar for a MediaPlayer, with play/pause buttons, a seek bar with
 * current and total time, a fullscreen button, and a tap area that shows or hides the controls.
 * setPlayer must be called before the controls act. It registers a listener whose callbacks
 * refresh the views and show or hide the control area. Seek bar drags become delayed, throttled
 * seekTo calls, and refreshes leave the bar alone while a drag is in progress. While playing, the
 * control area hides itself 2 seconds after being shown.
 */
package com.norritra.greenlightpi.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.FullScreenPlayerActivity;
import com.norritra.greenlightpi.media.MediaPlayer;
import com.norritra.greenlightpi.utils.DateTimeUtil;

public class MyMediaController extends FrameLayout {

    private Activity mActivity;

    @BindView(R.id.iv_play)
    ImageView iv_play;

    @BindView(R.id.seek_bar)
    public SeekBar seek_bar;

    @BindView(R.id.tv_current_time)
    TextView tv_current_time;

    @BindView(R.id.tv_duration_time)
    TextView tv_duration_time;

    @BindView(R.id.btn_fullscreen)
    ImageView btn_fullscreen;

    @BindView(R.id.ll_controller_area)
    View ll_controller_area;

    @BindView(R.id.btn_play_center)
    View btn_play_center;

    @BindView(R.id.iv_play_center)
    ImageView iv_play_center;

    private MediaPlayer mp;

    private boolean mIsFullscreen;

    public MyMediaController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.children_of_my_media_controller, this, true);
        ButterKnife.bind(this);

        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Latest delayed seek; only this one may seek without the throttle check.
            Runnable seekToRunnable;
            private long lastSeekTimeMillis;

            @Override
            public void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser) {
                if (!fromUser) {
                    return;
                }

                // Every user change posts a check 500 ms later. Example: changes at 0, 100 and 200
                // ms run checks at 500, 600 and 700 ms. Only the check from 200 ms matches
                // seekToRunnable; the older ones seek during a drag only if more than 500 ms have
                // passed since the last seek.
                seekBar.postDelayed(seekToRunnable = new Runnable() {
                    @Override
                    public void run() {

                        long seekTimeMillis = System.currentTimeMillis();

                        if (this == seekToRunnable) {
                            lastSeekTimeMillis = seekTimeMillis;
                            mp.seekTo(seekBar.getProgress());
                        } else if (isStartTrackingTouch) {
                            if (seekTimeMillis - lastSeekTimeMillis > 500) {
                                lastSeekTimeMillis = seekTimeMillis;
                                mp.seekTo(seekBar.getProgress());
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting the clock here stops the first delayed check from seeking right away.
                lastSeekTimeMillis = System.currentTimeMillis();
                isStartTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isStartTrackingTouch = false;
                lastSeekTimeMillis = System.currentTimeMillis();
                // The final position is sought at once. Nulling seekToRunnable and clearing the
                // drag flag make every pending check do nothing.
                mp.seekTo(seekBar.getProgress());
                seekToRunnable = null;
            }
        });
    }

    @OnClick({R.id.iv_play, R.id.btn_play_center, R.id.btn_fullscreen, R.id.fl_center_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_center:
            case R.id.iv_play:
                // No player exists before setPlayer, so play taps are ignored.
                if (mp == null) {
                    return;
                }
                if (mp.isPlaying()) {
                    mp.pause();
                } else {
                    mp.start();
                }
                break;
            case R.id.fl_center_area:
                if (ll_controller_area.getVisibility() == VISIBLE) {
                    hideControllerArea();
                } else {
                    showControllerArea();
                }
                break;
            case R.id.btn_fullscreen:
                if (mIsFullscreen) {
                    mActivity.finish();
                } else {
                    // Passes the player and request code 2; in fullscreen mode the same button
                    // closes the activity instead.
                    FullScreenPlayerActivity.startActivityForResult(mActivity, mp, 2);
                }
                break;
        }
    }

    /**
     * 设置播放器
     */
    public void setPlayer(Activity activity, MediaPlayer mp, boolean fullscreen) {
        this.mActivity = activity;
        this.mIsFullscreen = fullscreen;
        this.mp = mp;
        // One listener is added per call, and onDestroy removes it from the current player.
        this.mp.addListener(mMediaPlayerListener);
        // refreshViews reads mp, so it may only run after mp is set.
        refreshViews();
    }

    private MediaPlayer.Listener mMediaPlayerListener = new MediaPlayer.Listener() {

        @Override
        public void onTimeChanged(MediaPlayer mediaPlayer) {
            refreshViews();
        }

        @Override
        public void onStart(MediaPlayer mediaPlayer) {
            refreshViews();
            // Starting playback hides the controls at once, while pause and completion show them.
            hideControllerArea();
        }

        @Override
        public void onPause(MediaPlayer mediaPlayer) {
            refreshViews();
            showControllerArea();
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            refreshViews();
            showControllerArea();
        }
    };

    private void refreshViews() {

        if (mp.isPlaying()) {
            iv_play.setImageResource(R.mipmap.ic_controller_pause);
            iv_play_center.setImageResource(R.mipmap.ic_controller_pause);
        } else {
            iv_play.setImageResource(R.mipmap.ic_controller_play);
            iv_play_center.setImageResource(R.mipmap.ic_controller_play);
        }
        if (mIsFullscreen) {
            btn_fullscreen.setImageResource(R.mipmap.ic_controller_fullscreen);
        } else {
            btn_fullscreen.setImageResource(R.mipmap.ic_controller_fullscreen);
        }

        // During a drag, player progress would pull the thumb away from the user's finger, so the
        // bar and time labels are left as they are.
        if (!isStartTrackingTouch) {


            // The maximum is the duration, so progress equals the playback position in the same
            // units that are passed to seekTo.
            seek_bar.setMax(mp.getDuration());
            tv_duration_time.setText(DateTimeUtil.millisToMSStr(mp.getDuration()));

            seek_bar.setProgress(mp.getCurrentPosition());
            tv_current_time.setText(DateTimeUtil.millisToMSStr(mp.getCurrentPosition()));
        }
    }


    public void onDestroy() {
        if (mp != null) {
            mp.removeListener(mMediaPlayerListener);
        }
    }

    private Runnable mHideControllerAreaRunnable;

    private boolean isStartTrackingTouch = false;

    private void showControllerArea() {
        ll_controller_area.setVisibility(VISIBLE);
        btn_play_center.setVisibility(VISIBLE);

        // Auto-hide is scheduled only while playing, so paused controls stay visible.
        if (mp == null || !mp.isPlaying()) {
            return;
        }

        // Only the latest scheduled hide acts; hideControllerArea or a newer show makes older ones
        // stale by replacing the field.
        postDelayed(mHideControllerAreaRunnable = new Runnable() {
            @Override
            public void run() {

                if (this != mHideControllerAreaRunnable) {
                    return;
                }

                mHideControllerAreaRunnable = null;

                if (mp != null && mp.isPlaying()) {
                    hideControllerArea();
                }
            }
        }, 2000);
    }

    private void hideControllerArea() {

        ll_controller_area.setVisibility(GONE);
        btn_play_center.setVisibility(GONE);

        // Clearing the token cancels any pending auto-hide.
        mHideControllerAreaRunnable = null;
    }
}
