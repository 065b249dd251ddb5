package app.wallpaper;

/**
 * Gets the blurred Bitmap from BlurTask, or null.
 */
public interface BlurCallback {
    void onBlurred(Object data);
}
