/* Stand-in for PLDroidShortVideo's PLShortVideoRecorder (com.qiniu.pili.droid.shortvideo): the recording engine (camera
 * preview on GL, encoders, muxer) can't be had here, so prepare() reports an error, no section ever begins and joining
 * sections fails. */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoRecorder {
    /** The error this stand-in reports: there is no recording engine. */
    private static final int ERROR_NO_ENGINE = -1;

    private PLRecordStateListener mListener;

    public void setRecordStateListener(PLRecordStateListener listener) {
        mListener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        if (mListener != null) mListener.onError(ERROR_NO_ENGINE);
    }

    public void setRecordSpeed(double speed) {
    }

    public boolean beginSection() {
        return false;
    }

    public void endSection() {
    }

    public void concatSections(PLVideoSaveListener listener) {
        listener.onSaveVideoFailed(ERROR_NO_ENGINE);
    }

    public void cancelConcat() {
    }

    /**
     * Always false in this stub, whereas the library's recorder reports whether the current camera
     * has a flash.
     */
    public boolean isFlashSupport() {
        return false;
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void switchCamera() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
