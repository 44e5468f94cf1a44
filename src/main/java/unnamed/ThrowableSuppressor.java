/*
 * Declares one abstract method taking a thrown and a suppressed Throwable.
 */
package unnamed;

public abstract class ThrowableSuppressor {
    public abstract void addSuppressedException(Throwable thrown, Throwable suppressed);
}
