/*
 * Launch screen that prepares the app and then leads to MainActivity. onCreate builds the banner,
 * counts launches, and either requests a review on the third launch or loads an interstitial
 * otherwise. It also records the screen size, seeds default settings, schedules a 5-second timeout
 * and fetches the more-apps feed on a background thread. The timeout, or any resume after the
 * first, checks the draw-over-other-apps permission; without it, a dialog leads to the system
 * settings and a 500 ms poll waits for the grant. With the permission, the interstitial is shown
 * if it is ready, otherwise MainActivity opens; flags such as resumed, adShowing and
 * returningFromSettings let onPause tell a real exit from these detours.
 */
package lockscreen.zipper;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.ActionCallback;
import app.wallpaper.DialogHelper;
import app.wallpaper.DisplayHelper;
import app.wallpaper.PreferenceHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SplashScreen extends AppCompatActivity {

    ReviewManager reviewManager;
    /**
     * True between onResume and onPause; the timeout and the ad go ahead only while this screen is
     * in front.
     */
    boolean resumed = false;
    Handler handler = new Handler();
    String moreAppsResult;

    public InterstitialAd interstitialAd;
    /**
     * Runs 5 seconds after onCreate; if the screen has gone to the background by then, it does
     * nothing.
     */
    Runnable timeoutTask = new Runnable() {@Override
        public void run() {

        if(resumed){
            checkOverlayPermission();
        }

    }

    };

    @Override
    public void onBackPressed() {
        //dont allow user to use back button

    }

    void requestReview() {
        // launchReview uses this stored manager, so it is set before the request is made.
        reviewManager = ReviewManagerFactory.create(this);

        Task<ReviewInfo> request = ReviewManagerFactory.create(SplashScreen.this).requestReviewFlow();

        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                // We got the ReviewInfo object
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    // On success the review flow is launched, and its completion opens
                    // MainActivity; a failed request opens MainActivity directly.
                    launchReview(reviewInfo);
                } else {
                    // The request failed; continue to the main screen.

                    openMainActivity();
                }
            }
        });
    }

    void launchReview(ReviewInfo reviewInfo) {

        Task<Void> flow = reviewManager.launchReviewFlow(SplashScreen.this, reviewInfo);

        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // The flow has finished; continue regardless of the result.


                Toast.makeText(SplashScreen.this, "review completed " + task.isSuccessful() + " " + task.isComplete(), Toast.LENGTH_LONG).show();
                Log.e("tag1", "review completed " + task.toString());
                openMainActivity();
            }
        });
    }

    /**
     * Set when the interstitial fails or is closed. showAdThenMain then skips the ad and opens
     * MainActivity, e.g. when this screen resumes after the user closes the ad.
     */
    boolean adClosed = false;

    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.insterstitialAd));

        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AdsLoader ", "inter loaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adClosed = true;
                Log.e("AdsLoader ", "inter faild " + i);

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adClosed = true;
                Log.e("AdsLoader ", "inter closed ");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
    }


    void openMainActivity() {
        // The review callback and the timeout may both get here; only the first opens it.
        if (isFinishing())
            return;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    boolean resumedOnce = false;
    boolean adShowing=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdHelper.initAds();
        // The count is stored back as a string; a stored 2 becomes 3 here, which requests a review
        // instead of loading the interstitial on this launch.
        int openCount = PreferenceHelper.getInt("openes1",this)+1;
        PreferenceHelper.putString("openes1",""+openCount,this);


        if(openCount==3){
            requestReview();
        }else{
            loadInterstitial();
        }

        setContentView(R.layout.activity_splash);
        // Fills DisplayHelper's screen size early, because other screens size their dialogs and
        // views from it.
        saveScreenSize();
        DisplayHelper.setupWindow(this);
        initDefaultSettings();
        handler.postDelayed(timeoutTask, 5000);

        fetchMoreApps();


    }

    private void initDefaultSettings() {
        int firstTime = PreferenceHelper.getInt("firstOpen", this);

        // Seeds defaults only when "firstOpen" reads 0 and then sets it, so later launches keep
        // the user's choices.
        if (firstTime == 0) {
            PreferenceHelper.putString("zipperWallpaper", "1", this);
            PreferenceHelper.putString("firstOpen", "1", this);
            PreferenceHelper.putString("showDate", "1", this);
            PreferenceHelper.putString("vibration", "1", this);
            PreferenceHelper.putString("scrollToCenter", "0", this);
        }
    }



    boolean returningFromSettings = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back stops the overlay poll, since recheckOverlayPermission loops only while this
        // is true.
        checkingOverlay=false;

        resumed = true;

        // The first resume is the initial start, which leaves the flow to timeoutTask; later
        // resumes, after the settings screen or the ad, check the permission at once.
        if(!resumedOnce){
            resumedOnce=true;
            return;
        }

        checkOverlayPermission();

    }

    private void checkOverlayPermission() {
        // Settings.canDrawOverlays exists from API 23; on older versions the check is skipped and
        // the flow goes on to the ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showOverlayPermissionDialog();
                return;
            }
        }
        showAdThenMain();
    }


    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                // The poll starts before the settings screen opens and keeps running while that
                // screen is in front.
                checkingOverlay = true;
                recheckOverlayPermission();

                // Keeps onPause from finishing this activity when the settings screen covers it.
                returningFromSettings = true;
                startActivityForResult(intent, 1);
            }

        }
    }

    void showOverlayPermissionDialog() {
        // The first callback starts the permission request and the second closes the splash
        // screen.
        DialogHelper.showDialog(this, "Permission", "Draw on top permission is required to run this app", "Cancel", "Enable", new ActionCallback() {
            @Override
            public void onAction(Object value) {
                requestOverlayPermission();
            }
        }, new ActionCallback() {
            @Override
            public void onAction(Object value) {
                finish();
            }
        });
    }

    boolean checkingOverlay=false;
    void recheckOverlayPermission(){
        // Once the permission is seen, SplashScreen is started again with FLAG_ACTIVITY_CLEAR_TOP
        // to come back from the settings screen; until then it checks again every 500 ms.
        if(canDrawOverlay()&&checkingOverlay){
            Log.e("tag7","startCheckingOverlayPermission truuuuuue");
            checkingOverlay=false;
            Intent intent=new Intent(this,SplashScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 1);

        }else if(checkingOverlay) {
            Log.e("tag7","startCheckingOverlayPermission false");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("tag7","startCheckingOverlayPermission call");
                    recheckOverlayPermission();

                }
            },500);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        resumed = false;
        // Any other pause, such as going home, closes the splash screen. Both flags are reset so
        // that each covers one pause only.
        if (!returningFromSettings&&!adShowing) {
            finish();
        }
        returningFromSettings = false;
        adShowing=false;
    }

    void showAdThenMain()  {
        // The ad is shown only if it was not already closed, only while this screen is in front
        // and only when it is loaded. adShowing is set first because the ad's own screen pauses
        // this activity.
        if (!adClosed&&resumed&&interstitialAd != null&&interstitialAd.isLoaded()) {
            adShowing=true;
            interstitialAd.show();
        } else {
            openMainActivity();
        }
    }



    public boolean canDrawOverlay() {

        try {
            // Below API 23, or if the check throws, drawing over other apps is reported as
            // allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!Settings.canDrawOverlays(this)) {


                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    void fetchMoreApps() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                moreAppsResult = "";

                HttpURLConnection urlConnection = null;
                try {
                    // The feed address comes from the moreAppsFeed string resource, and the
                    // connection waits up to 60 seconds to connect.
                    URL url = new URL(getString(R.string.moreAppsFeed));
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(60000);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    String line;

                    while ((line = reader.readLine()) != null) {


                        // Lines are joined without separators, so the saved text has no line
                        // breaks.
                        moreAppsResult = moreAppsResult + line;

                    }
                    reader.close();
                } catch (Exception e) {
                    Log.d("moreApps exception", e.toString());

                } finally {
                    if (urlConnection != null)
                        urlConnection.disconnect();
                }

                Log.e("moreApps", "result " + moreAppsResult);

                String savedResult = moreAppsResult;
                // Text without "apps" in it, including the empty result of a failed download, is
                // saved as an empty string.
                if (savedResult == null || savedResult.indexOf("apps") == -1) {
                    savedResult = "";
                }
                // Uses the application context because the activity may already be finished when
                // the download ends.
                PreferenceHelper.putString("moreApps", savedResult, getApplicationContext());

            }
        });
        thread.start();
    }

    void saveScreenSize() {


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getRealSize gives the full display, including areas used by the system bars, e.g. 1080
        // by 2340.
        display.getRealSize(size);
        Log.e("screenSize3", size.x + "/" + size.y);


        PreferenceHelper.putString("screenHeight", size.y + "", this);
        PreferenceHelper.putString("screenWidth", size.x + "", this);

        // Other screens size their views from these static fields, e.g. 80% of 1080 gives the 864
        // px dialogs in SettingsActivity.
        DisplayHelper.screenWidth = size.x;
        DisplayHelper.screenHeight = size.y;

    }
}
