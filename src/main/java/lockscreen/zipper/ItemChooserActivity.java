package lockscreen.zipper;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WallpaperAdapter;
import app.wallpaper.ActionCallback;
import app.wallpaper.PreferenceHelper;
import data.AppLinks;

/**
 * Grid of the zipper images (selectingZipper) or the row images; a pick stores its index under
 * the "pref" extra and closes.
 */
public class ItemChooserActivity extends AppCompatActivity {
    public static boolean selectingZipper;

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

        final String prefKey = getIntent().getStringExtra("pref");
        RecyclerView itemList = findViewById(R.id.wallpaperList);
        itemList.setLayoutManager(new GridLayoutManager(this, 3));
        WallpaperAdapter adapter = new WallpaperAdapter(selectingZipper ? AppLinks.getZipperList(this) : AppLinks.getRowList(this, false), new ActionCallback() {
            @Override
            public void onAction(Object value) {
                PreferenceHelper.putString(prefKey, "" + value, ItemChooserActivity.this);
                finish();
            }
        }, prefKey);
        // The zipper and row lists hold whole asset paths.
        adapter.folder = "";
        itemList.setAdapter(adapter);
    }
}
