/*
 * Runnable that, each time it runs, reports SUCCESS with null data to the dispatcher; the
 * constructor does not keep the host argument.
 */
package unnamed;

public final class ResultDispatchRunnable implements Runnable {
  public final ResultDispatcher dispatcher;

  public ResultDispatchRunnable(ResultDispatchHost host, ResultDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public final void run() {
    dispatcher.dispatch(ResultStatus.SUCCESS, null);
  }
}
