/*
 * Drives SplashScreen from a launcher intent through its start-up paths: the first launch that
 * writes default preferences, later launches that keep what the user changed, and the dialog shown
 * when overlay permission is missing. Each test clears PreferenceHelper's cached preferences and
 * sets the overlay permission through ShadowSettings before launching. The main looper is then
 * idled by set amounts of simulated time so delayed work in the splash runs. The next started
 * activity then shows where the app went.
 */
package lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import app.wallpaper.PreferenceHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    Application app;

    @Before
    public void freshPreferences() {
        // PreferenceHelper.prefs is a static cache, so nulling it makes the next read or write
        // open preferences again for this test's application instead of reusing an earlier test's
        // values.
        PreferenceHelper.prefs = null;
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so all launch-time work has
     * been posted before a test inspects the activity.
     */
    static ActivityController<SplashScreen> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup();
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities and gives its target
     * class name, or null when none is queued.
     */
    static String startedActivity(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartWritesTheDefaultsAndOpensTheMainScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        SplashScreen splash = launch().get();
        // Back during the splash must leave it running; only the timed move to the main screen
        // finishes it.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // A first launch stores these values; the launch counter starts at "1", and 320 by 470 is
        // the size of Robolectric's default test display.
        assertEquals("1", PreferenceHelper.getString("openes1", app));
        assertEquals("1", PreferenceHelper.getString("zipperWallpaper", app));
        assertEquals("1", PreferenceHelper.getString("firstOpen", app));
        assertEquals("1", PreferenceHelper.getString("showDate", app));
        assertEquals("1", PreferenceHelper.getString("vibration", app));
        assertEquals("0", PreferenceHelper.getString("scrollToCenter", app));
        assertEquals("320", PreferenceHelper.getString("screenWidth", app));
        assertEquals("470", PreferenceHelper.getString("screenHeight", app));
        assertNotNull(splash.interstitialAd);

        // The interstitial stand-in never fills, so the main screen follows the splash.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), startedActivity(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartsKeepTheSettingsAndTheThirdAsksForAReview() {
        ShadowSettings.setCanDrawOverlays(true);
        // The first launch only raises the counter; vibration is then changed to check that later
        // launches leave it as the user set it.
        launch();
        PreferenceHelper.putString("vibration", "0", app);
        assertNotNull(launch().get().interstitialAd);

        SplashScreen third = launch().get();
        // After three launches the counter reads "3" and vibration is still "0", so the defaults
        // are not written again.
        assertEquals("3", PreferenceHelper.getString("openes1", app));
        assertEquals("0", PreferenceHelper.getString("vibration", app));
        // On this launch a review request takes the place of the interstitial: no ad object, but a
        // review manager.
        assertNull(third.interstitialAd);
        assertNotNull(third.reviewManager);
        // With no store app here the review request fails, and the app goes on to the main screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), startedActivity(third));
    }

    @Test
    public void withoutOverlayPermissionThePermissionDialogAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<SplashScreen> controller = launch();
        SplashScreen splash = controller.get();
        // With the permission missing, the splash shows the permission dialog instead of moving on
        // once the wait is over.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Permission", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        // OK sends the user to the system overlay-permission screen for this package.
        dialog.findViewById(R.id.okBtn).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:lockscreen.zipper", settings.getDataString());
        // Pausing and stopping stand for the settings screen covering the splash, which must stay
        // alive so it can come back.
        controller.pause().stop();
        assertFalse(splash.isFinishing());

        // Once the user allows it, the splash comes back to the front and goes on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // While the permission is still refused, a second passes without anything being started;
        // once it is granted, the next second brings SplashScreen itself forward again.
        assertNull(startedActivity(splash));
        ShadowSettings.setCanDrawOverlays(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(SplashScreen.class.getName(), startedActivity(splash));
        // Coming back to the front then continues to MainActivity.
        controller.restart().resume();
        assertEquals(MainActivity.class.getName(), startedActivity(splash));
    }

    @Test
    public void cancelOnThePermissionDialogClosesTheApp() {
        ShadowSettings.setCanDrawOverlays(false);
        SplashScreen splash = launch().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Cancel finishes the splash and opens no other screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertTrue(splash.isFinishing());
        assertNull(startedActivity(splash));
    }
}
