/*
 * Tests SettingsActivity: switches tied to preference keys, the pattern password dialog with its
 * new, confirm and old steps, the time format dialog, and links to more apps, sharing, rating and
 * the wallpaper chooser. setUp clears PreferenceHelper's cache and calls DisplayHelper.update so
 * the screen size is known. open keeps the activity in the settings field for the helpers.
 * lockDialog returns the latest dialog after idling the looper, and draw passes dot indices to
 * Support.drawPattern on the dialog's pattern view.
 */
package lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Switch;
import android.widget.TextView;

import app.wallpaper.DisplayHelper;
import app.wallpaper.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Application app;
    /**
     * Set by open; the helper methods and tests reach the activity through it.
     */
    SettingsActivity settings;

    @Before
    public void setUp() {
        PreferenceHelper.prefs = null;
        app = RuntimeEnvironment.getApplication();
        // The screen size is known once the app has passed its splash and main screens.
        DisplayHelper.update(app);
    }

    SettingsActivity open() {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return settings;
    }

    @Test
    public void switchesShowAndStoreTheirSettings() {
        PreferenceHelper.putString("vibration", "1", app);
        open();
        Switch vibration = settings.findViewById(R.id.vibrationSwitch);
        // With vibration stored as "1" the switch starts checked, and a click stores "0".
        assertTrue(vibration.isChecked());
        vibration.performClick();
        assertEquals("0", PreferenceHelper.getString("vibration", app));

        // ids[i] goes with keys[i]; each switch starts off with fresh preferences and stores "1"
        // after one click.
        int[] ids = {R.id.dateSwitch, R.id.transparentSwitch, R.id.centerSwitch};
        String[] keys = {"showDate", "transparentBg", "scrollToCenter"};
        for (int i = 0; i < ids.length; i++) {
            Switch sw = settings.findViewById(ids[i]);
            assertFalse(keys[i], sw.isChecked());
            sw.performClick();
            assertEquals(keys[i], "1", PreferenceHelper.getString(keys[i], app));
        }

        settings.findViewById(R.id.close).performClick();
        assertTrue(settings.isFinishing());
    }

    Dialog lockDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The looper is idled after the dialog is taken so work it posted runs before a pattern is
        // drawn.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    static void draw(Dialog dialog, int... dots) {
        Support.drawPattern(dialog.findViewById(R.id.patternView), dots);
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void newPatternIsDrawnTwiceThenStoredAndSwitchedOn() {
        open();
        Switch password = settings.findViewById(R.id.passwordSwitch);
        password.performClick();
        // With no password stored, the switch opens the dialog and stays off until a pattern is
        // saved.
        assertFalse(password.isChecked());
        Dialog dialog = lockDialog();
        assertEquals("Enter New Password", title(dialog));

        // The first drawing moves to the confirm step; a matching second drawing stores the dot
        // indices as "0125", enables the password and closes the dialog.
        draw(dialog, 0, 1, 2, 5);
        assertEquals("Confirm Password", title(dialog));
        draw(dialog, 0, 1, 2, 5);

        assertEquals("0125", PreferenceHelper.getString("password", app));
        assertEquals("1", PreferenceHelper.getString("passwordEnabled", app));
        assertTrue(password.isChecked());
        assertFalse(dialog.isShowing());

        // Once a pattern exists, clicks toggle passwordEnabled between "0" and "1".
        password.performClick();
        assertEquals("0", PreferenceHelper.getString("passwordEnabled", app));
        password.performClick();
        assertEquals("1", PreferenceHelper.getString("passwordEnabled", app));
    }

    @Test
    public void patternRulesRefuseShortMismatchedAndWrongOldPatterns() {
        open();
        settings.findViewById(R.id.changePassword).performClick();
        Dialog dialog = lockDialog();
        draw(dialog, 0, 1, 2);
        // Three dots are refused with a toast, and the dialog stays at the entry step.
        assertEquals("Password lenght must be 4 or greater", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter New Password", title(dialog));

        draw(dialog, 0, 1, 2, 5);
        // A confirm drawing that differs sends the dialog back to the entry step and stores
        // nothing, so password stays "".
        draw(dialog, 0, 3, 6, 7);
        assertEquals("Wrong Password try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter New Password", title(dialog));
        assertEquals("", PreferenceHelper.getString("password", app));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // With a stored pattern, changing it asks for the old one first.
        PreferenceHelper.putString("password", "0125", app);
        settings.findViewById(R.id.changePassword).performClick();
        dialog = lockDialog();
        assertEquals("Enter Old Password", title(dialog));
        // A wrong old pattern keeps asking for it; the right one moves on, and the new pattern
        // drawn twice replaces the old.
        draw(dialog, 0, 3, 6, 7);
        assertEquals("Wrong password, try again", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Old Password", title(dialog));
        draw(dialog, 0, 1, 2, 5);
        assertEquals("Enter New Password", title(dialog));
        draw(dialog, 6, 7, 8, 5);
        draw(dialog, 6, 7, 8, 5);
        assertEquals("6785", PreferenceHelper.getString("password", app));
    }

    @Test
    public void timeFormatDialogStoresTheChoice() {
        open().findViewById(R.id.timeFormat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.format12).performClick();
        // The 12-hour button stores "0" and closes the dialog; 24-hour stores "1", the value that
        // gives HH:mm on the lock screen.
        assertEquals("0", PreferenceHelper.getString("timeFormat", app));
        assertFalse(dialog.isShowing());

        settings.findViewById(R.id.timeFormat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.format24).performClick();
        assertEquals("1", PreferenceHelper.getString("timeFormat", app));
    }

    @Test
    public void linksOpenTheStoreShareAndMoreApps() {
        open();
        settings.findViewById(R.id.moreApps).performClick();
        assertEquals(moreZippersActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the send intent in a chooser; the text travels in the inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=lockscreen.zipper", share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.rate).performClick();
        // Rate first tries the store app link for this package.
        assertEquals("market://details?id=lockscreen.zipper", shadowOf(settings).getNextStartedActivity().getDataString());

        // Without a store app the web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=lockscreen.zipper"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // The web intent gets a browser to resolve it, and checkActivities(true) makes starts
        // without a matching activity throw, so the store-app link fails and rate opens the web
        // page.
        shadowOf(app).checkActivities(true);
        settings.findViewById(R.id.rate).performClick();
        assertEquals(web.getDataString(), shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void wallpaperButtonsOpenTheChooserForTheirSetting() {
        open().findViewById(R.id.wallpaper).performClick();
        // Both wallpaper buttons open WallpaperActivity, told by the "pref" extra which setting to
        // change.
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("wallpaper", home.getStringExtra("pref"));
        settings.findViewById(R.id.zipperWallpaper).performClick();
        assertEquals("zipperWallpaper", shadowOf(settings).getNextStartedActivity().getStringExtra("pref"));
    }
}
