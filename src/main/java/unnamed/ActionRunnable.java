/*
 * Defers one observer callback: run passes the holder's value, read when run executes rather than
 * at construction, to the target.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final ValueObserver target;
    public final ValueHolder argument;

    @Override
    public final void run() {
        this.target.onValue(this.argument.value);
    }

    public ActionRunnable(ValueObserver observerBody, ValueHolder action) {
        this.target = observerBody;
        this.argument = action;
    }
}
