package com.obtezo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obtezo.stub.StubServer;

import java.util.function.BooleanSupplier;

/** What the tests share: stubs/server with the app's base-URL setting pointed at it, and waiting. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts stubs/server once per JVM and points the base-URL setting (itp.api.url) at it. */
    public static StubServer server() {
        try {
            StubServer s = StubServer.start(0);
            System.setProperty("itp.api.url", s.baseUrl());
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and so the AsyncTasks' results) until the condition holds, up to 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
