package unnamed;

/**
 * Listener of a Task2 that is called once the task completes (TaskCompletionNotifier).
 */
public interface py5<ResultT> {
    void a(Task2<ResultT> task);
}
