package app.owner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.dallelix.vehicleownernew.ShowOfficeDataActivity;

public class ShowOfficeDataCallback extends AdListener {
    public final ShowOfficeDataActivity activity;

    public ShowOfficeDataCallback(ShowOfficeDataActivity myActivity) {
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

    /**
     * onAdClosed gives the interstitial a newly built AdRequest and then finishes the activity;
     * every other override does nothing.
     */
    @Override
    public void onAdClosed() {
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
