package lockscreen.zipper;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Background service that runs while the lock screen is enabled: the screen going off shows the
 * lock screen, the screen coming on recenters the zipper.
 */
public class LiveService extends Service {

    /**
     * Null whenever the service is not running.
     */
    public static LiveService instance;

    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
                LockScreenService.start(context, false);
            else
                LockScreenService.recenterZipper();
        }
    };

    public static void start(Context c) {
        c.startService(new Intent(c, LiveService.class));
    }

    public static void stop(Context c) {
        c.stopService(new Intent(c, LiveService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
