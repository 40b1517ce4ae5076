/*
 * Plays the video passed in through the intent on a TextureView while building a strip of
 * thumbnail frames for the bottom editing view. onCreate reads the VideoMediaBean and finishes if
 * it is missing. It then ties the player to the texture once the surface exists, and each playback
 * time change moves the bottom view's progress indicator. onGlobalLayout picks the spacing between
 * thumbnails and starts a thread that runs getThumbs and posts the bitmaps back on the UI thread.
 * The player is stopped and released in onDestroy.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.beans.VideoMediaBean;
import com.norritra.greenlightpi.media.MediaPlayer;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.view.EditVideoBottomView;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditVideoActivity extends BaseActivity {
    /**
     * Target number of thumbnails; also used as a divisor, so it must not be zero.
     */
    public static final int MAX_THUMBS = 10;
    public static final int MAX_SECONDS = 15;
    /**
     * Default spacing between thumbnails: 1.5 s, which is 1500 ms once converted in
     * onGlobalLayout.
     */
    public static final float SECONDS_PER_THUMB = 1.5f;

    @BindView(R.id.texture_view) TextureView texture_view;
    @BindView(R.id.edit_video_bottom_view) EditVideoBottomView edit_video_bottom_view;
    private VideoMediaBean mBean;

    public static void startActivity(Context context, VideoMediaBean bean){
        Intent intent = new Intent(context, EditVideoActivity.class);
        // Read back in onCreate under the same "bean" key.
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_video;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    private MediaPlayer mMediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.transparencyBar(this);

        mBean = (VideoMediaBean) ExtraUtil.getSerializableExtra(getIntent(),"bean");
        if(null == mBean){
            BamToast.show("Empty Bean");
            finish();
            return;
        }

        mMediaPlayer = MediaPlayer.getLanSoVideoPlayer();
        texture_view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The data source is set and playback started only once the surface texture
                // exists, so frames have somewhere to be drawn.
                mMediaPlayer.setSurface(new Surface(surface));
                mMediaPlayer.setDataSource(mBean.path);
                mMediaPlayer.start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        mMediaPlayer.addListener(new MediaPlayer.Listener() {
            @Override
            public void onPrepared(MediaPlayer player) {

            }

            @Override
            public void onStart(MediaPlayer player) {

            }

            @Override
            public void onCompletion(MediaPlayer player) {

            }

            @Override
            public void onPause(MediaPlayer player) {

            }

            @Override
            public void onTimeChanged(MediaPlayer mediaPlayer) {
                // Each time tick passes position and duration so the bottom view can place its
                // indicator.
                edit_video_bottom_view.setIndicatorProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            }
        });
    }

    @Override
    public void initCreat() {

    }

    @Override
    protected void onDestroy() {
        // The player may be null if onCreate returned early on a missing bean; nulling it
        // afterwards prevents a second release.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    private int mPeroidPerThumb;
    @Override
    protected void onGlobalLayout() {
        super.onGlobalLayout();

        mPeroidPerThumb = (int)(SECONDS_PER_THUMB * 1000);
        // Guards the divisions below and in getThumbs against division by zero.
        if(mBean.duration == 0 || mPeroidPerThumb == 0 || MAX_THUMBS == 0){
            throw new InvalidParameterException("Wrong values:" + Arrays.toString(new int[]{mBean.duration,mPeroidPerThumb,MAX_THUMBS}));
        }

        // Example: a 9000 ms video gives 9000/1500 = 6, fewer than 10, so the period becomes 900
        // ms and yields 10 thumbnails. A 30000 ms video gives 20, so the period stays 1500 ms and
        // getThumbs returns 20 frames.
        if(mBean.duration / mPeroidPerThumb < MAX_THUMBS){
            mPeroidPerThumb = mBean.duration / MAX_THUMBS;
        }

        // Frame extraction runs off the UI thread; the result is handed back through runOnUiThread
        // because views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The 200x200 size is only applied on the API 27+ path inside getThumbs.
                List<Bitmap> thumbs = getThumbs(mBean.path,mBean.duration,mPeroidPerThumb,200,200);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        edit_video_bottom_view.setThumbs(thumbs,MAX_THUMBS);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns duration/peroid frames, one per period, or null if extraction fails.
     */
    private static List<Bitmap> getThumbs(String path,int duration,int peroid,int w,int h){
        List<Bitmap> list = new ArrayList<>();

        MediaMetadataRetriever retriever = null;
        try{
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);

            int times = duration / peroid;
            // Example: with a 900 ms period, i = 2 asks for (1800 + 450) * 1000 = 2,250,000 µs.
            for(int i = 0; i < times; ++i){
                // frame in the middle of each period, in microseconds
                int uSecond = (i * peroid + peroid / 2) * 1000;
                Bitmap bitmap = null;
                // getScaledFrameAtTime exists only from API 27 (O_MR1); older devices get frames
                // at full size.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
                    bitmap = retriever.getScaledFrameAtTime(uSecond,MediaMetadataRetriever.OPTION_CLOSEST,w,h);
                }else{
                    bitmap = retriever.getFrameAtTime(uSecond,MediaMetadataRetriever.OPTION_CLOSEST);
                }
                // The retriever returns null when no frame can be produced, and such a null is
                // added as is.
                list.add(bitmap);
            }

        }catch (RuntimeException e){
            e.printStackTrace();
            // Any runtime failure, such as setDataSource rejecting the path, discards the partial
            // list and returns null, which is then passed to setThumbs.
            list = null;
        }finally{
            // Released in finally so the retriever is freed on both the success and failure paths;
            // an exception from release is only logged.
            if (retriever != null)
            {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
