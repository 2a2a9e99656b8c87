package com.dallelix.vehicleownernew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The host's part that the tests share: replies from the network reach the main looper. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until done holds or ten seconds pass; returns done's last answer. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return done.getAsBoolean();
            Thread.sleep(50);
        }
    }
}
