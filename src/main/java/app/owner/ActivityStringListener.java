package app.owner;

import com.android.volley.Response;

import com.dallelix.vehicleownernew.MainActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Activity string listener
public class ActivityStringListener implements Response.Listener<String> {
    public final MainActivity activity;
    /**
     * Stores the activity whose grid the reply fills.
     */
    public ActivityStringListener(MainActivity myActivity)
    {
        activity=myActivity;
    }

    /**
     * The reply is a JSON array of {title, appId, imageUrl}; each entry becomes an AppRecord in
     * the activity's dataList, which the grid then shows.
     */
    @Override
    public void onResponse(String response) {
        List<AppRecord> records = new Gson().fromJson(response, new TypeToken<List<AppRecord>>() {
        }.getType());
        activity.dataList.addAll(records);
        activity.setupRecyclerView();
    }
}
