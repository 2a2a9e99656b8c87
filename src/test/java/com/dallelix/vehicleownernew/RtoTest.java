/*
 * Robolectric tests of the RTO office lookup. They cover the state and office spinners filled from
 * the bundled database, and the office screen opened with an OfficeData extra. They also cover
 * that screen's call and web buttons with their permission and dialog paths, and when
 * RtoDatabaseHelper reuses or replaces its copied database. The helper keeps one instance in a
 * static field, so forgetTheHelper closes and clears it after every test. It is also called
 * mid-test whenever a fresh open is wanted.
 */
package com.dallelix.vehicleownernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.owner.OfficeData;
import app.owner.RtoDatabaseHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RtoTest {
    @After
    public void forgetTheHelper() {
        // Each test has a new application and data folder; the helper is kept in a static field.
        if (RtoDatabaseHelper.instance != null) RtoDatabaseHelper.instance.close();
        RtoDatabaseHelper.instance = null;
    }

    /**
     * Reads every adapter item in order, including the prompt at position 0.
     */
    private static List<Object> items(Spinner spinner) {
        Adapter adapter = spinner.getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i));
        return items;
    }

    private static void choose(Spinner spinner, int position) {
        // Robolectric's one-argument setSelection reports at once with no view; this one reports
        // after a frame has laid out the new selection, as on a device.
        spinner.setSelection(position, false);
        // 100 ms of looper time lets the layout frame and the selection callback it posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void stateListsItsOfficesAndAnOfficeOpensItsData() {
        rto activity = Robolectric.setupActivity(rto.class);
        // Position 0 of each spinner is a prompt, so real choices start at 1; position 2 here is
        // Karnataka.
        assertEquals(List.of("--select state--", "Gujarat", "Karnataka", "Maharashtra"), items(activity.stateSpinner));
        choose(activity.stateSpinner, 2);
        assertEquals(List.of("--select district--", "Bangalore Central - (KA01)", "Mangalore - (KA19)"),
                items(activity.officeSpinner));
        // Choosing a state must only refill the office spinner, and its prompt must open nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Position 2 is Mangalore - (KA19), whose row must then appear on the office screen.
        choose(activity.officeSpinner, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowOfficeDataActivity.class.getName(), started.getComponent().getClassName());
        ShowOfficeDataActivity office = Robolectric.buildActivity(ShowOfficeDataActivity.class, started).setup().get();
        String[] shown = new String[6];
        int[] ids = {R.id.code, R.id.dist, R.id.state, R.id.address, R.id.phone, R.id.website};
        for (int i = 0; i < ids.length; i++) shown[i] = ((TextView) office.findViewById(ids[i])).getText().toString();
        // The six fields appear as stored, in the order code, district, state, address, phone,
        // website; a phone of n/a is shown as is.
        assertEquals(List.of("KA19", "Mangalore", "Karnataka", "Bejai, Mangalore 575004", "n/a",
                "https://transport.karnataka.gov.in"), List.of(shown));
    }

    /**
     * Builds the office screen straight from a parcelled OfficeData, without the spinners; only
     * the phone differs between callers.
     */
    private ShowOfficeDataActivity office(String phone) {
        Intent intent = new Intent().putExtra("data", new OfficeData("MH12", "Pune", "Maharashtra",
                "Sangamwadi, Pune 411001", phone, "https://transport.maharashtra.gov.in"));
        return Robolectric.buildActivity(ShowOfficeDataActivity.class, intent).setup().get();
    }

    @Test
    public void callDialsWithPermissionAndExplainsOtherwise() {
        ShowOfficeDataActivity activity = office("020-26058080");
        activity.callButton.performClick();
        // The permission is not granted yet, so the click asks for it with request code 99.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(99, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains anything the click started, so the null check below sees only what follows the
        // denial.
        shadowOf(activity).getNextStartedActivity();
        // The result is delivered by hand, because the shadow records the request but never
        // answers it.
        activity.onRequestPermissionsResult(99, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You have to allow this permission to make phone Calls", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted the click dials at once, with the data "tel: " followed
        // by the phone.
        activity.callButton.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel: 020-26058080"), dial.getData());

        // A phone of N/A counts as no number, so the call button shows a toast and starts nothing.
        ShowOfficeDataActivity noPhone = office("N/A");
        noPhone.callButton.performClick();
        assertEquals("No  Number Available for this RTO", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noPhone).getNextStartedActivity());
    }

    @Test
    public void webDialogOpensTheWebsiteAndBackShowsTheInterstitial() {
        ShowOfficeDataActivity activity = office("020-26058080");
        // The web button asks first, and Yes opens the website in a browser.
        activity.webButton.performClick();
        Host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://transport.maharashtra.gov.in"), browser.getData());

        // The interstitial is already loaded after setup, so back goes through it and still
        // finishes.
        assertTrue(activity.interstitialAd.isLoaded());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void officeWithoutDataShowsEmptyFieldsAndASiteNothingOpensIsToldNotThrown() {
        // With activity checks on, starting an intent that nothing resolves throws, and the screen
        // must catch that and report it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An Intent with no data extra must make the screen toast Data Null and leave its fields
        // empty.
        ShowOfficeDataActivity activity = Robolectric.buildActivity(ShowOfficeDataActivity.class, new Intent()).setup().get();
        assertEquals("Data Null", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.website)).getText().toString());
        activity.webButton.performClick();
        Host.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("No app can open this URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helperCopiesTheAssetOnlyWhenNoCopyOpens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is where the helper keeps its copy of the bundled rto.db asset.
        File copy = context.getDatabasePath("rto.db");
        List<String> asset = List.of("--select district--", "Mumbai Central - (MH01)", "Pune - (MH12)");
        // A fresh data folder has no copy, so the first getInstance must make one from the asset.
        assertFalse(copy.exists());
        // The state lookup takes a partial state name in any case: maha, Maha and Maharashtra all
        // give the Maharashtra offices.
        assertEquals(asset, RtoDatabaseHelper.getInstance(context).getDistrictsByState("maha"));
        // Closing and clearing the helper makes the next getInstance open the file again.
        forgetTheHelper();

        // The copy is edited directly, so if the helper reuses it, MH01 must be missing from the
        // next result.
        SQLiteDatabase kept = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        kept.delete("office", "code = ?", new String[]{"MH01"});
        kept.close();
        assertEquals(List.of("--select district--", "Pune - (MH12)"),
                RtoDatabaseHelper.getInstance(context).getDistrictsByState("Maha"));
        forgetTheHelper();

        // Bytes that are not a database make the open fail, so the helper must copy the asset
        // again and give back the full list.
        Files.write(copy.toPath(), "not a database".getBytes());
        assertEquals(asset, RtoDatabaseHelper.getInstance(context).getDistrictsByState("Maharashtra"));
    }
}
