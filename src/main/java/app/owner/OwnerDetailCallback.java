/*
 * Reacts to events of the owner_detail activity's interstitial ad, and only the close event does
 * anything.
 */
package app.owner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.dallelix.vehicleownernew.owner_detail;

public class OwnerDetailCallback extends AdListener {
    public final owner_detail activity;

    public OwnerDetailCallback(owner_detail myActivity) {
        activity = myActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        // A fresh ad is requested before the activity finishes, so the interstitial object is
        // loaded again for its next showing.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        activity.finish();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }
}
