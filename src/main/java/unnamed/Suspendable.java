package unnamed;

/**
 * Interface for components that can suspend their work and resume it later.
 */
public interface Suspendable {
    /**
     * Pauses work until resume is called.
     */
    void suspend();
    void resume();
}
