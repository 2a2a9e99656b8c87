/*
 * An Application subclass holding one lazily created Volley queue for the whole process;
 * getInstance returns the object stored in onCreate, so it is null until that has run.
 */
package com.dallelix.vehicleownernew;

import androidx.multidex.MultiDexApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VollyAppController extends MultiDexApplication {

    public static final String TAG = VollyAppController.class
            .getSimpleName();

    public RequestQueue requestQueue;

    public static VollyAppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

    }

    public static synchronized VollyAppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }


    public <T> void addToRequestQueue(Request<T> req) {

        // Any retry policy the caller set is replaced with a 15-second timeout and Volley's
        // defaults, and responses are not cached.
        req.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        req.setShouldCache(false);
        getRequestQueue().add(req);

    }

}
