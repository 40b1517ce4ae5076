package com.jph.takephoto.model;

/**
 * Stand-in for TakePhoto 4.0.x's TakePhotoOptions (com.jph.takephoto, not served by any registry).
 * withOwnGallery asked for the library's own multi-picker; this stand-in has none and always picks
 * through the system's document picker, which allows several images at once.
 */
public class TakePhotoOptions {

    private boolean withOwnGallery;

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
