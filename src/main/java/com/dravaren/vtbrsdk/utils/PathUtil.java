/*
 * Builds the SDK's two folders: the book folder under the app files directory, whose name can be
 * changed, and a fixed download folder under the cache directory.
 */
package com.dravaren.vtbrsdk.utils;

import android.content.Context;

import java.io.File;

/**
 * SDK的目录：绘本目录（每本书一个子目录）在应用files下，下载目录在cache下，两者分开，
 * 因为下载目录在每次init时清空
 */
public class PathUtil {
    private static String sAppFilesDirName = "vtbrsdk";
    private static final String DOWNLOAD_DIR_NAME = "vtbrsdk_download";

    /**
     * Affects only later path lookups; folders created under the previous name are not moved.
     */
    public static void customizeAppFilesPath(String dirName) {
        sAppFilesDirName = dirName;
    }

    public static String getAppFilesDirPath(Context context) {
        File dir = new File(context.getFilesDir(), sAppFilesDirName);
        // Created on every call, while the download path getter does not create its folder.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getDownloadDirPath(Context context) {
        return new File(context.getCacheDir(), DOWNLOAD_DIR_NAME).getAbsolutePath();
    }
}
