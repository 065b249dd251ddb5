/*
 * Untyped single-argument function that ComputeTask runs off the main thread.
 */
package LanteRio.task;

public interface Computation {
    Object apply(Object object);
}
