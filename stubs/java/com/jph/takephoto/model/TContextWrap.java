package com.jph.takephoto.model;

import android.app.Activity;

/**
 * Stand-in for TakePhoto 4.0.x's TContextWrap (com.jph.takephoto, not served by any registry): the
 * activity that asks for permissions and receives the results.
 */
public class TContextWrap {

    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
