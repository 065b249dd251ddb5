/*
 * Single-method callback through which AdHelper returns a ready ad or null.
 */
package lockscreen.zipper;

public interface ResultCallback {
    void onResult(Object result);
}
