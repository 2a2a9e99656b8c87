/*
 * Opens the store page for a record's appId when its view is clicked, trying the market scheme
 * first and, if no activity can handle it, the web page.
 */
package app.owner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenStoreListener implements View.OnClickListener {
    public final AppRecord record;
    public final AppAdapter adapter;

    public OpenStoreListener(AppAdapter myAdapter, AppRecord myRecord) {
        adapter = myAdapter;
        record = myRecord;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + record.appId)));
        } catch (ActivityNotFoundException e) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + record.appId)));
        }
    }

}
