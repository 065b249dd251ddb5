/*
 * Home screen for setting up the zipper lock. It keeps the "enable" switch in step with
 * LiveService, opens chooser screens for the zipper, row and wallpaper, opens settings and
 * launches LockScreenService for a test. It also shows a blurred preview of the chosen wallpaper,
 * which updateWallpaper reloads on create and on each resume only when the selection changes. Ads
 * load a native ad first and fall back to a banner. Back presses are routed through a rating
 * dialog until the user has rated or declined.
 */
package lockscreen.zipper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.BlurCallback;
import app.wallpaper.BlurTask;
import app.wallpaper.DisplayHelper;
import app.wallpaper.PreferenceHelper;

import data.AppLinks;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Set in initAnalytics; logEvent dereferences it, so onCreate calls initAnalytics before its
     * first logEvent.
     */
    private FirebaseAnalytics analytics;
    ImageView wallpaperView;
    Switch enableSwitch;
    private NativeAdLayout adContainer;
    private LinearLayout nativeAdView;
    /**
     * Name of the wallpaper last handed to Glide; updateWallpaper compares against it to skip
     * reloading the same image.
     */
    String currentWallpaper="";

    /**
     * unregisterView first detaches the ad from views it was registered on before. The layout is
     * inflated with attachToRoot false and then added to the container explicitly. Only the title
     * and the call-to-action button are registered as clickable.
     */
    private void showNativeAd(NativeAd ad) {
        ad.unregisterView();

        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        nativeAdView =
                (LinearLayout) inflater.inflate(R.layout.native_ad_ad, adContainer, false);

        adContainer.addView(nativeAdView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, adContainer);
        // Cleared first so repeated calls leave one options view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        DisplayHelper.update(this);
        // Media height is 40% of the screen width; on a 1080 px wide screen that is 432 px.
        nativeAdMedia.getLayoutParams().height = (int)(DisplayHelper.screenWidth * 0.4);

        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(
                nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Tries the store app's market scheme first; if no activity handles it,
     * ActivityNotFoundException triggers a fallback to the store's web page.
     */
    public static void openPlayStore(String id, Context c) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + id));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            c.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
        }
    }

    /**
     * Fades in from the alpha 0 that updateWallpaper set before loading.
     */
    private void showWallpaper(Bitmap bitmap) {
        wallpaperView.setImageBitmap(bitmap);
        wallpaperView.animate().alpha(1).setDuration(500).start();
    }


    /**
     * Acts only when AdHelper returns an AdView; old children are removed first so repeated loads
     * don't stack banners.
     */
    private void loadBannerAd() {
        AdHelper.loadBanner(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                if(data!=null&&data instanceof AdView){

                    AdView v = (AdView) data;
                    RelativeLayout banner= findViewById(R.id.banner_container);
                    banner.removeAllViews();
                    banner.addView(v);
                    // Layout params exist after addView, which assigns defaults if the view had
                    // none, so the width is set afterwards.
                    v.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;

                }
            }
        });

    }

    /**
     * A NativeAd result is shown; any other result, including null, falls back to a banner.
     */
    private void loadNativeAd() {
        AdHelper.loadNativeAd(new ResultCallback() {
            @Override
            public void onResult(Object data) {
                if(data!=null&&data instanceof NativeAd){
                    showNativeAd((NativeAd) data);
                }else
                    loadBannerAd();



            }
        });

    }

    void initAnalytics() {
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

    }


    void openSettings() {
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
    }


    /**
     * Logs a SELECT_CONTENT event carrying the given id and name, with content type "event".
     */
    void logEvent(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "event");

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every navigation item is reported as handled, with no action taken.
        return true;
    }

    @Override
    public void onBackPressed() {

        // When the dialog appears, back is consumed, and the dialog's never and cancel buttons
        // finish the activity because finish is passed as true.
        if (!showRateDialog(true,false))
            super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.claim_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, moreZippersActivity.class));
            }
        });
        initAnalytics();
        logEvent("1", "mainActivity open");
        loadNativeAd();


        enableSwitch = findViewById(R.id.enable_btn);
        // The switch is set before its listener is attached, so this first sync neither writes the
        // preference nor restarts LiveService.
        if(PreferenceHelper.getInt("enable",this)==0){
            enableSwitch.setChecked(false);
            if(LiveService.instance!=null) {
                LiveService.stop(MainActivity.this);
            }

        }else{
            enableSwitch.setChecked(true);
            if(LiveService.instance==null){
                LiveService.start(this);
            }
        }
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // The choice is saved before the service is started or stopped.
                PreferenceHelper.putString("enable", isChecked ? "1" : "0",MainActivity.this);

                if(isChecked){
                    LiveService.start(MainActivity.this);
                }else{
                    LiveService.stop(MainActivity.this);

                }
            }
        });
        DisplayHelper.update(this);
        wallpaperView = findViewById(R.id.wallpaper);


        findViewById(R.id.settings_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });


        findViewById(R.id.select_zipper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is set before launching; the "pref" extra names the "zipper"
                // preference key that LockScreenService reads in setupZipper.
                ItemChooserActivity.selectingZipper = true;
                Intent i = new Intent(MainActivity.this, ItemChooserActivity.class);
                i.putExtra("pref", "zipper");
                startActivity(i);
            }
        });

        findViewById(R.id.select_lock_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemChooserActivity.selectingZipper = false;

                Intent i = new Intent(MainActivity.this, ItemChooserActivity.class);
                // "row" is the other index LockScreenService reads in setupZipper.
                i.putExtra("pref", "row");
                startActivity(i);
            }
        });
        findViewById(R.id.select_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, WallpaperActivity.class);
                // "zipperWallpaper" is the key the lock overlay uses, while this screen's preview
                // reads "wallpaper".
                i.putExtra("pref", "zipperWallpaper");
                startActivity(i);
            }
        });

        findViewById(R.id.test_lockscreen_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the service directly, skipping start's in-call and already-running
                // checks; if it is already running, onCreate does not run again.
                Intent i = new Intent(MainActivity.this, LockScreenService.class);
                startService(i);

            }
        });

        updateWallpaper();

    }


    void updateWallpaper() {


        // The "wallpaper" preference is an index into the AppLinks wallpaper list.
        String wallpaper = AppLinks.getWallpaperList(this).get(PreferenceHelper.getInt("wallpaper", this));
        // currentWallpaper is updated before the load, so a failed load is not retried until the
        // selection changes.
        if (wallpaper != currentWallpaper && !wallpaper.equals(currentWallpaper)) {
            logEvent("1", "wallpaper changed");

            // Hidden so the unblurred image Glide places into the view is not seen; showWallpaper
            // later swaps in the blurred bitmap and fades it in.
            wallpaperView.setAlpha(0f);

            currentWallpaper = wallpaper;
            RequestBuilder<Drawable> request = Glide.with(this)
                    .load("file:///android_asset/wallpapers/" + currentWallpaper);

            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.e("tag2", "get wallpaper faild" + "glide " + e.getMessage());

                    e.fillInStackTrace();
                    return false;
                }
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.e("tag2", "glide wallpaper ready");
                    Bitmap bitmap = ((BitmapDrawable)resource).getBitmap();
                    // The bitmap goes to BlurTask with 0.3f and 30, and a non-null result is
                    // handed to showWallpaper.
                    new BlurTask(bitmap, 0.3f, 30, new BlurCallback() {
                        @Override
                        public void onBlurred(Object data) {
                            Log.e("tag2", "blure wallpaper ready");

                            if (data!=null)
                                showWallpaper((Bitmap) data);
                        }
                    });

                    // Returning false lets Glide also deliver the resource to wallpaperView
                    // through into.
                    return false;
                }
            });

            request.into(wallpaperView);


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ads are released through AdHelper when the activity is destroyed.
        AdHelper.destroyAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when returning from the chooser screens, so a new wallpaper choice shows without
        // restarting.
        updateWallpaper();

    }

    /**
     * ask user to rate the application
     *
     * @param finish     should we finish the activity after rate dailog hides
     * @param showAlways show the rate us dialog even if user said i dont care or already rated
     */
    boolean showRateDialog(boolean finish, boolean showAlways) {
        // Returns false without showing anything once "rateUsNever" or "rated" is 1, unless
        // showAlways is true; true tells the caller the dialog has taken over.
        if (PreferenceHelper.getInt("rateUsNever",this) == 1 || PreferenceHelper.getInt("rated",this) == 1) {
            if (!showAlways)//check if user already did it

                return false;
        }


        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rating_bar);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        DisplayHelper.update(this);
        View panel = dialog.findViewById(R.id.wallpaper);
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        // The panel is 85% of the screen width; on a 1080 px screen that is 918 px.
        params.width = (int) (DisplayHelper.screenWidth * 0.85);

        dialog.findViewById(R.id.never_rate_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving "rateUsNever" makes every later call return false unless showAlways is
                // set.
                PreferenceHelper.putString("rateUsNever", "1",MainActivity.this);
                dialog.dismiss();
                if (finish)
                    finish();
            }
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel saves nothing, so the dialog appears again on the next back press.
                dialog.dismiss();
                if (finish)
                    finish();
            }
        });
        RatingBar rb = dialog.findViewById(R.id.ratingBar);
        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A user rating of 4 or more opens AppLinks.rateApp; any other change shows a
                // thanks toast. Any change marks the app as rated. The activity is not finished
                // here, so the next back press skips the dialog and leaves normally.
                if (rating >= 4 && fromUser)
                    AppLinks.rateApp(MainActivity.this);
                else
                    Toast.makeText(MainActivity.this, getString(R.string.thanks_rating), Toast.LENGTH_LONG).show();
                PreferenceHelper.putString("rated", "1",MainActivity.this);

                dialog.dismiss();
            }
        });
        return true;

    }
}
