package unnamed;

import java.util.concurrent.Callable;

/**
 * A named background queue for one-off operations. Each {@link Builder} handed to the task scheduler
 * (TaskScheduler2.schedule and its aliases, or EventDispatcher3.dispatch) becomes one request of this
 * task: its work runs on the task's worker thread, one builder after the other, and its result or
 * failure is delivered to the builder's callbacks on the main thread.
 */
public class OperationTask extends BackgroundTask {
    /** Progress id under which a finished builder travels back to the main thread. */
    public static final int RESULT_DELIVERED = 5;

    public final String name;

    public OperationTask(Class<?> owner) {
        this(owner.getSimpleName());
    }

    public OperationTask(String name) {
        this(name, true);
    }

    /**
     * @param logEnabled whether a long queue of waiting operations is logged
     */
    public OperationTask(String name, boolean logEnabled) {
        this.name = name;
        setLogEnabled(logEnabled);
    }

    /**
     * Drops every operation that still waits in this queue.
     */
    public void clear() {
        while (getLastState() != null) {
            // dequeued and discarded
        }
    }

    /**
     * Drops the waiting operations scheduled under key (TaskScheduler2.schedule(task, builder, key)).
     */
    public void remove(Object key) {
        addResult(key);
    }

    @Override
    public String getName2() {
        return name;
    }

    /**
     * Runs the builder's work on the worker thread and sends the builder, now holding its result
     * or failure, back to the main thread.
     */
    @Override
    public void runInBackground(Object object) {
        if (!(object instanceof Builder)) {
            super.runInBackground(object);
            return;
        }
        Builder<?> builder = (Builder<?>) object;
        builder.runWork();
        sendProgress(RESULT_DELIVERED, builder);
    }

    @Override
    public void dispatchProgress(int result, Object obj) {
        if (result == RESULT_DELIVERED && obj instanceof Builder) {
            ((Builder<?>) obj).deliver();
        } else {
            super.dispatchProgress(result, obj);
        }
    }

    /**
     * Work without a result; it may throw like a {@link Callable}.
     */
    public interface Action {
        void run() throws Exception;
    }

    /**
     * One operation: the work (set through one of the setters or by overriding {@link #compute()}),
     * the callback that gets its result and the handler that is told of its failure.
     */
    public static class Builder<T> {
        public Callable<? extends T> work;
        public ResultCallback6<T> resultCallback;
        public Task errorHandler;
        public T result;
        public Exception error;

        /**
         * The work of this operation, run on the worker thread. Runs the work that was set, or
         * returns null when none was.
         */
        public T compute() throws Exception {
            return work != null ? work.call() : null;
        }

        public final void runWork() {
            try {
                result = compute();
                error = null;
            } catch (Exception e) {
                result = null;
                error = e;
                Logger3.error(OperationTask.class, e);
            }
        }

        /**
         * On the main thread: the result goes to the result callback, a failure to the error
         * handler.
         */
        public final void deliver() {
            if (error != null) {
                if (errorHandler != null) {
                    errorHandler.run();
                }
            } else if (resultCallback != null) {
                resultCallback.onResult(result);
            }
        }

        public final void setWork(Callable<? extends T> work) {
            this.work = work;
        }

        public final void setWork(Action action) {
            this.work = () -> {
                action.run();
                return null;
            };
        }

        public final void setTask(Callable<? extends T> work) {
            setWork(work);
        }

        public final void setTask(Action action) {
            setWork(action);
        }

        public final void setAction(Callable<? extends T> work) {
            setWork(work);
        }

        public final void setAction(Action action) {
            setWork(action);
        }

        public final void setCallable(Callable<? extends T> work) {
            setWork(work);
        }

        public final void setTaskWithResult(Callable<? extends T> work) {
            setWork(work);
        }

        public final void setBackgroundTask(Callable<? extends T> work) {
            setWork(work);
        }

        public final void setBackgroundTask(Action action) {
            setWork(action);
        }

        public final void setBody(Callable<? extends T> work) {
            setWork(work);
        }

        public final void setBody(Action action) {
            setWork(action);
        }

        public final void setOperation(Callable<? extends T> work) {
            setWork(work);
        }

        public final void setResultCallback(ResultCallback6<T> callback) {
            this.resultCallback = callback;
        }

        public final void setResultListener(ResultCallback6<T> callback) {
            setResultCallback(callback);
        }

        public final void setCallback(ResultCallback6<T> callback) {
            setResultCallback(callback);
        }

        public final void setOnCompleted(ResultCallback6<T> callback) {
            setResultCallback(callback);
        }

        public final void setOnSuccess(ResultCallback6<T> callback) {
            setResultCallback(callback);
        }

        public final void setResultHandler(ResultCallback6<T> callback) {
            setResultCallback(callback);
        }

        public final void setErrorHandler(Task errorHandler) {
            this.errorHandler = errorHandler;
        }
    }
}
