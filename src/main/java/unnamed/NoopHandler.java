package unnamed;

/**
 * Holds a handler that accepts a task and leaves it untouched.
 */
public final class NoopHandler {

    // Intentionally does nothing.
    public static void handle(TaskController2 task) {
    }

}
