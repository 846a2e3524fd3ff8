/*
 * Static helpers the screen tests share: one starts the server and points the app's base URL at
 * it, the others drain or poll Robolectric's paused main looper.
 */
package hu.talrevex.fokertapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.ServerSettings;

import java.io.IOException;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import server.FokertServer;

/** The replacement server and the main looper, as the screen tests use them. */
public final class ScreenTestHelper {
    private ScreenTestHelper() {}

    /** Starts the replacement server on a free loopback port and points the app at it. */
    public static FokertServer startServer() throws IOException {
        // Port 0 lets the system choose a free port; url() then reports the one actually bound.
        FokertServer server = FokertServer.start(0);
        ServerSettings.baseUrl = server.url();
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (the server's answer handled there), for up to ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            // Sleeps 10 ms before each drain so work finished on other threads can post its
            // result; the final assertTrue turns a timeout into a test failure.
            LockSupport.parkNanos(10_000_000);
            idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        assertTrue(done.getAsBoolean());
    }
}
