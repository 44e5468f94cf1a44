package unnamed;

public final class ThrowingErrorHandler implements LocalEventStore.DatabaseOpener {
  public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();

  public static LocalEventStore.DatabaseOpener getInstance() {
    return INSTANCE;
  }

  @Override
  public Object handle(Object t) {
    LocalEventStore.onOpenFailed((Throwable) t);
    throw null;
  }
}
