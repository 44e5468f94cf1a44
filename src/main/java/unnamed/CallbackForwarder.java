package unnamed;

public final class CallbackForwarder {
    /**
     * Forwards the call to the client; the scope handle is not used.
     *
     * @param client   The client to perform the call with.
     * @param callback The callback passed on to the client.
     */
    public static void forwardCall(ExecutionListener client, int scopeHandle,
                                   AccessLevel intercepted, ExecutionListener.CompletionCallback callback) {
        // Any exception from execute propagates to the caller.
        client.execute(intercepted, callback);
    }
}
