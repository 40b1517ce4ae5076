/*
 * Read-only JSON model handed unchanged to BookInfoCallback. Fields missing from the response keep
 * their Java defaults, which are 0 for numbers and null for strings.
 */
package com.dravaren.basesdk.network.entity;

import java.io.Serializable;

/**
 * 绘本信息：音频资源包地址与版本
 */
public class BookInfoEntity implements Serializable {
    private int bookId;
    private String name;
    private String resourceDownloadURL;
    private int resourceVersion;

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getResourceDownloadURL() {
        return resourceDownloadURL;
    }

    public int getResourceVersion() {
        return resourceVersion;
    }
}
