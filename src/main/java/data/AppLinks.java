package data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import lockscreen.zipper.ListItem;
import lockscreen.zipper.MainActivity;
import lockscreen.zipper.R;
import lockscreen.zipper.moreZippersActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled image lists and the store links. The lists are read from the assets, so a file
 * added to a folder is a new item; their order is the index stored in the preferences.
 */
public class AppLinks {

    /**
     * File names in assets/wallpapers.
     */
    public static List<String> getWallpaperList(Context context) {
        return listAssets(context, "wallpapers", "");
    }

    /**
     * Asset paths of the zipper slider images.
     */
    public static List<String> getZipperList(Context context) {
        return listAssets(context, "zippers", "zippers/");
    }

    /**
     * Asset paths of the teeth row images; there is one set of rows, so preview is not read.
     */
    public static List<String> getRowList(Context context, boolean preview) {
        return listAssets(context, "rows", "rows/");
    }

    static List<String> listAssets(Context context, String folder, String prefix) {
        List<String> list = new ArrayList<>();
        try {
            for (String name : context.getAssets().list(folder)) {
                list.add(prefix + name);
            }
        } catch (Exception e) {
            Log.e("AppLinks", "cannot list " + folder + " " + e);
        }
        return list;
    }

    /**
     * Shown when no feed is stored; each item carries its icon's drawable id.
     */
    public static List<ListItem> getLocalApps() {
        List<ListItem> list = new ArrayList<>();
        list.add(new ListItem("Zipper Lock Screen", R.drawable.yellow_full_icon, "lockscreen.zipper", "Free"));
        return list;
    }

    public static void rateApp(Context context) {
        MainActivity.openPlayStore(context.getPackageName(), context);
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void moreApps(Context context) {
        context.startActivity(new Intent(context, moreZippersActivity.class));
    }
}
