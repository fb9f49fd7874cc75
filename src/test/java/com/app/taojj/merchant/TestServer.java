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

    /** Runs the main looper, where toasts and network results arrive, until the condition holds (at most 5 s). */
    public static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    /** The latest toast's text once the main looper has run. */
    public static String toast() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * The router starts activities from the application it was first given (it inits once per
     * JVM); each test has a new application, so call this before a test that routes.
     */
    public static void routeFromThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
