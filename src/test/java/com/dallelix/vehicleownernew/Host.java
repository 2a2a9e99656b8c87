/*
 * Lets the Robolectric tests drive work that comes back to the paused main looper. idleUntil polls
 * between idles while background threads post their results. answerDialog clicks a dialog button
 * and then drains the tasks that click queued.
 */
package com.dallelix.vehicleownernew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The host's part that the tests share: replies from the network reach the main looper. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until done holds or ten seconds pass; returns done's last answer. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock because the replies come from real background threads,
        // which idling the looper does not advance.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // done is asked once more when returning, so a result posted during the last idle
            // still counts.
            if (done.getAsBoolean() || System.currentTimeMillis() > end) return done.getAsBoolean();
            // Sleeping between idles gives the background threads time to post, instead of
            // spinning.
            Thread.sleep(50);
        }
    }

    /** Presses a button of the dialog shown last and lets its click run; returns the dialog. */
    public static AlertDialog answerDialog(int button) {
        // With no dialog shown, the cast passes null and getButton then throws
        // NullPointerException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
