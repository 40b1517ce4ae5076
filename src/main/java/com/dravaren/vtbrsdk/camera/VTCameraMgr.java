/*
 * Keeps at most one camera controller open. Starting a different controller closes the previous
 * one first, while starting the same one again only swaps its frame callback without reopening.
 */
package com.dravaren.vtbrsdk.camera;

import com.dravaren.vtbrsdk.base.AbstractVTCameraCtrl;

/**
 * 相机管理：同一时间只开一个相机，重复打开同一个相机只更新帧回调
 */
public class VTCameraMgr {

    private AbstractVTCameraCtrl mCameraCtrl;

    public synchronized void startCamera(AbstractVTCameraCtrl cameraCtrl, AbstractVTCameraCtrl.ICameraPreviewCallback previewCallback) {
        // Compared by reference, so a new instance of the same class still counts as a different
        // camera.
        if (mCameraCtrl != cameraCtrl) {
            closeCamera();
            mCameraCtrl = cameraCtrl;
            cameraCtrl.setPreviewCallback(previewCallback);
            cameraCtrl.openCamera();
        } else {
            cameraCtrl.setPreviewCallback(previewCallback);
        }
    }

    public synchronized void closeCamera() {
        if (mCameraCtrl != null) {
            // The callback is cleared before closing so that no further frame reaches the old
            // listener.
            mCameraCtrl.setPreviewCallback(null);
            mCameraCtrl.closeCamera();
            mCameraCtrl = null;
        }
    }
}
