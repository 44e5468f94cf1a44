package unnamed;

/**
 * A unit of work without arguments or result. MainThreadExecutor, AlarmScheduler and the other
 * executors call run() on the thread they stand for.
 */
public interface Task {
    void run();
}
