/*
 * Subclasses implement openCamera and closeCamera and push each JPEG frame through
 * dispatchPreview, which forwards it to whatever callback is currently set.
 */
package com.dravaren.vtbrsdk.base;

/**
 * 相机控制基类。子类打开相机，把每一帧以JPEG图像交给dispatchPreview，由SDK上传识别。
 */
public abstract class AbstractVTCameraCtrl {

    public interface ICameraPreviewCallback {
        /**
         * @param data 一帧JPEG图像
         */
        void onPreview(byte[] data);
    }

    private volatile ICameraPreviewCallback mPreviewCallback;

    public void setPreviewCallback(ICameraPreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }

    public abstract void openCamera();

    public abstract void closeCamera();

    protected void dispatchPreview(byte[] jpeg) {
        // The field is read once into a local, so a concurrent setPreviewCallback(null) cannot
        // null it between the check and the call.
        ICameraPreviewCallback callback = mPreviewCallback;
        if (callback != null) {
            callback.onPreview(jpeg);
        }
    }
}
