package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors of the task continuations.
 */
public final class TaskExecutors {
    /** Runs the command at once on the calling thread (the thread that completed the task). */
    public static final Executor executor = Runnable::run;

    private TaskExecutors() {
    }
}
