/*
 * Provides file-path helpers that create a fresh file under the app's media folders. It also
 * builds the H5 report URLs on the API host, with text query values encoded.
 */
package com.norritra.greenlightpi.common;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.utils.BaseUtil;

import java.io.File;

/**
 * 常量：本地保存路径与 H5 报告页地址
 */
public class Constants {

    public static class Path {
        /**
         * A counter added after the timestamp, so two files made in the same millisecond still get
         * different names; it only grows while the process lives.
         */
        private static int sCount;

        /**
         * 保存视频用的新文件（不会重名）
         */
        public static File getUniqueVideoFile() {
            return uniqueFile(Environment.DIRECTORY_MOVIES, ".mp4");
        }

        /**
         * 保存图片用的新文件（不会重名）
         */
        public static File getUniquePicturePath() {
            return uniqueFile(Environment.DIRECTORY_PICTURES, ".jpg");
        }

        /**
         * Synchronized so that two threads never read the same counter value.
         */
        private static synchronized File uniqueFile(String type, String suffix) {
            Context context = BaseApplication.getInstance();
            File dir = context.getExternalFilesDir(type);
            // getExternalFilesDir returns null when external storage is unavailable, so the same
            // subfolder is then used under internal files.
            if (dir == null) {
                dir = new File(context.getFilesDir(), type);
            }
            // The result is ignored; it is false when the folder already exists.
            dir.mkdirs();
            // The name has the form <millis>_3.jpg for the third file made since the process
            // started.
            return new File(dir, System.currentTimeMillis() + "_" + (++sCount) + suffix);
        }
    }

    /**
     * H5 页面，与接口同一主机
     */
    public static class HTML {

        /**
         * 检测报告列表
         */
        public static String REPORT_LIST(int babyId, String babyName, int contentTypeId) {
            // Only the baby name needs encoding, e.g. id 5, name "A B" and type 2 give
            // reportList.html?babyId=5&babyName=A%20B&contentTypeId=2.
            return BaseUtil.getUrL("h5/reportList.html?babyId=" + babyId + "&babyName=" + Uri.encode(babyName)
                    + "&contentTypeId=" + contentTypeId);
        }

        /**
         * 检测报告详情；isApp 为 true 时页面按 App 内嵌显示
         */
        public static String REPORT_DETAIL(int contentTypeId, int babyId, boolean isApp, String reportNo) {
            // isApp is sent as 1 or 0, and reportNo is encoded like the name above.
            return BaseUtil.getUrL("h5/reportDetail.html?contentTypeId=" + contentTypeId + "&babyId=" + babyId
                    + "&isApp=" + (isApp ? 1 : 0) + "&reportNo=" + Uri.encode(reportNo));
        }
    }
}
