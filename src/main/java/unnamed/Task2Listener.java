package unnamed;

/**
 * Listener of a Task2 that is called once the task completes (TaskCompletionNotifier).
 */
public interface Task2Listener<ResultT> {
    void onComplete(Task2<ResultT> task);
}
