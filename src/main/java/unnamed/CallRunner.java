package unnamed;

/**
 * Wrapper around ConfigStore.flush().
 */
public final class CallRunner implements Runnable {
  public final ConfigStore target;

  /**
   * Each run of the returned Runnable flushes the same store.
   */
  public static Runnable create(ConfigStore target) {
    return new CallRunner(target);
  }
  public CallRunner(ConfigStore target) {this.target = target;}
  @Override public final void run() {target.flush();}
}
