/*
 * Shows the bundled wallpapers in a three-column grid and saves the one the user picks. Tapping a
 * cell opens a preview dialog. Its wallpaper button stores the index, as a string, under the
 * preference key passed in the "pref" extra, then closes both the dialog and the activity.
 */
package lockscreen.zipper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WallpaperAdapter;
import data.AppLinks;
import app.wallpaper.ActionCallback;
import app.wallpaper.DisplayHelper;
import app.wallpaper.PreferenceHelper;

public class WallpaperActivity extends AppCompatActivity {
    RecyclerView wallpaperList;
    public WallpaperAdapter adapter;
    String prefKey;

    void showPreview(final int index) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_preview);
        dialog.show();


        ViewGroup.LayoutParams layoutParams = dialog.findViewById(R.id.container).getLayoutParams();
        // The preview box is 90% of screen width, e.g. 972 px on a 1080 px screen.
        layoutParams.width = (int) (DisplayHelper.screenWidth * 0.9);

        dialog.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Names from getWallpaperList are files under the app's assets/wallpapers folder, which
        // Glide loads through the android_asset path.
        com.bumptech.glide.Glide.with(this).load("file:///android_asset/wallpapers/" + AppLinks.getWallpaperList(this).get(index)).into((ImageView) dialog.findViewById(R.id.previewImage));


        dialog.findViewById(R.id.wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PreferenceHelper.putString(prefKey, "" + index, WallpaperActivity.this);
                dialog.dismiss();
                finish();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);


        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The activity must be started with extras holding "pref"; SettingsActivity passes
        // "wallpaper" or "zipperWallpaper".
        prefKey = getIntent().getExtras().getString("pref");
        wallpaperList = findViewById(R.id.wallpaperList);
        wallpaperList.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new WallpaperAdapter(AppLinks.getWallpaperList(this), new ActionCallback() {
            @Override
            public void onAction(Object value) {
                // The adapter's value is cast to Integer and used as the index into the same
                // wallpaper list.
                showPreview((Integer) value);
            }
        }, prefKey);

        wallpaperList.setAdapter(adapter);


    }
}
