package com.norritra.greenlightpi.preview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;
import com.norritra.greenlightpi.fragment.PreviewFragment;
import com.norritra.greenlightpi.utils.CameraUtils;

import java.io.ByteArrayOutputStream;

/**
 * The app's camera for the picture-book SDK: the back camera through CameraUtils, previewing on
 * the surface of the PreviewFragment. Each preview frame goes to the SDK as a JPEG.
 */
public class VTCameraCtrl extends AbstractVTCameraCtrl {
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;
    private static final int JPEG_QUALITY = 80;

    private final Context mContext;
    private PreviewFragment mPreviewFragment;
    private boolean mOpened = false;

    public VTCameraCtrl(Context context) {
        mContext = context;
    }

    public void SetPreviewFragment(PreviewFragment previewFragment) {
        mPreviewFragment = previewFragment;
    }

    /**
     * Opens once; does nothing until the preview surface exists, since its creation opens the
     * camera again.
     */
    @Override
    public void openCamera() {
        if (mOpened || mPreviewFragment == null) {
            return;
        }
        SurfaceHolder holder = mPreviewFragment.getSurfaceHolder();
        if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        CameraUtils.openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, PREVIEW_WIDTH, PREVIEW_HEIGHT, mContext);
        mOpened = true;
        CameraUtils.takePicture(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (data != null) {
                    dispatchPreview(toJpeg(data));
                }
            }
        });
        CameraUtils.startPreviewDisplay(holder);
    }

    @Override
    public void closeCamera() {
        if (mOpened) {
            CameraUtils.releaseCamera();
            mOpened = false;
        }
    }

    /**
     * Preview frames come in the camera's default format, NV21.
     */
    private static byte[] toJpeg(byte[] nv21) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, PREVIEW_WIDTH, PREVIEW_HEIGHT, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, PREVIEW_WIDTH, PREVIEW_HEIGHT), JPEG_QUALITY, out);
        return out.toByteArray();
    }
}
