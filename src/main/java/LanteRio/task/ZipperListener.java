/*
 * Locker press, drag and release events; progress is locker top divided by height.
 */
package LanteRio.task;

public interface ZipperListener {
    void onRelease(float percent);

    void onPress();

    void onDrag(float percent);

}
