/*
 * Broadcast receiver that, when the "enable" preference is 1, starts ForgroudActivity in a new
 * task after giving it a callback that calls LiveService.start with the Context it receives.
 */
package lockscreen.zipper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.wallpaper.ActionCallback;
import app.wallpaper.PreferenceHelper;

public class autostart extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("tag10", "autoStart");


        if (PreferenceHelper.getInt("enable", context) == 1) {
            try {
                // The static callback is set before the activity is started, so it is in place
                // before that activity runs.
                ForgroudActivity.callback = new ActionCallback() {
                    @Override
                    public void onAction(Object value) {
                        LiveService.start((Context)value);
                    }
                };
                Intent i = new Intent(context, ForgroudActivity.class);
                // A receiver's context is not an activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } catch (Exception e) {
                Log.e("ta3", "exception starting liveService");
            }
        }
    }
}
