/*
 * Runs work for an AccessLevel, directly or at an index, and reports the end through
 * CompletionCallback.
 */
package unnamed;

public interface ExecutionListener {
    interface CompletionCallback {
        void onComplete();
    }

    void execute(AccessLevel level, CompletionCallback callback);

    void executeAt(int i, AccessLevel level, CompletionCallback callback);
}
