/*
 * Floating mini player shown while audio plays in the background. It reads the current lesson,
 * track index and progress from the BaseApplication singleton and mirrors the playback state
 * reported by MediaService callbacks. refreshData registers the callback listener and decides
 * visibility, and onDestroy must be called later to remove that listener. flag holds whether
 * playback is running and picks the play button icon, while clicks go to VoiceActivity or to the
 * static VoiceActivity.mMyBinder to play, pause or close.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.VoiceActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.service.MediaService;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.squareup.picasso.Picasso;

/**
 * <pre>
 *      desc   : 悬浮播放器
 * </pre>
 */

public class JTJLFloatingPlayerView extends FrameLayout {
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.img_play)
    ImageView img_play;

    /**
     * Last image path loaded, so refreshViews reloads the photo only when the path changes.
     */
    private String oldPath;
    public int currentPosition;
    /**
     * True while playing; set by the listener callbacks and cleared when refreshData hides the
     * view.
     */
    public boolean flag;

    public JTJLFloatingPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.children_of_jtjl_floating_player_view, this, true);

        ButterKnife.bind(this);
    }

    /**
     * 注册播放监听，并根据后台播放状态显示或隐藏此 View
     */
    public void refreshData() {
        MediaService.addListener(mPlayserListener);

        // Shown only when BaseApplication.isIsbackground() returns true; otherwise the view is
        // hidden and flag is cleared.
        if (BaseApplication.getInstance().isIsbackground()) {
            setVisibility(VISIBLE);
            refreshViews();
        } else {
            setVisibility(GONE);
            flag = false;
        }
    }

    public void onDestroy() {
        MediaService.removeListener(mPlayserListener);
    }

    /**
     * Each callback updates flag before refreshViews so the icon reflects the new state.
     */
    private MediaService.PlayerListener mPlayserListener = new MediaService.PlayerListener() {

        @Override
        public void onStartPlaying(String audioPath) {
            flag = true;
            refreshViews();
        }

        @Override
        public void onPausePlaying(String audioPath) {
            flag = false;
            refreshViews();
        }

        @Override
        public void onStopPlaying(String audioPath) {
            flag = false;
            refreshViews();
        }
    };

    private void refreshViews() {
        FInstructorModel playDetailModel = BaseApplication.getInstance().getfInstructorDetailModel();
        // Nothing is shown until a detail model is stored; closing the player clears it, so later
        // callbacks leave the views unchanged.
        if (playDetailModel == null) {
            return;
        }

        final String path = playDetailModel.getImage().getPath();
        if (oldPath == null || !oldPath.equals(path)) {
            Picasso.with(getContext()).load(path).into(img_photo);
            oldPath = path;
        }

        tv_title.setText(playDetailModel.getTitle());
        // The duration shown belongs to the track at the application's current index in the
        // consumption details list.
        tv_time.setText(DateTimeUtil.secondsToMSStr(playDetailModel.getConsumptionDetails().get(BaseApplication.getInstance().getIndex()).getDuration()));
        currentPosition = BaseApplication.getInstance().getProgress();
        img_play.setImageResource(flag ? R.mipmap.ring : R.mipmap.play_out);
    }

    @OnClick({R.id.container_jtjl_floating_player_view, R.id.img_close, R.id.img_top, R.id.img_play})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.container_jtjl_floating_player_view:
            case R.id.img_top:
                // The container and the top icon both open the full player with the current model
                // and playing state.
                VoiceActivity.startActivity(getContext(), BaseApplication.getInstance().getfInstructorModel(), flag);
                break;
            case R.id.img_close:
                VoiceActivity.mMyBinder.closeMedia();
                setVisibility(GONE);

                // 清除缓存
                BaseApplication.getInstance().setProgress(0);
                BaseApplication.getInstance().setIsbackground(false);
                BaseApplication.getInstance().setfInstructorDetailModel(null);
                BaseApplication.getInstance().setIndex(0);
                break;
            case R.id.img_play:
                // Toggles playback according to flag; this handler changes neither flag nor the
                // icon itself.
                if (flag) {
                    VoiceActivity.mMyBinder.pauseMusic();
                } else {
                    VoiceActivity.mMyBinder.playMusic();
                }
                break;
            default:
                break;
        }
    }
}
