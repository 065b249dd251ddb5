/*
 * Shows one wallpaper from the app's bundled asset folder in a zoomable view and lets the user
 * save its position as a preference. The launching intent must carry a string extra "pref" and an
 * int extra "position". onCreate reads both into fields, and the set button's listener later
 * writes them through PreferenceHelper.
 */
package com.telmelio.myapp2;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import data.AppLinks;

import app.wallpaper.PreferenceHelper;

import com.bumptech.glide.Glide;

import com.jsibbold.zoomage.ZoomageView;

public class wallpaperViewer extends AppCompatActivity {


    String prefKey;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_viewer);
        // getExtras() is dereferenced directly, so an intent launched with no extras throws here.
        prefKey = getIntent().getExtras().getString("pref");
        position = getIntent().getExtras().getInt("position");
        ZoomageView img_wallpaper = findViewById(R.id.img_wallpaper);
        // position indexes the file-name list from AppLinks.getWallpaperList, so it must be within
        // that list's range or get() throws.
        Glide.with(this).load(Uri.parse("file:///android_asset/wallpapers/" + AppLinks.getWallpaperList(this).get(position))).into(img_wallpaper);
        findViewById(R.id.btn_setWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the chosen wallpaper position under the preference key passed in
                PreferenceHelper.putString(prefKey, position + "", wallpaperViewer.this);
                finish();
                // finish() only schedules the close, so the toast still shows with this activity
                // as its context.
                Toast.makeText(wallpaperViewer.this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
