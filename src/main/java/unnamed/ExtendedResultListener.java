package unnamed;

/**
 * Callback receiving event parameters and a result status, together with a g45 argument.
 */
public interface ExtendedResultListener {
    void onResult(g45 context, EventParams eventParams, ResultStatus resultStatus);
}
