/*
 * Keeps one AppServer for the whole test run on a free port and points the app's base URL setting
 * at it. awaitAnswer turns the main looper while the server records which actions it has answered
 * and how many answers are under way, so a test can wait until the app has taken the answer.
 */
package com.norritra.greenlightpi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norritra.greenlightpi.utils.BaseUtil;

import backend.AppServer;

/**
 * The back-end stand-in for the tests: one server on a free port of this machine for the whole
 * run, with the app's base URL setting pointed at it.
 */
public final class Backend {

    /**
     * Static so every test class in the same JVM shares one server and one port.
     */
    private static AppServer server;

    private Backend() {
    }

    public static synchronized AppServer start() {
        if (server == null) {
            try {
                // Port 0 lets the operating system choose a free port; an IOException becomes an
                // IllegalStateException that fails the test.
                server = new AppServer().start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // The property is set on every call, not only the first, so a test that changed it gets it
        // back.
        System.setProperty(BaseUtil.BASE_URL_PROPERTY, server.url());
        return server;
    }

    /**
     * Runs the main looper until the server has answered the action and the app has taken the
     * answer, and no other answer is under way.
     */
    public static void awaitAnswer(String action) {
        // settle counts rounds of about 20 ms: once the action is answered it must stay calm for
        // 10 rounds in a row, and any round with work still busy sets it back to 10.
        long end = System.currentTimeMillis() + 5000;
        int settle = 10;
        // Example: if the answer arrives in round 3 and nothing else is busy, the loop ends after
        // round 12; a busy round in between restarts the count of 10.
        while (settle > 0 && System.currentTimeMillis() < end) {
            if (server.answered.contains(action)) {
                settle = server.busy.get() > 0 ? 10 : settle - 1;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Still above zero means the 5 second limit ran out first, whether the action was never
        // answered or the server never went quiet.
        if (settle > 0) {
            throw new AssertionError("no answer to " + action);
        }
    }
}
