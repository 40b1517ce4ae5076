/*
 * Static file helpers: recursive delete, listing a folder oldest first, and writing a Bitmap as
 * PNG.
 */
package com.dravaren.vtbrsdk.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 文件工具
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * 递归删除文件或目录，不存在时什么也不做
     */
    public static boolean deleteDir(File dir) {
        // listFiles returns null for a plain file or a missing path, so the recursion stops there
        // and only delete runs.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // The result covers only the top entry; a child that fails to delete leaves the folder
        // non-empty, which makes this false.
        return dir.delete();
    }

    /**
     * @return 目录下的文件，按修改时间从旧到新；目录不存在时为空数组
     */
    public static File[] orderByDate(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return new File[0];
        }
        // Sorted in place by lastModified ascending, so index 0 is the oldest file.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        return files;
    }

    /**
     * 保存为 dir/name.png，bitmap为空时不保存
     */
    public static void saveBitmapAsFile(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return;
        }
        File folder = new File(dir);
        // Creates missing parent folders; the result is not checked, and a failure shows up as the
        // IOException below.
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.e(TAG, "save bitmap failed: " + e);
        }
    }
}
