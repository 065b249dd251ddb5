/*
 * Runs a foreground service that draws a full-screen overlay window above the keyguard, holding a
 * zipper view, a clock and an optional pattern pad. onCreate posts the notification, reads
 * preferences, builds the overlay (kept GONE until the zipper reports its images are loaded),
 * wires the zipper's release handler and starts a looping pulse animation. Releasing the zipper
 * far enough either dismisses the overlay or shows the pattern pad, and a correct pattern
 * dismisses it as well. The static instance lets start and recenterZipper reach a running service.
 * Dismissal stops the clock, fades the overlay out, removes the window and stops the service.
 */
package lockscreen.zipper;

import LanteRio.scene.SceneNode;
import LanteRio.task.ZipperListener;
import LanteRio.zipperView;

import android.animation.Animator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.wallpaper.ActionCallback;
import app.wallpaper.DisplayHelper;
import app.wallpaper.PreferenceHelper;

import data.AppLinks;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternListener;
import com.andrognito.patternlockview.util.PatternLockUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LockScreenService extends Service {

    /**
     * Root of the overlay window; inflated and added in createOverlay, removed in dismiss once the
     * fade-out animation ends.
     */
    View overlayView;

    /**
     * Set in onCreate, onStart and onStartCommand and cleared in onDestroy; start treats null as
     * "no service running".
     */
    public static LockScreenService instance;
    Notification notification;
    PatternLockView patternView;
    View pulseView;
    TextView timeView;
    TextView dateView;

    /**
     * Read in the release handler: when true, fully opening the zipper shows the pattern pad
     * instead of dismissing.
     */
    boolean passwordEnabled = false;
    View passwordPanel;
    /**
     * Stored pattern string, compared with the PatternLockUtils encoding of the drawn pattern.
     */
    String password;
    zipperView zipper;
    boolean use24HourFormat = false;
    boolean showDate = true;
    boolean vibrationEnabled;
    /**
     * Used only to re-apply the immersive system UI flags after the system changes them.
     */
    Handler uiHandler = new Handler();
    /**
     * clockHandler and clockTicker form a loop that refreshes the clock once a second; dismiss
     * removes pending ticks and nulls both so the loop ends.
     */
    Handler clockHandler = new Handler();
    Runnable clockTicker = new Runnable() {
        @Override
        public void run() {
            updateClock();
            clockHandler.postDelayed(this, 1000);
        }
    };
    /**
     * True only when the "scrollToCenter" preference is 1; gates recenterZipper.
     */
    boolean scrollToCenter;


    /**
     * Does nothing when no service is running or the preference is off; otherwise zooms the zipper
     * out to its middle position.
     */
    public static void recenterZipper() {
        if(instance != null&&instance.scrollToCenter){
            instance.scrollZipperCenter();
        }
    }

    /**
     * While a call is active nothing happens. With no running instance the service is started;
     * otherwise the running overlay's zipper is reset instead of a second service being started.
     */
    public static void start(Context c, boolean openFromActivity) {


        if (!isInCall(c)) {
            if (instance == null) {
                Log.e("lockscreenService", "start cause it's null");
                Intent i = new Intent(c, LockScreenService.class);
                c.startService(i);

            } else {
                Log.e("lockscreenService", "not started cause it's already working");
                instance.resetZipper();
            }
        } else
            Log.e("lockscreenService", "start canceled cause call is going");

    }

    /**
     * The argument is used as the animation duration in milliseconds; the pad fades to transparent
     * and shrinks to 90% but stays in the layout.
     */
    private void hidePattern(int delay) {
        patternView.animate().alpha(0).scaleY(.9f).scaleX(.9f).setDuration(delay).start();

    }

    /**
     * True only for MODE_IN_CALL; any other audio mode, such as ringing or communication mode,
     * returns false.
     */
    public static boolean isInCall(Context c) {
        AudioManager audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getMode() == AudioManager.MODE_IN_CALL;
    }

    /**
     * Alpha and scale are reset first, so the animation always starts from the hidden state even
     * if an earlier hide was cut short.
     */
    private void showPattern(int delay) {
        patternView.setAlpha(0);
        patternView.setScaleX(0.9f);
        patternView.setScaleY(0.9f);
        patternView.animate().alpha(1).scaleY(1).scaleX(1).setDuration(delay).start();


    }

    /**
     * Guard that lets dismiss run once, even when the zipper release and a correct pattern both
     * schedule it.
     */
    boolean dismissed = false;

    private void dismiss() {

        if (dismissed)
            return;
        if (vibrationEnabled)
            vibrate();
        dismissed = true;

        // Pending ticks are removed before the handler is nulled, so no queued tick runs and posts
        // through a null handler.
        if (clockHandler != null)
            clockHandler.removeCallbacksAndMessages(null);
        clockHandler = null;
        clockTicker = null;

        // Over 400 ms the overlay grows to 120% while it fades. Window removal and stopSelf wait
        // for the animation to end, so the fade stays visible.
        overlayView.animate().alpha(0).scaleY(1.2f).scaleX(1.2f).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                // The view is removed synchronously before stopSelf, so onDestroy runs after the
                // window is already gone.
                wm.removeViewImmediate(overlayView);

                stopSelf();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Loops forever. After a 2 s delay the pulse grows to 110% over 5 s, then after another 2 s
     * shrinks back over 5 s, and then the method calls itself, giving a 14 s cycle.
     * ViewPropertyAnimator starts on its own on the next frame, so no start call is needed.
     */
    void startPulseAnimation() {
        pulseView.clearAnimation();
        pulseView.animate().setDuration(5000).setStartDelay(2000).scaleX(1.1f).scaleY(1.1f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                pulseView.animate().setDuration(5000).setStartDelay(2000).scaleX(1.0f).scaleY(1.0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startPulseAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Used by start when the service is already running: the zipper animates via animateTo(10) and
     * the pattern pad hides over 10 ms.
     */
    public void resetZipper() {
        if (zipper != null)
            zipper.animateTo(10);
        hidePattern(10);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        // Set before any setup so static calls made during setup already see this service.
        instance = this;
        super.onCreate();

        Log.e("tag2", "LockScreenService onCreate");

        showForegroundNotification();


        // Must run before createOverlay, which reads showDate, and before the release handler
        // reads passwordEnabled.
        loadSettings();

        createOverlay();

        // Needs overlayView, so it must follow createOverlay.
        setupZipper();

        startPulseAnimation();
    }


    @Override
    public void onDestroy() {
        // Cleared so the next start call launches a new service instead of resetting this one.
        instance = null;
        SceneNode.allNodes.clear();
        // Passing true also removes the notification posted by showForegroundNotification.
        stopForeground(true);

        super.onDestroy();
        Log.e("tag2", "LockScreenService onDestroy");

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Also set on every start path, so instance is present whichever lifecycle callback
        // arrives.
        instance = this;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        Log.e("tag2", "LockScreenService onstartCommand");

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Static channel id; showForegroundNotification reassigns it before creating the channel and
     * builder.
     */
    public static String channelId = "10552";

    /**
     * On API 26 and above registers a low-importance channel with lights and vibration; below that
     * it does nothing, and the pre-O branch builds its notification without a channel.
     */
    void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, "lockscreen", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            // Configure the notification channel.


            channel.enableVibration(true);
            // Android pattern format: alternating off and on durations in milliseconds, starting
            // with the wait before the first buzz.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


            notificationManager.createNotificationChannel(channel);

        }
    }

    /**
     * Both branches build a notification with the app name as title, the same custom content view
     * and a tap action opening MainActivity, then call startForeground with id 1. Only the pre-O
     * branch sets a ticker and marks the notification ongoing.
     */
    void showForegroundNotification() {
        channelId = "" + (int) Math.random() * 10000;
        createNotificationChannel();


        Log.e("tag1", "service show notification");
        String homeName = getString(R.string.app_name);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            RemoteViews rv = new RemoteViews(getPackageName(), R.layout.ad);
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction("Action");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);


            NotificationCompat.Builder nb = new NotificationCompat.Builder(this);
            nb.setContentTitle(getResources().getString(R.string.app_name));


            nb.setTicker(homeName);
            nb.setContentText("Background recording working");

            nb.setContent(rv);
            nb.setSmallIcon(R.drawable.yellow_full_icon);
            nb.setContentIntent(pi);
            nb.setOngoing(true);
            notification = nb.build();


            PendingIntent.getBroadcast(this, 0, new Intent("stop"), 0);

            startForeground(1, notification);

        } else {
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, 0);


            RemoteViews rv = new RemoteViews(getPackageName(), R.layout.ad);

            String desc = getString(R.string.app_name);
            // On API 26+ the builder must carry the channel id just registered, or the
            // notification has no channel.
            NotificationCompat.Builder nb = new NotificationCompat.Builder(this, channelId);
            nb.setContentTitle(desc);

            nb.setContentText(desc);
            nb.setContent(rv);
            nb.setSmallIcon(R.drawable.yellow_full_icon);
            nb.setContentIntent(pendingIntent);

            notification = nb.build();
            startForeground(1, notification);

        }


    }


    /**
     * Uses a Handler on the calling thread's looper. Callers run on UI callbacks, so dismiss also
     * runs there after time ms; extra calls are absorbed by the dismissed flag.
     */
    void delayedDismiss(int time) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, time);
    }

    /**
     * Each flag is true only when its stored int equals 1; any other stored value leaves it false.
     */
    void loadSettings() {
        use24HourFormat = PreferenceHelper.getInt("timeFormat", this) == 1;
        password = PreferenceHelper.getString("password", this);
        passwordEnabled = PreferenceHelper.getInt("passwordEnabled", this) == 1;
        showDate = PreferenceHelper.getInt("showDate", this) == 1;
        vibrationEnabled = PreferenceHelper.getInt("vibration", this) == 1;

        PreferenceHelper.getInt("enableLock", this);
         scrollToCenter = PreferenceHelper.getInt("scrollToCenter", this) == 1;


    }

    /**
     * Image loading is posted to the zipper's queue so it runs after the current setup; the two
     * log lines record the size before and after.
     */
    void setupZipper() {

        zipper = overlayView.findViewById(R.id.zipper);
        Log.e("tag3", "size " + zipper.getWidth() + "/" + zipper.getHeight());
        zipper.post(new Runnable() {
            @Override
            public void run() {
                Log.e("tag3", "size2 " + zipper.getWidth() + "/" + zipper.getHeight());
                // The "zipper", "row" and "zipperWallpaper" preferences are indices into the
                // AppLinks lists; the wallpaper entry is loaded from under "wallpapers/".
                int selectedZipper = PreferenceHelper.getInt("zipper", LockScreenService.this);
                int selectedRow = PreferenceHelper.getInt("row", LockScreenService.this);

                String selectedZipperUri = AppLinks.getZipperList(LockScreenService.this).get(selectedZipper);
                String selectedRowUri = AppLinks.getRowList(LockScreenService.this, false).get(selectedRow);
                String wallpaperUri = AppLinks.getWallpaperList(LockScreenService.this).get(PreferenceHelper.getInt("zipperWallpaper", LockScreenService.this));
                zipper.loadImages("wallpapers/" + wallpaperUri, selectedRowUri, selectedZipperUri);
            }
        });

        // The overlay becomes visible only when the zipper calls back through loadListener.
        zipper.loadListener = new ActionCallback() {
            @Override
            public void onAction(Object data) {
                overlayView.setVisibility(View.VISIBLE);
            }
        };
        zipper.setOnScrollListener(new ZipperListener() {
            @Override
            public void onDrag(float pos) {
                Log.e("tag1", "on scrolling " + pos);


            }

            // pos is split into three bands. Above 0.62 the zipper zooms in and the overlay
            // dismisses after 500 ms (or the pad shows over 300 ms when a password is set). Above
            // 0.26 up to 0.62 it zooms out to the middle. At 0.26 or below it returns to the
            // start. For example, 0.7 with no password dismisses, 0.4 zooms out, and 0.26 returns
            // to the start.
            @Override
            public void onRelease(float pos) {
                Log.e("tag1", "on scroll finish " + pos);

                if (pos > 0.62) {
                    zipper.zoomIn();

                    if (!passwordEnabled)
                        delayedDismiss(500);
                    else
                        showPattern(300);
                } else if (pos > 0.26) {
                    zipper.zoomOut();
                } else {
                    zipper.animateToStart();

                }
            }

            @Override
            public void onPress() {
                Log.e("tag1", "scroll start");

            }
        });

    }
    /**
     * Same motion as a release in the middle band.
     */
    public void scrollZipperCenter() {
        if(zipper!=null) {
            zipper.zoomOut();

        }
    }

    void createOverlay() {

        // API 26 and above only allows TYPE_APPLICATION_OVERLAY for app overlays; older releases
        // use TYPE_SYSTEM_ERROR.
        int overlayType = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        // Full-screen window shown over the lock screen, laid out across the whole screen, fixed
        // to portrait and translucent so animated alpha shows through.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, overlayType,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        lp.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        lp.gravity = Gravity.TOP;
        LayoutInflater inflater = null;
        // If the inflater cannot be obtained the method returns early and no overlay is added.
        try {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception ex) {
            return;
        }
        overlayView = inflater.inflate(R.layout.activity_main2, null);
        // Kept GONE until the zipper's loadListener reports its images are ready.
        overlayView.setVisibility(View.GONE);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.addView(overlayView, lp);

        DisplayHelper.update(this);

        passwordPanel = overlayView.findViewById(R.id.passwordPanel);

        patternView = overlayView.findViewById(R.id.pass_view);
        // The close button sends the zipper back via animateTo(300) and hides the pad over 300 ms,
        // returning the user from the pad to the zipper.
        overlayView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zipper.animateTo(300);
                hidePattern(300);
            }
        });
        // The pad starts hidden and appears only after a full zipper release with a password
        // enabled.
        hidePattern(10);

        patternView.addPatternLockListener(new PatternListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> progressPattern) {
                // The drawn dots are encoded as a string and compared with the stored password. On
                // a match the pad hides and the overlay dismisses after 200 ms; on a mismatch the
                // zipper returns to the start and the pad hides.
                String ans = PatternLockUtils.patternToString(patternView, progressPattern);
                Log.e("tag2", "password entred");
                if (ans == password || ans.equals(password)) {
                    hidePattern(200);
                    delayedDismiss(200);
                    //dismiss
                } else {
                    zipper.animateToStart();
                    hidePattern(300);
                }
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {
            }

            @Override
            public void onCleared() {

            }
        });

        pulseView = overlayView.findViewById(R.id.pulse);
        ImageView wallpaperView = overlayView.findViewById(R.id.wallpaper);


        timeView = overlayView.findViewById(R.id.time);
        dateView = overlayView.findViewById(R.id.date);

        // The same asset font is applied to both the time and the date.
        Typeface font = Typeface.createFromAsset(getAssets(), "thin1.otf");
        timeView.setTypeface(font);
        dateView.setTypeface(font);


        // INVISIBLE keeps the date's space in the layout; updateClock still sets its text every
        // second.
        if (!showDate) {
            dateView.setVisibility(View.INVISIBLE);
        }

        // Needs timeView and dateView, so it must come after their lookups.
        startClock();

        // Immersive sticky mode hides the navigation and status bars, and the listener below puts
        // them back into hiding after each change.
        overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        overlayView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {

                //re-apply immersive mode shortly after the system ui changes
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                }, 100);
            }
        });


    }

    /**
     * One immediate update so the clock never shows blank, then clockTicker repeats every 1000 ms.
     */
    void startClock() {
        updateClock();
        clockHandler.postDelayed(clockTicker, 1000);

    }

    /**
     * "hh:mm" gives 12-hour time without AM/PM, so 14:05 shows as "02:05"; with use24HourFormat it
     * shows "14:05". In an English locale the date reads like "Monday,January 05", with no space
     * after the comma.
     */
    void updateClock() {
        Date currentTime = Calendar.getInstance().getTime();
        String pattern = "hh:mm";

        if (use24HourFormat)
            pattern = "HH:mm";
        SimpleDateFormat sdfH = new SimpleDateFormat(pattern);
        SimpleDateFormat sdfD = new SimpleDateFormat("EEEE,MMMM dd");

        String currentTimeString = sdfH.format(currentTime);
        String currentTimeD = sdfD.format(currentTime);

        timeView.setText(currentTimeString);
        dateView.setText(currentTimeD);
    }

    /**
     * One 200 ms buzz. API 26 and above uses a VibrationEffect at the default amplitude; older
     * releases use the duration overload.
     */
    void vibrate() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(200);
        }
    }


}
