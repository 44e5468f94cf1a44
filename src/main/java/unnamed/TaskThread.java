package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * A worker of TaskScheduler2: runs one request of a background task at a time on its own thread.
 * While the request runs, the task's progress (sendProgress) is posted to the scheduler's main
 * thread handler as a ResultPair2 of the task and the progress. When the request is over, its
 * outcome reaches the task's listener the same way, with the request's result (updateResult): -3
 * when it finished, -2 when it was cancelled, -4 when it failed and has no retry left (the codes
 * its listeners handle: ProductsSyncController, UninstallReportController, CustomerCareController,
 * ScanManager). Then the listener is told on the main thread, and the worker can be reused.
 */
public class TaskThread implements EventCallback {
    /**
     * Told on the main thread when a request of a task has finished, with or without an error.
     */
    public interface TaskFailureListener {
        void onTaskFailed(TaskThread worker, BackgroundTask task, RequestTask request);
    }

    public final TaskFailureListener listener;
    public final Handler mainHandler;
    public final HandlerThread thread;
    public final Handler workerHandler;
    public volatile BackgroundTask task;
    public volatile RequestTask request;

    public TaskThread(TaskFailureListener listener, Handler mainHandler) {
        this.listener = listener;
        this.mainHandler = mainHandler;
        this.thread = new HandlerThread("TaskThread");
        this.thread.start();
        this.workerHandler = new Handler(thread.getLooper());
    }

    /**
     * Runs request of task on this worker's thread.
     */
    public void execute(BackgroundTask task, RequestTask request) {
        this.task = task;
        this.request = request;
        workerHandler.post(() -> run(task, request));
    }

    public final void run(BackgroundTask task, RequestTask request) {
        request.setStartTime(System.currentTimeMillis());
        if (request.isCancelled()) {
            request.setState(TaskState3.FINISHED);
        } else {
            request.setState(TaskState3.RUNNING);
            task.attachRunner(this);
            try {
                task.onStart();
                task.runInBackground(request.getPayload());
                request.setState(TaskState3.FINISHED);
            } catch (Throwable e) {
                request.setState(TaskState3.FINISHED_WITH_ERROR);
                Logger3.error(task.getClass(), e);
            } finally {
                task.detachRunner();
            }
        }
        if (!request.canRetry()) {
            int outcome = request.isCancelled() ? -2
                    : request.getState() == TaskState3.FINISHED_WITH_ERROR ? -4 : -3;
            onEvent(outcome, request.getResult());
        }
        mainHandler.post(() -> finish(task, request));
    }

    private void finish(BackgroundTask task, RequestTask request) {
        this.task = null;
        this.request = null;
        listener.onTaskFailed(this, task, request);
    }

    @Override
    public RequestTask getEventQueue() {
        return request;
    }

    /**
     * Progress of the running task, delivered through the main thread handler.
     */
    @Override
    public void onEvent(int eventId, Object eventInfo) {
        BackgroundTask current = task;
        if (current != null) {
            Message.obtain(mainHandler, eventId, new ResultPair2(current, eventInfo)).sendToTarget();
        }
    }

    public boolean isIdle() {
        return request == null;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    /**
     * Ends the thread once the request it runs, if any, is over.
     */
    public void recycle() {
        thread.quitSafely();
    }
}
