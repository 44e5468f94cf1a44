package unnamed;

/**
 * A {@link ProviderHolder} constitutes a 'switchboard' for an implementation of the {@link
 * ExecutorFactory2} interface.
 */
public final class ProviderHolder {

  // Holds the current ExecutorFactory2 instance
  public static volatile ExecutorFactory2 instance;

  static {
    // A default factory is installed at class load. The field is volatile so that a replacement is
    // seen by other threads.
    instance = new ExecutorFactory3();
  }

  /** Gets the current ExecutorFactory2. */
  public static ExecutorFactory2 getInstance() {
    return instance;
  }
}
