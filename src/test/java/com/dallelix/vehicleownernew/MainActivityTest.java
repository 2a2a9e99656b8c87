/*
 * Robolectric tests of the main screen. They cover the app grid filled from the data server, the
 * thumbnail's store link with its web fallback, the privacy dialog, the search and RTO texts, and
 * the two-press back exit. Only the tests that need the grid go through startWithGrid, which waits
 * for real network replies with Host.idleUntil; the others run on setupActivity alone. Started
 * activities are read from the shadow's queue rather than really launched.
 */
package com.dallelix.vehicleownernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity startWithGrid() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Each test gets a new application, so this checks that the singleton points at this run's
        // application and not at an earlier test's.
        assertSame(RuntimeEnvironment.getApplication(), VollyAppController.getInstance());
        // A holder at position 2 means at least three cards are bound, which the title reads below
        // rely on.
        assertTrue(Host.idleUntil(() -> activity.recyclerView.findViewHolderForAdapterPosition(2) != null));
        return activity;
    }

    private static String title(MainActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a card that is not laid out, which would
        // throw here, so callers wait in startWithGrid first.
        return ((TextView) activity.recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void gridShowsTheDataServersApps() throws Exception {
        MainActivity activity = startWithGrid();
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Fuel Price Today", title(activity, 0));
        assertEquals("Driving Licence Test", title(activity, 1));
        assertEquals("Toll Calculator", title(activity, 2));
    }

    @Test
    public void thumbnailOpensTheStoreAndFallsBackToTheWebPage() throws Exception {
        MainActivity activity = startWithGrid();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        // With resolution checks still off, the store intent is recorded as started even though no
        // app handles it.
        assertEquals(Uri.parse("market://details?id=com.example.fuelprice"),
                shadowOf(activity).getNextStartedActivity().getData());

        // No store app: only a browser takes the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web form of the Toll Calculator store page gets a handler, so the store intent
        // for that card fails to resolve and the click must fall back to this one.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.tollcalc")), browser);
        // Position 2 is the Toll Calculator card, whose app id matches the registered web address.
        activity.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.thumbnail).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.tollcalc"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void privacyDialogOpensThePolicyOnYesOnly() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.privacyImage.performClick();
        // answerDialog returns the dialog so the test can check that No dismisses it.
        assertFalse(Host.answerDialog(AlertDialog.BUTTON_NEGATIVE).isShowing());
        // getNextStartedActivity also removes the entry it returns, so the check after Yes sees
        // only what Yes starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.privacyImage.performClick();
        Host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example/home"), browser.getData());
    }

    @Test
    public void searchAndRtoTextsOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.searchText.performClick();
        assertEquals(search_owner.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.rtoText.performClick();
        assertEquals(rto.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The first press only shows the hint and opens the two-second window.
        activity.onBackPressed();
        assertEquals("Press back again to Exit...", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After two seconds the hint is armed anew.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        // 2001 ms is just past the two-second window, so this press counts as a first press again
        // and only shows the hint.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A second press inside the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
