/*
 * Robolectric tests of the owner search flow. They run from the two-part number entry, through the
 * lookup reply, to the owner_detail screen and its back-button interstitial. Tests that reach the
 * registration API wait with Host.idleUntil for the reply. The error-path test instead feeds
 * SearchOwnerCallback directly with a built OkHttp response and an exception, so it needs no
 * server. Every path is also checked to close the progress dialog.
 */
package com.dallelix.vehicleownernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import app.owner.OwnerDetailCallback;
import app.owner.SearchOwnerCallback;

import com.google.android.gms.ads.AdListener;

import java.io.IOException;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OwnerSearchTest {
    /**
     * Fills both parts, checks the vehicle-type radio button and presses search; it returns at
     * once, before any reply arrives.
     */
    private search_owner search(String first, String second, int typeButton) {
        search_owner activity = Robolectric.setupActivity(search_owner.class);
        activity.firstPart.setText(first);
        activity.secondPart.setText(second);
        activity.radioGroup.check(typeButton);
        activity.searchButton.performClick();
        return activity;
    }

    private static String text(owner_detail activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void knownNumberOpensItsDetails() throws Exception {
        search_owner activity = Robolectric.setupActivity(search_owner.class);
        // Lower-case input here checks that the first part is upper-cased and that filling it
        // moves focus to the second part.
        activity.firstPart.setText("mh12ab");
        assertEquals("MH12AB", activity.firstPart.getText().toString());
        assertTrue(activity.secondPart.hasFocus());
        activity.secondPart.setText("1234");
        activity.searchButton.performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // take it.
        assertTrue(Host.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent details = shadowOf(activity).getNextStartedActivity();
        // By the time the details intent is out, the progress dialog must already be dismissed.
        assertFalse(activity.progressDialog.isShowing());

        // The captured intent is replayed into a new owner_detail, which builds its screen from
        // that intent.
        owner_detail detail = Robolectric.buildActivity(owner_detail.class, details).setup().get();
        assertEquals("Ravi Kumar", text(detail, R.id.tv_name));
        // The number shows as both parts joined with no space between them.
        assertEquals("Vehicle No: MH12AB1234", text(detail, R.id.tv_veh_no));
        assertEquals("2014-08-21", text(detail, R.id.tv_date));
        assertEquals("2025-08-20", text(detail, R.id.tv_insur));
        assertEquals("Pune RTO", text(detail, R.id.tv_auth));
        assertEquals("PETROL", text(detail, R.id.tv_fuel));
    }

    @Test
    public void unknownNumberShowsTheApisMessage() throws Exception {
        // The reply for an unknown number must reach the user as a toast of its display message,
        // built from the type and the number.
        search_owner activity = search("MH12AB", "1234", R.id.radioCar);
        assertTrue(Host.idleUntil(() -> "No CAR is registered as MH12AB1234".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPartAndMissingNetworkSendNothing() {
        // A blank second part is rejected before any request is sent; the toast text, double space
        // included, must match exactly.
        search_owner activity = search("MH12AB", " ", R.id.radioBike);
        assertEquals("Please Enter Valid  Vehicle Number", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection, and the search must stop
        // before it sends anything.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.secondPart.setText("1234");
        activity.searchButton.performClick();
        assertEquals("Sorry, No Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void malformedReplyAndNetworkErrorShowTheirMessages() throws Exception {
        search_owner activity = Robolectric.setupActivity(search_owner.class);
        // The callback is driven by hand, with null for the Call argument; only the response or
        // the exception is supplied.
        SearchOwnerCallback callback = new SearchOwnerCallback(activity);
        // The dialog is shown first so each path can be seen to dismiss it.
        activity.progressDialog.show();
        // A 200 reply whose body is HTML rather than JSON must end in the generic Fail toast.
        callback.onResponse(null, new Response.Builder()
                .request(new Request.Builder().url("https://b2capi.insurancedekho.com/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("<html>busy</html>", null)).build());
        assertTrue(Host.idleUntil(() -> "Fail".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.progressDialog.isShowing());

        activity.progressDialog.show();
        // An IOException, the kind a timeout gives, must show the error toast and close the
        // dialog.
        callback.onFailure(null, new IOException("timeout"));
        assertTrue(Host.idleUntil(() -> "Error in getting response.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void backShowsTheLoadedInterstitialAndItsClosingFinishes() {
        // A minimal reply holding only a name and a number is enough to build the detail screen.
        Intent intent = new Intent().putExtra("data", "{\"owner_name\":\"A\",\"registration_number\":\"X\"}");
        owner_detail detail = Robolectric.buildActivity(owner_detail.class, intent).setup().get();
        boolean[] shown = {false};
        OwnerDetailCallback callback = new OwnerDetailCallback(detail);
        // setAdListener replaces the activity's own listener, so onAdClosed forwards to a fresh
        // OwnerDetailCallback to keep the close behaviour of finishing and reloading.
        detail.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                shown[0] = true;
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }
        });
        // The ad opening and the finish are both seen right after this call, so in this setup the
        // interstitial opens and closes within onBackPressed.
        detail.onBackPressed();
        assertTrue(shown[0]);
        assertTrue(detail.isFinishing());
        // Closing loaded a new interstitial for the next time.
        assertTrue(detail.interstitialAd.isLoaded());
    }
}
