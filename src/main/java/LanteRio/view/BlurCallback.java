package LanteRio.view;

/**
 * Gets the result of a ComputeTask on the UI thread.
 */
public interface BlurCallback {
    void onResult(Object result);
}
