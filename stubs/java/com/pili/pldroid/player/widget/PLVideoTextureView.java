/* Stand-in for PLDroidPlayer's PLVideoTextureView (com.pili.pldroid.player.widget): a video view that plays through the
 * PLMediaPlayer stand-in onto a TextureView, sized to fit the view (aspect ratio 1) or to fill it (2). */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

import java.io.IOException;

public class PLVideoTextureView extends FrameLayout {
    private static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final TextureView mTextureView;
    private Surface mSurface;
    private PLMediaPlayer mPlayer;
    private boolean mLooping;
    private int mAspectRatio = 1;
    private int mVideoWidth;
    private int mVideoHeight;
    private PLOnInfoListener mInfoListener;
    private PLOnVideoSizeChangedListener mSizeListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (mPlayer != null) mPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mPlayer != null) mPlayer.setSurface(null);
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(mTextureView);
    }

    /** 1 fits the whole video inside the view, 2 fills the view and crops the video. */
    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
        requestLayout();
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) mPlayer.setLooping(looping);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mInfoListener = listener;
        if (mPlayer != null) mPlayer.setOnInfoListener(listener);
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mSizeListener = listener;
    }

    /** Opens the video and prepares it; start() plays it. */
    public void setVideoPath(String path) {
        stopPlayback();
        mPlayer = new PLMediaPlayer(getContext(), new AVOptions());
        mPlayer.setLooping(mLooping);
        mPlayer.setOnInfoListener(mInfoListener);
        mPlayer.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
                if (mSizeListener != null) mSizeListener.onVideoSizeChanged(width, height);
            }
        });
        if (mSurface != null) mPlayer.setSurface(mSurface);
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("PLVideoTextureView", "can't open " + path, e);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void start() {
        if (mPlayer != null) mPlayer.start();
    }

    public void pause() {
        if (mPlayer != null) mPlayer.pause();
    }

    public void stopPlayback() {
        if (mPlayer == null) return;
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
    }

    public PlayerState getPlayerState() {
        return mPlayer != null ? mPlayer.getPlayerState() : PlayerState.IDLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            float scaleX = (float) width / mVideoWidth;
            float scaleY = (float) height / mVideoHeight;
            // In this stub, every ratio other than 2 fits the whole video inside the view,
            // including 0, 3 and 4. PLDroidPlayer instead keeps the video's own size for 0 and
            // forces 16:9 or 4:3 for 3 and 4. Example: a 1920x1080 video in a 1080x1920 view
            // scales by 0.5625 to 1080x608 with ratio 1, or by about 1.78 to 3413x1920 with ratio
            // 2.
            float scale = mAspectRatio == ASPECT_RATIO_PAVED_PARENT ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            width = Math.round(mVideoWidth * scale);
            height = Math.round(mVideoHeight * scale);
        }
        mTextureView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = (right - left - mTextureView.getMeasuredWidth()) / 2;
        int y = (bottom - top - mTextureView.getMeasuredHeight()) / 2;
        mTextureView.layout(x, y, x + mTextureView.getMeasuredWidth(), y + mTextureView.getMeasuredHeight());
    }
}
