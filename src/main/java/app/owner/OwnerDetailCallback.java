package app.owner;

import com.dallelix.vehicleownernew.owner_detail;

public class OwnerDetailCallback extends c.c.b.a.a.c_2 {
    public final owner_detail activity;

    public OwnerDetailCallback(owner_detail myActivity) {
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
