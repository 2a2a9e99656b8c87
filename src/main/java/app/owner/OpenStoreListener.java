package app.owner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenStoreListener implements View.OnClickListener {
    public final OwnerRecord owner;
    public final OwnerAdapter adapter;

    public OpenStoreListener(OwnerAdapter myAdapter, OwnerRecord myRecord) {
        adapter = myAdapter;
        owner = myRecord;
    }

    @Override
    public void onClick(View v) {
        // Tries the store app's market link first. If no activity can handle it, falls back to the
        // web page for the same appId.
        try {
            adapter.context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.appId)));
        } catch (ActivityNotFoundException e) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + owner.appId)));
        }
    }

}
