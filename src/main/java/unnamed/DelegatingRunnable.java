package unnamed;

/**
 * A simple {@link Runnable} which delivers an {@link ApiRequestResult} instance.
 */
public final class DelegatingRunnable implements Runnable {

  public final ApiRequestResult delegate;

  public DelegatingRunnable(ApiRequestResult delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void run() {
    // Delivery happens on whatever thread or executor runs this Runnable.
    ApiRequestResult.deliver(delegate);
  }
}
