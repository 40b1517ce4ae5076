package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto 4.0.x's TImage (com.jph.takephoto, not served by any registry): one photo
 * taken or picked (a file, after any crop), and its compressed copy.
 */
public class TImage {

    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed file, or the original when it already kept within the limits. */
    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
