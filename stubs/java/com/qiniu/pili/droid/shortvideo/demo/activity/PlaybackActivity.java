/* Stand-in for the PLDroidShortVideo demo's PlaybackActivity (com.qiniu.pili.droid.shortvideo.demo.activity): plays a
 * video file in an android.widget.VideoView. Only a saved edit opens it, which the editor stand-in never makes. */
package com.qiniu.pili.droid.shortvideo.demo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class PlaybackActivity extends Activity {

    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, PlaybackActivity.class).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        setContentView(video);
        video.setVideoPath(getIntent().getStringExtra("path"));
        video.start();
    }
}
