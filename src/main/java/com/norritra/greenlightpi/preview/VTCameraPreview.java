/*
 * Registers itself on its own holder in the constructor and forwards each of the three surface
 * events, without their arguments, to the callback set by setSurfaceStateCallback. Events that
 * arrive while no callback is set are dropped and not replayed. A callback set after the surface
 * exists therefore never hears of its creation.
 */
package com.norritra.greenlightpi.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera preview surface of the reading tab (R.id.sv_preview). It reports the life of its
 * surface to the SurfaceStateCallback, so the camera opens only once there is a surface to draw on
 * and closes when it goes.
 */
public class VTCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Surface state, as SurfaceHolder.Callback reports it.
     */
    public interface SurfaceStateCallback {
        void onSurfaceCreated();

        void onSurfaceChanged();

        void onSurfaceDestroyed();
    }

    private SurfaceStateCallback mSurfaceStateCallback;

    public VTCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setSurfaceStateCallback(SurfaceStateCallback surfaceStateCallback) {
        mSurfaceStateCallback = surfaceStateCallback;
    }

    /**
     * Returns the same holder as getHolder, the one this view listens on.
     */
    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mSurfaceStateCallback != null) {
            mSurfaceStateCallback.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mSurfaceStateCallback != null) {
            mSurfaceStateCallback.onSurfaceChanged();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mSurfaceStateCallback != null) {
            mSurfaceStateCallback.onSurfaceDestroyed();
        }
    }
}
