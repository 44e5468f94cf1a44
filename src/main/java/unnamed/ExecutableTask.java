/*
 * The executor is required and the constructor throws IllegalArgumentException without it; params
 * and callback may be null. The result starts null until setResult stores it, and isFinished
 * starts false. toString shows only the executor's name.
 */
package unnamed;

/**
 * Holds a background task together with its params, its completion callback and its result.
 */
public class ExecutableTask<TParams, TResult> {

  public Setting executor;
  public ValueHolder2 callback;
  public TParams params;
  public TResult result;
  public boolean isFinished = false;

  public ExecutableTask(Setting executor) {
    this(executor, null, null);
  }

  public ExecutableTask(Setting executor, TParams params) {
    this(executor, params, null);
  }

  public ExecutableTask(
      Setting executor, TParams params, ValueHolder2 callback) {
    // Checked here so getExecutor and toString can rely on a non-null executor.
    if (executor == null) {
      throw new IllegalArgumentException();
    }
    this.executor = executor;
    this.params = params;
    this.callback = callback;
  }

  public Setting getExecutor() {
    return executor;
  }

  public ValueHolder2 getCallback() {
    return callback;
  }

  public boolean isFinished() {
    return isFinished;
  }

  public TParams getParams() {
    return params;
  }

  public TResult getResult() {
    return result;
  }

  public void setResult(TResult result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return executor.getName();
  }
}
