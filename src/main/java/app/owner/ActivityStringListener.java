package app.owner;

import c.a.b.p;

import com.dallelix.vehicleownernew.MainActivity;

// Activity string listener
public class ActivityStringListener implements p.b_2<String> {
    public final MainActivity activity;
    /**
     * Only stores the given activity; this class adds no behaviour of its own.
     */
    public ActivityStringListener(MainActivity myActivity)
    {
        activity=myActivity;
    }
}
