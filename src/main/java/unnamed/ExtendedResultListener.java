package unnamed;

/**
 * Callback receiving event parameters and a result status, for a transport context.
 */
public interface ExtendedResultListener {
    void onResult(TransportContext context, EventParams eventParams, ResultCallback callback);
}
