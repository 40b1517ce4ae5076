package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TakePhoto 4.0.x's TResult (com.jph.takephoto, not served by any registry): the
 * photos of one take or pick.
 */
public class TResult {

    private final List<TImage> images;

    public TResult(List<TImage> images) {
        this.images = images == null ? new ArrayList<TImage>() : images;
    }

    public List<TImage> getImages() {
        return images;
    }

    /** The first photo, or null when there is none. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
