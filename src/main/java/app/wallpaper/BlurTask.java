/*
 * Runs ImageBlur.blur off the main thread as soon as it is constructed, so callers never call
 * execute themselves. It hands the result to the callback on the main thread unless cancelled was
 * set first.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BlurTask extends AsyncTask<Object, Object, Object> {

    public BlurCallback listener = null;
    public boolean cancelled = false;
    Bitmap bitmap;
    int radius;
    float scale;

    public BlurTask(Bitmap bitmap, float scale, int radius, BlurCallback listener) {

        this.listener = listener;
        this.bitmap = bitmap;
        this.radius = radius;
        this.scale = scale;
        execute();
    }


    @Override
    protected Object doInBackground(Object... objects) {
        // The result is null when radius is below 1.
        return ImageBlur.blur(this.bitmap, scale, radius);
    }

    @Override
    protected void onPostExecute(Object object) {
        if (!cancelled)
            listener.onBlurred(object);
    }
}
