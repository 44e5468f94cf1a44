package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * Blocks the calling thread until a {@link Task2} completes. Must not be called on the thread that
 * completes the task.
 */
public final class TaskAwaiter {

    private TaskAwaiter() {
    }

    /**
     * Returns the task's result, or throws its failure wrapped in an ExecutionException.
     */
    public static <ResultT> ResultT await(Task2<ResultT> task) throws ExecutionException, InterruptedException {
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            // Both listeners run on the completing thread, so no other thread is needed to wake
            // this one.
            task.addOnSuccessListener(Runnable::run, result -> latch.countDown());
            task.addOnFailureListener(Runnable::run, e -> latch.countDown());
            latch.await();
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
