package unnamed;

/**
 * A broadcast interceptor that a module registers with ModuleRegistry2.addInterceptors: it is
 * created once and then receives every broadcast that the BroadcastRegistry passes on.
 */
public interface ReceiverLifecycle extends ReceiverCallback {
}
