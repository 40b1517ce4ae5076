/*
 * Keeps two pieces of state. mOpened makes opening idempotent until closeCamera. mWaitingHolder is
 * the holder that mSurfaceWaiter is registered on while an open waits for its surface. openCamera
 * either opens at once or parks on the holder, and the waiter's surfaceCreated unregisters itself
 * before opening, so it fires at most once per wait. closeCamera cancels any wait first, so a
 * close that comes before the surface never ends in a late open.
 */
package com.norritra.greenlightpi.preview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;
import com.norritra.greenlightpi.fragment.PreviewFragment;
import com.norritra.greenlightpi.utils.CameraUtils;

import java.io.ByteArrayOutputStream;

/**
 * The app's camera for the picture-book SDK: the back camera through CameraUtils, previewing on
 * the surface of the PreviewFragment. Each preview frame goes to the SDK as a JPEG.
 * The SDK opens a camera ctrl only once until it is closed, so an open that comes before the
 * preview surface exists waits for the surface and opens the camera then.
 */
public class VTCameraCtrl extends AbstractVTCameraCtrl {
    private static final String TAG = "VTCameraCtrl";
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;
    private static final int JPEG_QUALITY = 80;

    private final Context mContext;
    private PreviewFragment mPreviewFragment;
    private boolean mOpened = false;
    private SurfaceHolder mWaitingHolder;

    private final SurfaceHolder.Callback mSurfaceWaiter = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            stopWaiting();
            open(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    public VTCameraCtrl(Context context) {
        mContext = context;
    }

    /**
     * Must be set before openCamera. With no fragment, or with a fragment whose getSurfaceHolder
     * returns null, openCamera returns without opening and without waiting, so a later call is
     * needed.
     */
    public void SetPreviewFragment(PreviewFragment previewFragment) {
        mPreviewFragment = previewFragment;
    }

    @Override
    public void openCamera() {
        if (mOpened || mPreviewFragment == null) {
            return;
        }
        SurfaceHolder holder = mPreviewFragment.getSurfaceHolder();
        if (holder == null) {
            return;
        }
        // A holder can exist before its surface does. stopWaiting runs first to drop any earlier
        // registration, so the waiter is never left on two holders.
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            stopWaiting();
            mWaitingHolder = holder;
            holder.addCallback(mSurfaceWaiter);
        } else {
            open(holder);
        }
    }

    private void open(SurfaceHolder holder) {
        if (mOpened) {
            return;
        }
        try {
            // mOpened is set right after the camera opens and before the preview callback and
            // display are attached. A failure in those later steps therefore still lets
            // closeCamera in the catch release the camera. A failure in openCamera itself leaves
            // mOpened false, with nothing to release.
            CameraUtils.openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, PREVIEW_WIDTH, PREVIEW_HEIGHT, mContext);
            mOpened = true;
            CameraUtils.takePicture(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Frames without data are skipped. Each frame is converted using the camera's
                    // current parameters, which are read again for every frame.
                    if (data != null) {
                        dispatchPreview(toJpeg(data, camera.getParameters()));
                    }
                }
            });
            CameraUtils.startPreviewDisplay(holder);
        } catch (RuntimeException e) {
            // e.g. the camera is held by another app
            Log.e(TAG, "open camera failed: " + e);
            closeCamera();
        }
    }

    @Override
    public void closeCamera() {
        stopWaiting();
        if (mOpened) {
            CameraUtils.releaseCamera();
            mOpened = false;
        }
    }

    private void stopWaiting() {
        if (mWaitingHolder != null) {
            mWaitingHolder.removeCallback(mSurfaceWaiter);
            mWaitingHolder = null;
        }
    }

    /**
     * Compresses the whole frame, from (0, 0) to the preview size, at quality 80. YuvImage accepts
     * only NV21 and YUY2, so the preview format must be one of these.
     */
    private static byte[] toJpeg(byte[] data, Camera.Parameters parameters) {
        Camera.Size size = parameters.getPreviewSize();
        YuvImage image = new YuvImage(data, parameters.getPreviewFormat(), size.width, size.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), JPEG_QUALITY, out);
        return out.toByteArray();
    }
}
