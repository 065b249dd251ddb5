/*
 * Tests the lock screen overlay: the service that shows it, the zipper slider that unlocks it,
 * pattern unlock, the background service that reacts to screen broadcasts, and the boot receiver.
 * setUp clears the static instance fields of LockScreenService and LiveService and
 * PreferenceHelper's cache, then stores zipperWallpaper and showDate, so every test starts from
 * the same state. showLockScreen creates the service by hand and returns once the overlay is
 * visible. pullSlider turns a slider position, given as a fraction of the scene height, into a
 * drag through Support. idle moves simulated time forward so slider animations settle before
 * assertions.
 */
package lockscreen.zipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;

import app.wallpaper.PreferenceHelper;
import data.AppLinks;
import LanteRio.scene.SceneNode;
import LanteRio.zipperView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceHelper.prefs = null;
        // Both services keep a static instance; clearing it stops a service left from an earlier
        // test from counting as running.
        LockScreenService.instance = null;
        LiveService.instance = null;
        // The zipper wallpaper and date settings are stored first, because the overlay reads its
        // preferences when it is built.
        PreferenceHelper.putString("zipperWallpaper", "1", app);
        PreferenceHelper.putString("showDate", "1", app);
    }

    LockScreenService showLockScreen() throws InterruptedException {
        // Created as the system does, but without idling: the pulse animates without end, and
        // here, where each frame advances the clock, it is stopped before its first frame.
        LockScreenService service = Robolectric.buildService(LockScreenService.class).get();
        service.onCreate();
        service.pulseView.animate().cancel();
        // onStartCommand with a null intent and start id 1 is what shows the overlay; the wait
        // covers its asynchronous loading.
        service.onStartCommand(null, 0, 1);
        Support.waitFor(() -> service.overlayView.getVisibility() == View.VISIBLE);
        return service;
    }

    /**
     * Presses the slider where it is, drags it to the given part of the scene height and lets go.
     */
    static void pullSlider(zipperView zipper, float part) {
        // The touch lands at the centre of the slider: the scene is 1.2 times the view height, and
        // the slider is a quarter of the width scaled by 1.35, halved here. For a view 320 wide
        // and 400 high: sceneHeight 480, sliderHalf 54, so from scroll 0 the press is at y 54 and
        // part 0.7 lets go at 336 + 54 = 390.
        float x = zipper.getWidth() / 2f;
        float sceneHeight = zipper.getHeight() * 1.2f;
        float sliderHalf = zipper.getWidth() / 4f * 1.35f / 2;
        Support.drag(zipper, x, zipper.getCurrentScroll() * sceneHeight + sliderHalf, x, sceneHeight * part + sliderHalf);
    }

    /**
     * Lets go of the slider at 0.4, where it rests halfway, then at 0.1, where it goes back to the top.
     */
    static void releaseHalfwayThenNearTheTop(zipperView zipper) {
        pullSlider(zipper, 0.4f);
        idle(1000);
        // Letting go at 0.4 does not leave the slider where the finger was; it settles at 0.6, the
        // rest position also used for recentering on screen on.
        assertEquals(0.6, zipper.getCurrentScroll(), 0.01);
        pullSlider(zipper, 0.1f);
        idle(1000);
        assertEquals(0, zipper.getCurrentScroll(), 0.01);
    }

    static void idle(int ms) {
        // Idling advances the main looper's clock, running every animation frame and posted task
        // due within that time.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void lockScreenShowsTheZipperClockAndNotification() throws Exception {
        PreferenceHelper.putString("timeFormat", "1", app);
        PreferenceHelper.putString("showDate", "0", app);
        // Reading the clock before and after showing the overlay brackets the displayed time, so a
        // minute that turns during setup still passes. Setting timeFormat to "1" gives the 24-hour
        // HH:mm text.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        LockScreenService service = showLockScreen();
        String after = new SimpleDateFormat("HH:mm").format(new Date());

        assertEquals(View.VISIBLE, service.overlayView.getVisibility());
        assertTrue(service.overlayView.isAttachedToWindow());
        String time = service.timeView.getText().toString();
        assertTrue(time, time.equals(before) || time.equals(after));
        // With showDate "0" the date view is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, service.dateView.getVisibility());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Zipper Lock Screen", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pullingTheSliderDownUnzipsAndTheLockScreenLeaves() throws Exception {
        PreferenceHelper.putString("vibration", "1", app);
        LockScreenService service = showLockScreen();
        // A release at 0.7 is past the unlock threshold: the service stops itself, removes the
        // overlay and, with vibration on, vibrates for 200 ms.
        pullSlider(service.zipper, 0.7f);
        idle(2000);

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(service.overlayView.isAttachedToWindow());
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The system destroys a service that stopped itself; no node of its scene is left.
        service.onDestroy();
        // SceneNode.allNodes is a static registry of scene nodes; it must be empty after
        // onDestroy, or nodes would carry over to the next overlay.
        assertTrue(SceneNode.allNodes.isEmpty());
    }

    @Test
    public void releaseBelowTheThresholdRestsHalfwayOrGoesBack() throws Exception {
        PreferenceHelper.putString("vibration", "0", app);
        LockScreenService service = showLockScreen();
        releaseHalfwayThenNearTheTop(service.zipper);
        // Releases below the threshold keep the service running with its overlay attached.
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(service.overlayView.isAttachedToWindow());
    }

    @Test
    public void imagesLoadedAgainAreTheZipperTheSliderMoves() throws Exception {
        PreferenceHelper.putString("vibration", "0", app);
        LockScreenService service = showLockScreen();
        boolean[] loaded = {false};
        // The one-element array lets the lambda record that loading finished, which the wait below
        // depends on.
        service.zipper.loadListener = data -> loaded[0] = true;
        // Loads the first wallpaper and the second row and zipper from the AppLinks lists, so the
        // slider scene is built again from different images.
        service.zipper.loadImages("wallpapers/" + AppLinks.getWallpaperList(app).get(0), AppLinks.getRowList(app, false).get(1), AppLinks.getZipperList(app).get(1));
        Support.waitFor(() -> loaded[0]);
        // The second pull presses the slider where the new scene shows it.
        releaseHalfwayThenNearTheTop(service.zipper);
    }

    @Test
    public void patternPasswordDismissesOnlyForTheStoredPattern() throws Exception {
        PreferenceHelper.putString("passwordEnabled", "1", app);
        // Each digit of the stored password is a dot index in drawing order, so "0124" is dots 0,
        // 1, 2, then 4.
        PreferenceHelper.putString("password", "0124", app);
        LockScreenService service = showLockScreen();
        pullSlider(service.zipper, 0.7f);
        idle(1000);
        // With a password enabled, a full pull fades the pattern view in instead of unlocking.
        assertEquals(1f, service.patternView.getAlpha(), 0.01);
        assertFalse(shadowOf(service).isStoppedBySelf());

        // A wrong pattern zips back and hides the pattern.
        Support.drawPattern(service.patternView, 0, 1, 2, 5);
        idle(1000);
        assertEquals(0, service.zipper.getCurrentScroll(), 0.01);
        assertEquals(0f, service.patternView.getAlpha(), 0.01);

        // So does the close button.
        pullSlider(service.zipper, 0.7f);
        idle(1000);
        service.overlayView.findViewById(R.id.close_btn).performClick();
        idle(1000);
        assertEquals(0, service.zipper.getCurrentScroll(), 0.01);
        assertEquals(0f, service.patternView.getAlpha(), 0.01);

        pullSlider(service.zipper, 0.7f);
        idle(1000);
        // Dots 0, 1, 2, 4 match the stored "0124", so the service stops itself, where 0, 1, 2, 5
        // above did not.
        Support.drawPattern(service.patternView, 0, 1, 2, 4);
        idle(1000);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void backgroundServiceShowsTheLockScreenWhenTheScreenGoesOff() throws Exception {
        // start only requests the service; it is then created and started by hand so that an
        // instance exists to receive the screen broadcasts.
        LiveService.start(app);
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(LiveService.class).create().startCommand(0, 1);
        assertNotNull(LiveService.instance);

        // Screen off makes the background service start LockScreenService.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Not during a call.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_IN_CALL);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
        assertNull(shadowOf(app).getNextStartedService());
        audio.setMode(AudioManager.MODE_NORMAL);

        // A running lock screen is reset, not doubled; screen on recenters it when asked to.
        PreferenceHelper.putString("scrollToCenter", "1", app);
        LockScreenService service = showLockScreen();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(1000);
        // With scrollToCenter "1", screen on moves the zipper to the 0.6 rest position.
        assertEquals(0.6, service.zipper.getCurrentScroll(), 0.01);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(1000);
        // Screen off while an overlay is already showing starts no second service and zips the
        // existing one back to 0.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, service.zipper.getCurrentScroll(), 0.01);

        LiveService.stop(app);
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void bootStartsTheBackgroundServiceWhenEnabled() {
        // Without "enable" stored, the boot broadcast starts nothing.
        new autostart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());

        PreferenceHelper.putString("enable", "1", app);
        new autostart().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgroudActivity.class.getName(), started.getComponent().getClassName());
        // ForgroudActivity starts LiveService and finishes during create, so it never stays on
        // screen.
        ForgroudActivity activity = Robolectric.buildActivity(ForgroudActivity.class, started).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(LiveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
