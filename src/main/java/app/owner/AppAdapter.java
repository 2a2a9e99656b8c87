/*
 * Shows a list of AppRecord as cards built from the cardlist layout. onCreateViewHolder inflates a
 * card and keeps its title and thumbnail views in an AppViewHolder. onBindViewHolder then fills
 * those views for a position: it loads the image through Glide and makes a tap open the store
 * through OpenStoreListener. The adapter keeps the caller's list itself and reads it on every
 * count and bind, so changes to that list reach the screen at the next count or bind.
 */
package app.owner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallelix.vehicleownernew.R;

import java.util.List;

/**
 * Shows each AppRecord as a card. The apps list must not be null, because the item count is
 * read straight from it.
 */
public class AppAdapter extends RecyclerView.Adapter {
    /**
     * Positions from the RecyclerView index straight into this list, so its size must match what
     * the view was last told.
     */
    public List<AppRecord> apps;
    public Context context;

    public AppAdapter(Context context, List<AppRecord> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the view itself; parent is passed only
        // for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder creates only AppViewHolder whatever
        // the viewType.
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        AppRecord record = this.apps.get(position);
        appViewHolder.title.setText(record.title);

        // Loading into the recycled thumbnail makes Glide replace any earlier load on that view,
        // so an old image does not land on the new row.
        Glide.with(context).load(record.imageUrl).into(appViewHolder.thumbnail);

        // A new listener is set on every bind, so a recycled holder opens the record it now shows,
        // not an earlier one.
        appViewHolder.thumbnail.setOnClickListener(new OpenStoreListener(this, record));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public AppViewHolder(View view) {
            super(view);
            // The views are looked up once per card, so later binds reuse them without searching
            // the view tree.
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
}
