/*
 * Starts one SdkServer on a port the system picks, the first time start is called, and returns
 * that same server on every later call. Each call sets the dravaren.appBaseUrl system property to
 * the server's base URL again.
 */
package com.norritra.greenlightpi;

import backend.SdkServer;

/**
 * The picture-book SDK's server stand-in for the tests: one server on a free port of this machine
 * for the whole run (the SDK reads its base URLs once per sandbox), with the SDK's base URL
 * setting pointed at it.
 */
public final class SdkBackend {

    private static SdkServer server;

    private SdkBackend() {
    }

    /**
     * Synchronized so that two callers cannot both see a null field and start two servers.
     */
    public static synchronized SdkServer start() {
        if (server == null) {
            try {
                server = SdkServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("dravaren.appBaseUrl", server.baseUrl());
        return server;
    }
}
