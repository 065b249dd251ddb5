/*
 * Tests the More Zipper Apps screen, which lists apps from a feed kept in the "moreApps"
 * preference. One test serves files from stubs/feed over a local HTTP server, lets SplashScreen
 * download the feed into that preference, then opens the list. The other stores unusable feeds
 * directly and expects the one local entry in their place. openList opens the screen and idles the
 * looper so the RecyclerView has laid out its rows before titles are read.
 */
package lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.PreferenceHelper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    Application app;

    @Before
    public void setUp() {
        PreferenceHelper.prefs = null;
        app = RuntimeEnvironment.getApplication();
    }

    static RecyclerView openList() {
        moreZippersActivity screen = Robolectric.buildActivity(moreZippersActivity.class).setup().get();
        assertEquals("More Zipper Apps", ((TextView) screen.findViewById(R.id.heading)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.after_splash_list1);
        // Idling lets the adapter lay out its rows; title reads rows by child index and needs them
        // present.
        ShadowLooper.idleMainLooper();
        return list;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    /**
     * Serves stubs/feed on this machine at the address the app's moreAppsFeed names.
     */
    static HttpServer serveFeed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        // Each request path is looked up under stubs/feed and answered with status 200 and that
        // file's exact bytes.
        server.createContext("/", exchange -> {
            Path file = Paths.get("stubs/feed", exchange.getRequestURI().getPath());
            byte[] body = Files.readAllBytes(file);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void theSplashFetchesTheFeedAndTheScreenListsItsApps() throws Exception {
        HttpServer server = serveFeed();
        try {
            Robolectric.buildActivity(SplashScreen.class).setup();
            // The splash writes the downloaded feed into "moreApps"; the wait ends once it is no
            // longer empty.
            Support.waitFor(() -> !PreferenceHelper.getString("moreApps", app).isEmpty());
            assertTrue(PreferenceHelper.getString("moreApps", app).contains("Red Zipper"));

            RecyclerView list = openList();
            // The feed has two apps; the second row's subtitle reads "New".
            assertEquals(2, list.getChildCount());
            assertEquals("Red Zipper", title(list, 0));
            assertEquals("New", ((TextView) list.getChildAt(1).findViewById(R.id.subtitle)).getText().toString());
            ImageView icon = list.getChildAt(0).findViewById(R.id.icon);
            // Icons load asynchronously, so the test waits until the first row has a drawable.
            Support.waitFor(() -> icon.getDrawable() != null);
            assertTrue(icon.getDrawable() != null);

            list.getChildAt(0).performClick();
            // Clicking a row opens the store page for that app's package.
            assertEquals("market://details?id=example.red.zipper", shadowOf(app).getNextStartedActivity().getDataString());
        } finally {
            // Stopping with no delay frees the port for later runs.
            server.stop(0);
        }
    }

    @Test
    public void withoutAUsableFeedTheLocalAppsShow() {
        // Empty, not JSON, cut off, an app without an icon, and an empty list: each must fall back
        // to the one local entry.
        String[] feeds = {"", "apps", "{\"apps\":[", "{\"apps\":[{\"name\":\"no icon\"}]}", "{\"apps\":[]}"};
        for (String feed : feeds) {
            PreferenceHelper.putString("moreApps", feed, app);
            RecyclerView list = openList();
            // The feed is the assertion message, so a failure shows which feed broke.
            assertEquals(feed, 1, list.getChildCount());
            assertEquals(feed, "Zipper Lock Screen", title(list, 0));
        }
        RecyclerView list = openList();
        list.getChildAt(0).performClick();
        assertEquals("market://details?id=lockscreen.zipper", shadowOf(app).getNextStartedActivity().getDataString());
        // The list's context is the activity, which reaches its back button.
        moreZippersActivity screen = (moreZippersActivity) list.getContext();
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
