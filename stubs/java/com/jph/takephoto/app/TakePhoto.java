package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Stand-in for TakePhoto 4.0.x's TakePhoto (com.jph.takephoto, not served by any registry): takes a
 * photo with the camera or picks from the gallery, crops and compresses as configured, and answers
 * through the TakeResultListener. The activity hands its onActivityResult on.
 */
public interface TakePhoto {

    /** Takes a photo into outPutUri (a file Uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Takes a photo and crops it into outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGallery();

    /** Picks one image and crops it into outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Picks up to limit images. */
    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    /** Compresses each result; showCompressDialog shows a progress dialog meanwhile. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /**
     * Of TakePhoto's lifecycle calls only onActivityResult is declared here; the library also has
     * onCreate and onSaveInstanceState to keep a pending take across activity recreation.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
