/*
 * Captures an EventUploader, a TransportContext and an index so that EventUploader.retryLater can
 * run later as a WorkerThreadExecutor.Task. call passes the three values unchanged and returns the
 * result of retryLater.
 */
package unnamed;

public final class DeferredCallFactory implements WorkerThreadExecutor.Task {
  public final EventUploader owner;

  public final TransportContext gallery;

  public final int index;

  public DeferredCallFactory(EventUploader owner_param, TransportContext
      gallery_param, int index_param) {
    this.owner = owner_param;
    this.gallery = gallery_param;
    this.index = index_param;
  }

  public static WorkerThreadExecutor.Task create(EventUploader owner_param,
      TransportContext gallery_param, int index_param) {
    return new DeferredCallFactory(owner_param, gallery_param, index_param);
  }

  @Override
  public Object call() {
    return EventUploader.retryLater(owner, gallery, index);
  }
}
