/*
 * Reports the free bytes this app can use on the partition that holds a path, through
 * File.getUsableSpace.
 */
package com.dravaren.vtbrsdk.utils;

import java.io.File;

/**
 * 存储空间
 */
public class StorageUtils {

    /**
     * @return 路径所在分区的可用字节数
     */
    public static long getUsableSpace(String path) {
        return new File(path).getUsableSpace();
    }
}
