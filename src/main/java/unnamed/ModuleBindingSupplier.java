/*
 * Task that, when run by WorkerThreadExecutor, calls EventUploader.loadEvents with the stored
 * module and transport context and returns the result. create hands it out typed as the Task
 * interface.
 */
package unnamed;

public final class ModuleBindingSupplier implements WorkerThreadExecutor.Task {
  public final EventUploader module;
  public final TransportContext key;

  public ModuleBindingSupplier(EventUploader module, TransportContext key) {
    this.module = module;
    this.key = key;
  }

  public static WorkerThreadExecutor.Task create(EventUploader module, TransportContext key) {
    return new ModuleBindingSupplier(module, key);
  }

  @Override
  public Object call() {
    return EventUploader.loadEvents(module, key);
  }
}
