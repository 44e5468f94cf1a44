package unnamed;

/**
 * Records one throwable as suppressed by another. How this is done is left to subclasses.
 */
public abstract class ExceptionSuppressor {
   public abstract void addSuppressed(Throwable thrown, Throwable suppressed);
}
