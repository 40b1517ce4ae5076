/*
 * Divides the byte count by 1024 once for each step above 1, then rounds to two decimals. For
 * example, 1572864 bytes with sizeType 3 gives 1.5, and sizeType 1 or lower returns plain bytes.
 */
package com.norritra.greenlightpi.utils;

import org.xutils.common.util.FileUtil;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

    /**
     * @param sizeType 1 B，2 KB，3 MB，4 GB
     * @return 保留两位小数
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        double size = FileUtil.getFileOrDirSize(new File(filePath));
        for (int i = 1; i < sizeType; i++) {
            size /= 1024;
        }
        return Math.round(size * 100) / 100.0;
    }
}
