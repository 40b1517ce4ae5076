/*
 * Two stateless Intent launchers. The capture result arrives in the activity's onActivityResult
 * under requestCode.
 */
package com.norritra.greenlightpi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 系统视频的拍摄与播放
 */
public class IntentUtil {

    /**
     * 拍视频，结果 data.getData() 为视频 Uri
     */
    public static void startVideoCaptureActivity(Activity activity, int durationLimitSeconds, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimitSeconds);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 用系统播放器播放本地路径或网络地址
     */
    public static void startVideoActivity(Context context, String videoPath) {
        Uri uri = videoPath.contains("://") ? Uri.parse(videoPath) : Uri.fromFile(new File(videoPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        context.startActivity(intent);
    }
}
