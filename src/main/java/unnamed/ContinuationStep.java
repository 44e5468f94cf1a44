/*
 * Step function that passes its input, cast to Void, to PendingOperation.onComplete for the stored
 * operation and returns that same operation.
 */
package unnamed;

public final class ContinuationStep implements StepFunction {
    public final PendingOperation source;

    public ContinuationStep(PendingOperation source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        PendingOperation source = this.source;
        PendingOperation.onComplete(source, (Void) obj);
        return source;
    }
}
