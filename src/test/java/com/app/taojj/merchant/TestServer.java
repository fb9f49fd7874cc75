package com.app.taojj.merchant;

import com.app.taojj.merchant.server.LocalServer;

/** One local server for the test run; the merchant.host setting points the app's hosts at it. */
public final class TestServer {
    private static LocalServer server;

    private TestServer() {
    }

    public static synchronized LocalServer get() {
        if (server == null) {
            try {
                server = new LocalServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("merchant.host", server.getBaseUrl());
        }
        return server;
    }
}
