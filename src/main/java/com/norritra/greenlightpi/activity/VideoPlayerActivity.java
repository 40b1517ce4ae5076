/*
 * Plays the video named by the intent's "path" extra on a TextureView. initCreat gets a player,
 * hands it to the controller, registers a surface listener, then sets the source, prepares and
 * starts at once. The picture surface reaches the player later, only when the TextureView reports
 * its texture as available. The activity owns mp from initCreat until onDestroy: it pauses
 * playback in onPause and releases the player in onDestroy.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.media.MediaPlayer;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.view.MyMediaController;

/**
 * 播放一个本地视频文件或网络视频，路径放在 extra "path" 里。
 */
public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.texture_view)
    TextureView texture_view;

    @BindView(R.id.my_media_controller)
    MyMediaController my_media_controller;

    private MediaPlayer mp;

    /**
     * The path travels as the "path" extra and is read back in initCreat.
     */
    public static void startActivity(Context ct, String path) {
        ct.startActivity(new Intent(ct, VideoPlayerActivity.class).putExtra("path", path));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        mp = MediaPlayer.getAndroidMediaPlayer();
        // 全屏模式下控制条的全屏按钮就是关闭本页
        my_media_controller.setPlayer(this, mp, true);
        // The surface is handed over later by the listener, not here, so the setDataSource,
        // prepare and start calls below do not wait for it.
        showOn(texture_view, mp);
        // The third argument is the default used when no path was passed.
        mp.setDataSource(ExtraUtil.getStringExtra(getIntent(), "path", ""));
        mp.prepare();
        mp.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checks isPlaying first, so a player that never started or is already paused is not
        // paused again.
        if (mp.isPlaying()) {
            mp.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // After this call mp is not used again; onPause always runs before onDestroy, so no pause
        // call follows the release.
        mp.release();
        super.onDestroy();
    }

    /**
     * 画面可用时交给播放器
     */
    static void showOn(TextureView view, final MediaPlayer mp) {
        // Static, and takes the player as an argument, so the anonymous listener holds no
        // reference to an activity instance.
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // Each texture the view delivers is wrapped in a new Surface; if the view's
                // texture is re-created, this runs again with the fresh one.
                mp.setSurface(new Surface(surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself once it is
                // destroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }
}
