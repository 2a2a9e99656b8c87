package app.owner;

import com.dallelix.vehicleownernew.ShowOfficeDataActivity;

public class ShowOfficeDataCallback extends c.c.b.a.a.c_2 {
    public final ShowOfficeDataActivity activity;

    public ShowOfficeDataCallback(ShowOfficeDataActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void J() {
    }

    @Override
    public void K() {
    }

    /**
     * H gives the interstitial a newly built e_2 and then finishes the activity; every other
     * override does nothing.
     */
    @Override
    public void H() {
        activity.interstitialAd.a(new c.c.b.a.a.e_2(new c.c.b.a.a.e_2.a_2()));
        activity.finish();
    }

    @Override
    public void G() {
    }

    @Override
    public void L() {
    }
}
