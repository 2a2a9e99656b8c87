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
 * Shows each OwnerRecord as a card. The owners list must not be null, because the item count is
 * read straight from it.
 */
public class OwnerAdapter extends RecyclerView.Adapter {
    public List<OwnerRecord> owners;
    public Context context;

    public OwnerAdapter(Context context, List<OwnerRecord> owners) {
        this.context = context;
        this.owners = owners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the view itself; parent is passed only
        // for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlist, parent, false);
        return new OwnerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return owners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OwnerViewHolder ownerViewHolder = (OwnerViewHolder) holder;
        OwnerRecord owner = this.owners.get(position);
        ownerViewHolder.title.setText(owner.title);

        Glide.with(context).load(owner.imageUrl).into(ownerViewHolder.thumbnail);

        // A new listener is set on every bind, so a recycled holder opens the record it now shows,
        // not an earlier one.
        ownerViewHolder.thumbnail.setOnClickListener(new OpenStoreListener(this, owner));
    }

    public class OwnerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public OwnerViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
}
