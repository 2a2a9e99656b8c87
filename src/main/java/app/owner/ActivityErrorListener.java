package app.owner;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dallelix.vehicleownernew.MainActivity;

// Activity error listener
public class ActivityErrorListener implements Response.ErrorListener {
    /**
     * The activity argument is accepted but neither stored nor read.
     */
    public ActivityErrorListener(MainActivity myActivity)
    {
    }

    /**
     * The error is only logged, so the grid stays empty.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley", "Error in getting app list: " + error);
    }
}
