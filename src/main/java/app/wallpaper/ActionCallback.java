package app.wallpaper;

/**
 * Called back with the result of a user action; the value may be null.
 */
public interface ActionCallback {
    void onAction(Object value);
}
