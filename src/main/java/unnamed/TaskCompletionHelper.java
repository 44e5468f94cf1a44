package unnamed;

public final class TaskCompletionHelper<ResultT> {
    public final PlayTask<ResultT> taskSource = new PlayTask<>();

    /**
     * Sets an exception for this task.
     */
    public final void setException(Exception exception) {
        taskSource.setException(exception);
    }

    /**
     * Sets the result of a successful task.
     */
    public final void setResult(ResultT result) {
        taskSource.setResult(result);
    }

    /**
     * Tries to set an exception for this task.
     */
    public final void trySetException(Exception exception) {
        // The try variants return nothing, so a caller cannot tell whether its value was taken.
        taskSource.trySetException(exception);
    }

    /**
     * Tries to set the result of this task.
     */
    public final void trySetResult(ResultT result) {
        taskSource.trySetResult(result);
    }

    /**
     * Allows access to the underlying Task<ResultT> object.
     */
    public final Task2<ResultT> getTask() {
        // Returns the same task on every call. The set methods above complete it.
        return taskSource;
    }
}
