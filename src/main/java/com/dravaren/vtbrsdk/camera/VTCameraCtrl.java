/*
 * Default camera source: opens the default camera and previews into a SurfaceTexture that is never
 * drawn on screen. For each preview frame it encodes the raw buffer as JPEG and passes the bytes
 * to dispatchPreview from the base class. openCamera and closeCamera are synchronized and
 * repeatable, and a failed open closes whatever had been created.
 */
package com.dravaren.vtbrsdk.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;
import com.dravaren.vtbrsdk.utils.LogUtil;

import java.io.ByteArrayOutputStream;

/**
 * SDK默认相机：打开后置相机，预览到离屏纹理，每帧压缩成JPEG后交给识别
 */
public class VTCameraCtrl extends AbstractVTCameraCtrl implements Camera.PreviewCallback {
    private static final String TAG = "VTCameraCtrl";
    /**
     * Quality passed to YuvImage.compressToJpeg, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    private Camera mCamera;
    /**
     * Preview needs a target; this texture receives the frames without any view on screen.
     */
    private SurfaceTexture mSurfaceTexture;

    @Override
    public synchronized void openCamera() {
        // Already open: a second call does nothing.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            mSurfaceTexture = new SurfaceTexture(0);
            mCamera.setPreviewTexture(mSurfaceTexture);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtil.e(TAG, "open camera failed: " + e);
            // Releases whatever was set up before the failure, so mCamera is null afterwards and a
            // later openCamera can try again.
            closeCamera();
        }
    }

    @Override
    public synchronized void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared first so that no frame arrives while the camera is being
            // released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Size and format are read from the camera on every frame, so they match the settings the
        // buffer was produced with.
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        // Null strides let YuvImage work out the row strides from the width.
        YuvImage image = new YuvImage(data, parameters.getPreviewFormat(), size.width, size.height, null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), JPEG_QUALITY, jpeg);
        dispatchPreview(jpeg.toByteArray());
    }
}
