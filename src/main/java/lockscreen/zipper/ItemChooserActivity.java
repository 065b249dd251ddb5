package lockscreen.zipper;

import android.os.Bundle;

import adapters.WallpaperAdapter;
import app.wallpaper.ActionCallback;
import app.wallpaper.PreferenceHelper;
import data.AppLinks;

/**
 * WallpaperActivity's grid with the zipper images (selectingZipper) or the row images; a pick
 * stores its index under the "pref" extra and closes.
 */
public class ItemChooserActivity extends WallpaperActivity {
    public static boolean selectingZipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new WallpaperAdapter(selectingZipper ? AppLinks.getZipperList(this) : AppLinks.getRowList(this, false), new ActionCallback() {
            @Override
            public void onAction(Object value) {
                PreferenceHelper.putString(prefKey, "" + value, ItemChooserActivity.this);
                finish();
            }
        }, prefKey);
        // The zipper and row lists hold whole asset paths.
        adapter.folder = "";
        wallpaperList.setAdapter(adapter);
    }
}
