/*
 * Shows a player the caller already owns in full screen. The static starter parks it in a field,
 * and initCreat takes it and binds it to the controller and the texture view. finish always
 * reports RESULT_OK. The player is never released here.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.TextureView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.media.MediaPlayer;
import com.norritra.greenlightpi.view.MyMediaController;

/**
 * 全屏播放：接着播放调用方正在用的播放器。播放器是活对象，不能放进 Intent，所以静态交接；
 * 调用方仍然拥有它，这里不释放。关闭时返回 RESULT_OK，调用方据此把画面接回自己的 Surface。
 */
public class FullScreenPlayerActivity extends BaseActivity {

    /**
     * Cleared as soon as it is read, so the class does not keep the player alive after the
     * handover.
     */
    private static MediaPlayer sHandedOverPlayer;

    @BindView(R.id.texture_view)
    TextureView texture_view;

    @BindView(R.id.my_media_controller)
    MyMediaController my_media_controller;

    private MediaPlayer mp;

    public static void startActivityForResult(Activity activity, MediaPlayer mp, int requestCode) {
        sHandedOverPlayer = mp;
        activity.startActivityForResult(new Intent(activity, FullScreenPlayerActivity.class), requestCode);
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
        mp = sHandedOverPlayer;
        // A recreated Activity finds null here and closes, since the player is not stored in the
        // intent.
        sHandedOverPlayer = null;
        if (mp == null) {
            finish();
            return;
        }
        my_media_controller.setPlayer(this, mp, true);
        VideoPlayerActivity.showOn(texture_view, mp);
    }

    @Override
    protected void onDestroy() {
        // Lets the controller tear down its own state before the Activity goes away.
        my_media_controller.onDestroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every way out, including the back key, returns RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }
}
