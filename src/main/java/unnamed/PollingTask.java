/*
 * Base background task whose constructor calls setTimeoutMs(1000) and whose priority is 3.
 */
package unnamed;

public abstract class PollingTask extends BackgroundTask {

  public PollingTask() {
    super();
    this.setTimeoutMs(1000);
  }

  @Override
  public int getPriority() {
    return 3;
  }
}
