package app.owner;

import c.a.b.p;

import com.dallelix.vehicleownernew.MainActivity;

// Activity error listener
public class ActivityErrorListener implements p.a_2 {
    /**
     * The activity argument is accepted but neither stored nor read.
     */
    public ActivityErrorListener(MainActivity myActivity)
    {
    }
}
