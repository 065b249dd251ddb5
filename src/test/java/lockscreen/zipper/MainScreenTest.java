/*
 * Tests MainActivity: the enable switch that stores a choice and starts or stops LiveService, the
 * buttons that open other screens with a "pref" extra, the blurred home wallpaper, banner ads from
 * AdHelper, and the rating dialog shown on back. setUp clears PreferenceHelper's cache,
 * LiveService.instance and AdHelper's ads, so no stored choice, running service or loaded banner
 * carries across tests. Started activities and services are read back from Robolectric's shadow
 * queues, and each read takes one entry off.
 */
package lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import app.wallpaper.PreferenceHelper;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Application app;

    @Before
    public void setUp() {
        PreferenceHelper.prefs = null;
        LiveService.instance = null;
        // AdHelper keeps its ads in static fields, so they are destroyed before each test to make
        // the banner tests load from scratch.
        AdHelper.destroyAds();
        app = RuntimeEnvironment.getApplication();
    }

    static Intent next(android.app.Activity from) {
        // Takes the next started activity intent off the activity's shadow queue, or null when
        // none is queued.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void enableSwitchStoresTheChoiceAndRunsTheBackgroundService() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fresh preferences leave the switch off, and opening the screen starts no service.
        assertFalse(main.enableSwitch.isChecked());
        assertNull(shadowOf(app).getNextStartedService());

        // Each click flips the stored "enable" value and starts or stops LiveService to match.
        main.enableSwitch.performClick();
        assertEquals("1", PreferenceHelper.getString("enable", app));
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        main.enableSwitch.performClick();
        assertEquals("0", PreferenceHelper.getString("enable", app));
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Opening the screen brings the service in line with the stored choice.
        Robolectric.buildService(LiveService.class).create();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Clearing the instance and storing "1" makes the next opened screen check the switch and
        // start the service.
        LiveService.instance = null;
        PreferenceHelper.putString("enable", "1", app);
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().enableSwitch.isChecked());
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings_btn).performClick();
        assertEquals(SettingsActivity.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(R.id.select_zipper).performClick();
        Intent chooser = next(main);
        assertEquals(ItemChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("zipper", chooser.getStringExtra("pref"));
        // The chooser's mode is kept both in the "pref" extra and in the static selectingZipper,
        // which is true for zippers and false for rows.
        assertTrue(ItemChooserActivity.selectingZipper);

        main.findViewById(R.id.select_lock_row).performClick();
        assertEquals("row", next(main).getStringExtra("pref"));
        assertFalse(ItemChooserActivity.selectingZipper);

        main.findViewById(R.id.select_wallpaper).performClick();
        Intent wallpapers = next(main);
        assertEquals(WallpaperActivity.class.getName(), wallpapers.getComponent().getClassName());
        assertEquals("zipperWallpaper", wallpapers.getStringExtra("pref"));

        main.findViewById(R.id.claim_btn).performClick();
        assertEquals(moreZippersActivity.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(R.id.test_lockscreen_btn).performClick();
        // The test button starts LockScreenService directly, without the screen-off broadcast.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void homeWallpaperShowsBlurredAndLoadsAgainOnlyWhenChanged() throws Exception {
        // The stored index counts from zero against the file number, so "2" gives wallpaper3.png
        // and "0" gives wallpaper1.png.
        PreferenceHelper.putString("wallpaper", "2", app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ImageView wallpaper = main.wallpaperView;
        // The wallpaper view's alpha reaches 1 only once the blurred image is in place, so this
        // wait marks that loading is done.
        Support.waitFor(() -> wallpaper.getAlpha() == 1f);

        assertEquals("wallpaper3.png", main.currentWallpaper);
        assertEquals(1f, wallpaper.getAlpha(), 0);
        // The blurred copy is scaled to 0.3 of the image loaded at the view's size.
        assertEquals(Math.round(wallpaper.getWidth() * 0.3f), ((BitmapDrawable) wallpaper.getDrawable()).getBitmap().getWidth());

        // Resuming with the same wallpaper keeps alpha at 1, so nothing is loaded again.
        controller.pause().resume();
        assertEquals(1f, wallpaper.getAlpha(), 0);
        PreferenceHelper.putString("wallpaper", "0", app);
        // After the stored choice changes, resuming resets alpha to 0 and records the new file
        // while it loads.
        controller.pause().resume();
        assertEquals(0f, wallpaper.getAlpha(), 0);
        assertEquals("wallpaper1.png", main.currentWallpaper);
    }

    @Test
    public void bannerFromTheAdServiceIsPlaced() {
        // Idling before the screen opens lets the banner finish loading, so the container gets
        // exactly one AdView.
        AdHelper.initAds();
        ShadowLooper.idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void bannerStillLoadingIsPlacedAndThenGivenToLaterRequests() {
        AdHelper.initAds();
        // Here the screen opens before the looper runs, so it places the banner that is still
        // loading.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup banner = main.findViewById(R.id.banner_container);
        assertEquals(AdHelper.bannerAd, banner.getChildAt(0));

        Object[] later = {null};
        // A later request gets AdHelper.bannerAd in its callback right away; no idle is needed
        // before the check.
        AdHelper.loadBanner(data -> later[0] = data);
        assertEquals(AdHelper.bannerAd, later[0]);
    }

    Dialog pressBack(MainActivity main) {
        // The latest dialog may be one shown earlier if this back press opened none.
        main.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksForARatingUntilTheUserSaysNever() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = pressBack(main);
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        // Cancel closes the rating dialog and finishes the screen.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "Never" stores rateUsNever as "1" and finishes the screen.
        pressBack(main).findViewById(R.id.never_rate_btn).performClick();
        assertEquals("1", PreferenceHelper.getString("rateUsNever", app));
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After "never", back finishes at once: the latest dialog is still the one from before.
        Dialog last = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    static void rate(Dialog dialog, float stars) {
        RatingBar bar = dialog.findViewById(R.id.ratingBar);
        // Calls the listener directly with fromUser true, as a touch on the bar would.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void fourStarsOrMoreOpenTheStorePageFewerThankTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = pressBack(main);
        // Three stars only thank the user: a toast, no store page, the dialog closed and rated
        // stored as "1".
        rate(dialog, 3);
        assertEquals("Thanks for your rating!", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
        assertFalse(dialog.isShowing());
        assertEquals("1", PreferenceHelper.getString("rated", app));

        // rated is reset to "0" so back shows the dialog again; five stars open the store page for
        // this package and leave the screen open until the next back.
        PreferenceHelper.putString("rated", "0", app);
        rate(pressBack(main), 5);
        Intent store = next(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=lockscreen.zipper", store.getDataString());
        assertEquals("1", PreferenceHelper.getString("rated", app));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
