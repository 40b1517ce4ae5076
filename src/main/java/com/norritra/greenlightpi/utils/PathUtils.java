/*
 * Uses the external cache directory, or the internal cache when that is unavailable. It creates an
 * avatar subfolder there and names each file by the current time in milliseconds.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;

import java.io.File;

/**
 * 拍照/裁剪用的临时图片文件
 */
public class PathUtils {

    public static File generateAvatarFilePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir = new File(dir, "avatar");
        dir.mkdirs();
        return new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
    }
}
