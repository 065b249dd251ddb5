package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ActionCallback;
import app.wallpaper.PreferenceHelper;

import com.bumptech.glide.Glide;

import lockscreen.zipper.R;

import java.util.List;

/**
 * Grid cell per image; a tap hands the position (Integer) to onPick, and the cell whose position
 * is stored under prefKey is marked as chosen.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    List<String> names;
    ActionCallback onPick;
    String prefKey;
    /**
     * Prefixed to each name to make its asset path; the wallpapers are file names in that folder.
     */
    public String folder = "wallpapers/";

    public WallpaperAdapter(List<String> names, ActionCallback onPick, String prefKey) {
        this.names = names;
        this.onPick = onPick;
        this.prefKey = prefKey;
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        View chosen;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            chosen = view.findViewById(R.id.chosen);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        Glide.with(holder.image).load("file:///android_asset/" + folder + names.get(position)).into(holder.image);
        boolean chosen = PreferenceHelper.getInt(prefKey, holder.itemView.getContext()) == position;
        holder.chosen.setVisibility(chosen ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick.onAction(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
