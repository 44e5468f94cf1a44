package unnamed;

public enum TaskState2
{
    /**
     * The task is enqueued.
     */
    ENQUEUED,

    /**
     * The task is currently being processed.
     */
    RUNNING,

    /**
     * Task completed successfully.
     */
    SUCCEEDED,

    /**
     * Task failed.
     */
    FAILED,

    /**
     * Task execution is blocked.
     */
    BLOCKED,

    /**
     * Task has been cancelled.
     */
    CANCELLED;

    /**
     * @return {@code true} if this state is {@link #SUCCEEDED}, {@link #FAILED} or
     * {@link #CANCELLED}, meaning the task has finished its work, or {@code false} if not.
     */
    public boolean isFinished() {
        // ENQUEUED, RUNNING and BLOCKED are unfinished. A new terminal state has to be added here
        // to count as finished.
        return (this == SUCCEEDED || this == FAILED || this == CANCELLED);
    }
}
