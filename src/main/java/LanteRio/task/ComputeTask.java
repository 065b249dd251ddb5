/*
 * Runs a Computation on its input off the main thread and hands the result to a BlurCallback on
 * the main thread. Constructing a task starts it.
 */
package LanteRio.task;

import LanteRio.view.BlurCallback;

import android.os.AsyncTask;

public class ComputeTask extends AsyncTask<Object, Object, Object> {
    public Computation computation = null;
    public BlurCallback callback = null;
    Object input;

    public ComputeTask(Object input, Computation computation, BlurCallback callback) {
        this.callback = callback;
        this.computation = computation;
        this.input = input;
        // Starts the task at once, so callback, computation and input are assigned before this
        // call.
        this.execute();
    }

    public ComputeTask(Computation computation, BlurCallback callback) {
        this(null, computation, callback);
    }
    boolean cancelled= false;
    @Override
    protected Object doInBackground(Object... arg0) {

        return computation.apply(input);
    }

    @Override
    protected void onPostExecute(Object data) {

        if (!cancelled)
            callback.onResult(data);
    }
}
