package lockscreen.zipper;

import android.app.Activity;
import android.os.Bundle;

import app.wallpaper.ActionCallback;

/**
 * Brings the app to the foreground for a moment, so that callback (set by autostart) may start a
 * service; it calls callback with itself as the Context and finishes.
 */
public class ForgroudActivity extends Activity {
    public static ActionCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback.onAction(this);
        finish();
    }
}
