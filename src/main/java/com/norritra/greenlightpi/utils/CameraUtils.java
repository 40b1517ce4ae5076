/*
 * Static wrapper around one legacy android.hardware.Camera held in a static field. openCamera must
 * run first and throws if a camera is already open; it sets the preview and picture size and, in
 * portrait, rotates the display 90 degrees. The preview, callback and capture methods do nothing
 * while no camera is open, except startPreviewDisplay, which throws. releaseCamera releases the
 * camera and clears the field, so openCamera can run again.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraUtils {
    //摄像头实例
    private static Camera mCamera;

    public static void openCamera(int cameraId, int width, int height, Context context) {
        if (mCamera != null) {
            throw new RuntimeException("camera already initialized!");
        }

        // With only one camera on the device the id is forced to 0, so any requested id maps to
        // that camera.
        mCamera = Camera.open(Camera.getNumberOfCameras() == 1 ? 0 : cameraId);

        if (mCamera == null) {
            throw new RuntimeException("Unable to open camera");
        }

        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setRecordingHint(true);
        // The same width and height are used for preview and picture; setParameters throws a
        // RuntimeException if the device rejects them.
        parameters.setPreviewSize(width, height);
        parameters.setPictureSize(width, height);
        mCamera.setParameters(parameters);
        // Only portrait rotates the preview by 90 degrees; landscape keeps the default
        // orientation.
        if (!ScreenUtil.isLand(context))
            mCamera.setDisplayOrientation(90);
    }

    /**
     * 设置预览帧回调
     */
    public static void takePicture(final Camera.PreviewCallback callback) {
        if (mCamera != null) {
            // The callback then gets each preview frame until it is replaced or releaseCamera
            // clears it.
            mCamera.setPreviewCallback(callback);
        }
    }

    public static void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
        if (mCamera != null) {
            mCamera.takePicture(shutter, raw, jpeg);
        }
    }

    /**
     * 停止预览
     */
    public static void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * 开始预览
     */
    public static void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    /**
     * 释放
     */
    public static void releaseCamera() {
        // The preview is stopped and the callback cleared before release. If either step throws, the
        // exception is logged and the camera is still released.
        if (mCamera != null) {
            // 停掉原来摄像头的预览
            try {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                mCamera.release();
                // Clearing the field lets openCamera's already-initialized check pass on the next
                // open.
                mCamera = null;
            }
        }
    }

    /**
     * 设置预览
     */
    public static void startPreviewDisplay(SurfaceHolder mHolder) {
        if (mCamera == null) {
            throw new IllegalStateException("Camera must be set when start preview");
        }
        try {
            // If setPreviewDisplay throws IOException, the stack trace is printed and startPreview
            // is skipped.
            mCamera.setPreviewDisplay(mHolder);
            // 开启预览
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
