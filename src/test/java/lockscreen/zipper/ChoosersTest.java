/*
 * Robolectric tests of three choosers that store a picked index as a string preference under the
 * key given in the "pref" extra. WallpaperActivity opens a preview and stores only from the
 * preview's wallpaper button. ItemChooserActivity lists zippers or rows and stores a tap at once.
 * wallpaperViewer stores its "position" extra. Each test also checks that closing without a pick
 * leaves the stored value as it was.
 */
package lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.DisplayHelper;
import app.wallpaper.PreferenceHelper;

import com.telmelio.myapp2.wallpaperViewer;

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
public class ChoosersTest {
    Application app;

    @Before
    public void setUp() {
        // PreferenceHelper.prefs is static and so outlives a single test, so it is reset to null
        // before each one.
        PreferenceHelper.prefs = null;
        app = RuntimeEnvironment.getApplication();
        // The screen size is static too, so it is filled from this test's application.
        DisplayHelper.update(app);
    }

    /**
     * Builds an intent whose "pref" extra names the preference key the screen reads and writes.
     */
    static Intent withPref(Class<?> screen, String pref) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pref", pref);
    }

    static RecyclerView grid(android.app.Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.wallpaperList);
        // Running the main looper lets the RecyclerView lay out its cells before a test counts or
        // taps them.
        ShadowLooper.idleMainLooper();
        return grid;
    }

    @Test
    public void wallpaperChooserStoresThePreviewedWallpaper() throws Exception {
        PreferenceHelper.putString("zipperWallpaper", "1", app);
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class, withPref(WallpaperActivity.class, "zipperWallpaper")).setup().get();
        RecyclerView grid = grid(screen);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getChildCount());
        // With "1" stored, only cell 1 shows the chosen mark and cell 0 does not.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.chosen).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.chosen).getVisibility());

        // The first tap only opens a preview dialog. Closing that dialog must leave the stored "1"
        // in place.
        grid.getChildAt(2).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView image = preview.findViewById(R.id.previewImage);
        // Loads the image asynchronously, so the test waits until the preview has a drawable.
        Support.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        preview.findViewById(R.id.closeButton).performClick();
        assertFalse(preview.isShowing());
        assertEquals("1", PreferenceHelper.getString("zipperWallpaper", app));

        // The second tap, followed by the preview's wallpaper button, stores the tapped position
        // "2" and finishes the screen.
        grid.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wallpaper).performClick();
        assertEquals("2", PreferenceHelper.getString("zipperWallpaper", app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void itemChooserShowsZippersOrRowsAndStoresThePick() {
        // selectingZipper is static, so it is set before each screen is built and stays set until
        // changed.
        ItemChooserActivity.selectingZipper = true;
        ItemChooserActivity zippers = Robolectric.buildActivity(ItemChooserActivity.class, withPref(ItemChooserActivity.class, "zipper")).setup().get();
        RecyclerView grid = grid(zippers);
        // The zipper list shows two cells here. Tapping cell 1 stores "1" and closes the screen.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        assertEquals("1", PreferenceHelper.getString("zipper", app));
        assertTrue(zippers.isFinishing());

        ItemChooserActivity.selectingZipper = false;
        ItemChooserActivity rows = Robolectric.buildActivity(ItemChooserActivity.class, withPref(ItemChooserActivity.class, "row")).setup().get();
        grid = grid(rows);
        // No row is stored yet, and cell 0 shows the chosen mark.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.chosen).getVisibility());
        grid.getChildAt(1).performClick();
        assertEquals("1", PreferenceHelper.getString("row", app));

        // A fresh screen closed through R.id.close finishes without changing the stored "1".
        rows = Robolectric.buildActivity(ItemChooserActivity.class, withPref(ItemChooserActivity.class, "row")).setup().get();
        rows.findViewById(R.id.close).performClick();
        assertTrue(rows.isFinishing());
        assertEquals("1", PreferenceHelper.getString("row", app));
    }

    @Test
    public void wallpaperViewerSetsTheShownWallpaper() throws Exception {
        // The "position" extra picks the wallpaper that is shown and later stored.
        Intent intent = withPref(wallpaperViewer.class, "wallpaper").putExtra("position", 2);
        wallpaperViewer viewer = Robolectric.buildActivity(wallpaperViewer.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.img_wallpaper);
        Support.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        viewer.findViewById(R.id.btn_setWallpaper).performClick();
        assertEquals("2", PreferenceHelper.getString("wallpaper", app));
        // Setting the wallpaper also shows a "Wallpaper set" toast.
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        // The same intent is reused with position 0 and then closed. The stored value stays "2",
        // so only the set button writes it.
        viewer = Robolectric.buildActivity(wallpaperViewer.class, intent.putExtra("position", 0)).setup().get();
        viewer.findViewById(R.id.btn_close).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals("2", PreferenceHelper.getString("wallpaper", app));
    }
}
