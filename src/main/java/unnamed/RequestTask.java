/*
 * A mutable record of one request. It has a fixed id, payload and tag, plus state, result, status
 * code, start time, a cancel flag and a retry budget. canRetry and reset work as a pair. A task
 * that finished with an error and still has retries can be reset, which spends one retry and puts
 * it back in PENDING.
 */
package unnamed;

import androidx.annotation.Nullable;

public class RequestTask {
    public boolean cancelled = false;
    public final int id;
    public final Object payload;
    public int retryCount;
    public Object result = null;
    public StackTraceElement[] stackTrace;
    public int statusCode;
    public long startTime = 0L;
    public TaskState3 state = TaskState3.PENDING;
    public final Object tag;

    /**
     * The last argument sets the starting retry budget, and the tag may be null.
     */
    public RequestTask(int i, Object obj, @Nullable Object obj2, int i2) {
        this.id = i;
        this.payload = obj;
        this.retryCount = i2;
        this.tag = obj2;
    }

    public boolean canRetry() {
        // Example: with retryCount 1 and state FINISHED_WITH_ERROR this gives true. After reset()
        // the count is 0, so the next error gives false.
        return this.state == TaskState3.FINISHED_WITH_ERROR && this.retryCount >= 1;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    public int getId() {
        return this.id;
    }

    public Object getResult() {
        return this.result;
    }

    public void setResult(Object obj) {
        this.result = obj;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int i) {
        this.statusCode = i;
    }

    public StackTraceElement[] getStackTrace() {
        return this.stackTrace;
    }

    public TaskState3 getState() {
        return this.state;
    }

    public void setState(TaskState3 taskState3) {
        this.state = taskState3;
    }

    public Object getPayload() {
        return this.payload;
    }

    public Object getTag() {
        return this.tag;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    // Uses up one retry and puts the task back into its initial state
    public void reset() {
        this.retryCount--;
        this.startTime = 0L;
        this.state = TaskState3.PENDING;
        // statusCode and stackTrace keep their values through a reset.
        this.cancelled = false;
        this.result = null;
    }

    public void resetRetries() {
        this.retryCount = 0;
    }
}
