/*
 * Groups sticker image strings under a type name, with plain accessors and no checks.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * A group of stickers (api/MomentApi/GetMomentChartlet).
 */
public class MomentChartletModel {

    private String imageTypeName;
    /**
     * Null until set, so an unset group and an empty one can be told apart.
     */
    private List<String> images;

    public String getImageTypeName() {
        return imageTypeName;
    }

    public void setImageTypeName(String imageTypeName) {
        this.imageTypeName = imageTypeName;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
