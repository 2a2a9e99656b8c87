/*
 * Handles the reply to search_owner's vehicle lookup over OkHttp. Because OkHttp calls these
 * methods off the main thread, every dismissal of the activity's progressDialog and every toast or
 * screen change is posted through runOnUiThread. A transport failure, an error reply or an
 * unparsable body each dismiss the dialog and show a toast. On success, the "data" object is
 * passed as JSON text to owner_detail under the extra "data".
 */
package app.owner;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dallelix.vehicleownernew.owner_detail;
import com.dallelix.vehicleownernew.search_owner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SearchOwnerCallback implements Callback {
    public final search_owner activity;

    public SearchOwnerCallback(search_owner myActivity) {
        activity = myActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("AsyncOkHttp", "Error in getting response" + e.getMessage());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "Error in getting response.", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String res;
        final ResponseBody mRspBody = response.body();
        // Read the whole body, closing the source afterwards
        res = mRspBody.string();
        try {
            JSONObject json = new JSONObject(res);
            String mesg = json.getString("message");
            // OkHttp calls onResponse for any HTTP status, so success is judged by the JSON
            // "status" field, not the HTTP code.
            int status = json.getInt("status");
            // Both conditions must hold: "success" with 200 passes, while "Success" with 201 takes
            // the error branch.
            if (mesg.equalsIgnoreCase("Success") && status == 200) {
                JSONObject data = json.getJSONObject("data");
                // The data object is turned back into text, because the Intent extra carries it as
                // a String.
                String dataString = data.toString();

                Type dataType = new TypeToken<VehicleDetails>() {
                }.getType();
                Gson gson = new Gson();
                final VehicleDetails owner = gson.fromJson(dataString, dataType);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.progressDialog.dismiss();
                        Intent intent = new Intent(activity, owner_detail.class);
                        // owner_detail receives the raw JSON of the data object, not the parsed
                        // VehicleDetails.
                        intent.putExtra("data", dataString);
                        activity.startActivity(intent);
                    }
                });

            } else {
                // The error branch expects errors.displayMessage, and a missing key throws
                // JSONException, which ends in the "Fail" toast.
                JSONObject errors = json.getJSONObject("errors");
                final String message = errors.getString("displayMessage");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.progressDialog.dismiss();
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        } catch (JSONException e1) {
            // Reached when the body is not JSON or lacks message, status, data or errors, so the
            // user sees only "Fail".
            e1.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, "Fail", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }
}
