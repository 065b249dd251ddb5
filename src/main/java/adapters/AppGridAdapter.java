/*
 * Binds a list of ListItem records to grid cells inflated from item_app, setting an icon, a title
 * and a subtitle on each and making a tap call MainActivity.openPlayStore with the item's url. The
 * fromPrefs flag is fixed at construction and picks the icon source for every cell: Glide loads
 * item.iconUrl when it is true, and setImageResource takes item.iconId otherwise. The list is read
 * on every bind and count.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import lockscreen.zipper.ListItem;
import lockscreen.zipper.MainActivity;
import lockscreen.zipper.R;

import java.util.List;

/**
 * Grid cell per app with icon, title and subtitle; a tap opens the app's store page. Feed items
 * (fromPrefs) carry an icon URL, local items a drawable id.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.Holder> {
    /**
     * Held as passed in; getItemCount and onBindViewHolder both read this same list.
     */
    List<ListItem> items;
    boolean fromPrefs;

    public AppGridAdapter(List<ListItem> items, boolean fromPrefs) {
        this.items = items;
        this.fromPrefs = fromPrefs;
    }

    /**
     * Looks up the three views once per inflated cell, so rebinding a recycled cell does no
     * further findViewById calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            subtitle = view.findViewById(R.id.subtitle);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent is still
        // passed so the layout params from item_app apply.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Final so the anonymous listener can capture it. Each bind replaces the click listener,
        // so a recycled cell opens the item now at its position.
        final ListItem item = items.get(position);
        // The icon is set on both branches, so a recycled cell never keeps the previous item's
        // image.
        if (fromPrefs)
            Glide.with(holder.icon).load(item.iconUrl).into(holder.icon);
        else
            holder.icon.setImageResource(item.iconId);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openPlayStore(item.url, v.getContext());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
