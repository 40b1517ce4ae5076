/*
 * Wraps a looping video texture view with a play control and an optional cover view, and tells a
 * Listener when playback starts or pauses. startRepeatPlay and pause drive the player and the
 * btn_play visibility, while info callbacks track buffering through mBuffering. After a start, a
 * 50 ms polling loop hides the cover once the player reports a playing state. destroy stops
 * playback and marks the view, so the next startRepeatPlay reloads mUrl first. Video size changes
 * pick one of two display aspect ratio modes by comparing the video's shape with the view's shape.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 自动循环播放的视频播放器
 */
public class MyAutoRepeatVideoPlayerView extends FrameLayout {

    /**
     * Last path given to setVideoPath, kept so playback can be reloaded after destroy.
     */
    private String mUrl;

    @BindView(R.id.video_view)
    PLVideoTextureView video_view;

    /**
     * 蒙板View
     */
    @Nullable
    private View mCoverView;

    @BindView(R.id.btn_play)
    View btn_play;

    public MyAutoRepeatVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @OnClick(R.id.btn_play_pause)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_pause:
                if (video_view.isPlaying()) {
                    pause();
                } else {
                    startRepeatPlay();
                }
                break;
        }
    }

    private void init() {
        // Inflating into this view must come before binding, because ButterKnife.bind looks up
        // video_view and btn_play among the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.children_of_my_video_player, this, true);
        ButterKnife.bind(this);

        video_view.setDisplayAspectRatio(2);
        video_view.setLooping(true);
        btn_play.setVisibility(GONE);

        video_view.setOnInfoListener(new PLOnInfoListener() {

            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    // buffering start
                    case 701:
                        // While this is true, startRepeatPlay does not report onStart, and the
                        // listener is told playback paused.
                        mBuffering = true;
                        if (mListener != null) {
                            mListener.onPause();
                        }
                        break;
                    // buffering end, video or audio rendering start
                    case 702:
                    case 3:
                    case 10002:
                        mBuffering = false;
                        if (video_view.isPlaying() && !mBuffering) {
                            if (mListener != null) {
                                mListener.onStart();
                            }
                        }
                        break;
                }
            }
        });

        video_view.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                int layoutWidth = getWidth();
                int layoutHeight = getHeight();
                // Before layout, or before the video size is known, there is nothing to compare,
                // so the current mode stays.
                if (width <= 0 || height <= 0 || layoutWidth <= 0 || layoutHeight <= 0) {
                    return;
                }

                float videoRatio = width * 1.0f / height;
                float layoutRatio = layoutWidth * 1.0f / layoutHeight;

                // Ratio of the two shapes, where 1.0 means the same shape. Example: a 1920x1080
                // video (1.78) in a 1080x1920 view (0.5625) gives about 3.16, which is above 1.3,
                // so mode 1 is used; the same video in a 1280x720 view gives 1.0, so mode 2 is
                // used.
                double closeRatio = videoRatio / layoutRatio;
                if (closeRatio > 1.3 || closeRatio < 0.7) {
                    video_view.setDisplayAspectRatio(1);
                } else {
                    video_view.setDisplayAspectRatio(2);
                }
            }
        });
    }

    public void setVideoPath(String url) {
        mUrl = url;
        video_view.setVideoPath(mUrl);
    }

    /**
     * 开始循环播放
     */
    public void startRepeatPlay() {

        // After destroy the player has been stopped, so the saved path must be set again before
        // start can play.
        if (mDestroyed) {
            mDestroyed = false;
            video_view.setVideoPath(mUrl);
        }
        if (!video_view.isPlaying()) {
            video_view.start();
        }
        btn_play.setVisibility(GONE);

        startMonitorPlayerState();

        // start may not reach the playing state at once; in that case the info listener reports
        // onStart later.
        if (video_view.isPlaying() && !mBuffering) {
            if (mListener != null) {
                mListener.onStart();
            }
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (video_view.isPlaying()) {
            video_view.pause();
        }
        btn_play.setVisibility(VISIBLE);
        stopMonitorPlayerState();
        if (mListener != null) {
            mListener.onPause();
        }
    }


    private boolean mDestroyed;

    /**
     * 销毁资源
     */
    public void destroy() {
        mDestroyed = true;

        video_view.stopPlayback();

        btn_play.setVisibility(VISIBLE);
        // Remembered so that a cover view set later through setCoverView also starts visible.
        mDisplayCover = true;
        if (mCoverView != null) {
            mCoverView.setVisibility(VISIBLE);
        }
        stopMonitorPlayerState();
    }

    private boolean mBuffering = true;

    private boolean mDisplayCover = true;

    /**
     * 设置用于显示蒙板的View
     */
    public void setCoverView(View coverView) {
        mCoverView = coverView;
        if (mCoverView != null) {
            // Applies the current cover state right away, so a cover attached during playback
            // stays hidden.
            mCoverView.setVisibility(mDisplayCover ? VISIBLE : GONE);
        }
    }

    /**
     * 监控播放器状态的Runnable
     */
    private Runnable mMonitorPlayerStateRunnable;

    /**
     * 开始监控播放状态，如果播放成功，就隐藏掉蒙板
     */
    private void startMonitorPlayerState() {

        PlayerState state = video_view.getPlayerState();
        if (state == PlayerState.PLAYING
                || state == PlayerState.PLAYING_CACHE) {
            mDisplayCover = false;
            stopMonitorPlayerState();
            if (mCoverView != null) {
                mCoverView.setVisibility(GONE);
            }
            return;
        }

        // Each poll stores itself in the field and keeps polling only while it is still the stored
        // one, so stopMonitorPlayerState or a newer poll ends older chains.
        postDelayed(mMonitorPlayerStateRunnable = new Runnable() {
            @Override
            public void run() {

                if (this == mMonitorPlayerStateRunnable) {
                    startMonitorPlayerState();
                }
            }
        }, 50);
    }

    private void stopMonitorPlayerState() {
        // Nulling the token makes the pending poll fail its identity check and stop; nothing is
        // removed from the message queue.
        mMonitorPlayerStateRunnable = null;
    }

    public interface Listener {

        void onStart();

        void onPause();
    }

    private Listener mListener;

    public void setListener(Listener l) {
        mListener = l;
    }
}
