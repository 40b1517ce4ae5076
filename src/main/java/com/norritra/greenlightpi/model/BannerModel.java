/*
 * Wraps the picture list of one banner; filelist is null when the answer leaves it out.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * The pictures of one banner (api/AdApi/GetAdByType).
 */
public class BannerModel {

    private List<FilelistBean> filelist;

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<FilelistBean> filelist) {
        this.filelist = filelist;
    }
}
