package lockscreen.zipper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests share: waiting for work done on other threads, and touches as a finger makes them.
 */
class Support {

    /**
     * Idles the main looper in short steps until the condition holds, for at most 5 s.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Presses at the first point, moves through the others and lets go at the last.
     */
    static void drag(View view, float... xy) {
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2)
            touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    /**
     * Draws a pattern on a 3x3 pattern view through the dots with these indices (row * 3 + column).
     */
    static void drawPattern(View patternView, int... dots) {
        float[] xy = new float[dots.length * 2];
        for (int i = 0; i < dots.length; i++) {
            xy[2 * i] = (dots[i] % 3 + 0.5f) * patternView.getWidth() / 3;
            xy[2 * i + 1] = (dots[i] / 3 + 0.5f) * patternView.getHeight() / 3;
        }
        drag(patternView, xy);
    }
}
