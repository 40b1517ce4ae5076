package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Part of the stand-in for utilcode 1.x (com.blankj.utilcode; the only served build, 1.30.7, is an
 * AndroidX build): the running Application, which the other classes use without an init call.
 */
final class Utils {

    private Utils() {
    }

    /** Not kept: each start of the app (each test under Robolectric) has its own Application. */
    static Application getApp() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
        if (app == null) {
            throw new IllegalStateException("no running Application");
        }
        return app;
    }
}
