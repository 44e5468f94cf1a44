/*
 * Processing queue that also reports whether it is running and enabled, and can be released.
 */
package unnamed;

public interface ActivatableComponent extends ProcessingQueue {
    boolean isRunning();

    boolean isEnabled();

    void release();
}
